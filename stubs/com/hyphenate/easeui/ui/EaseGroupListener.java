/*
 * Stand-in for EaseIMKit's EaseGroupListener (EaseIMKit comes with the Hyphenate IM SDK, whose
 * native core the JVM cannot load). The app's subclass handles every group event itself.
 */
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

public abstract class EaseGroupListener implements EMGroupChangeListener {
}
