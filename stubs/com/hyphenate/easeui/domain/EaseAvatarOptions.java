/*
 * Stand-in for EaseIMKit's EaseAvatarOptions (EaseIMKit comes with the Hyphenate IM SDK, whose
 * native core the JVM cannot load). The app only holds one; no options are read.
 */
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
}
