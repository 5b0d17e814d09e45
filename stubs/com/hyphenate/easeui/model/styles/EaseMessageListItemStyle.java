/*
 * Stand-in for EaseIMKit's EaseMessageListItemStyle (EaseIMKit comes with the Hyphenate IM SDK,
 * whose native core the JVM cannot load). The app's chat rows only hold one; nothing is read.
 */
package com.hyphenate.easeui.model.styles;

public class EaseMessageListItemStyle {
}
