/*
 * Stand-in for the Hyphenate IM SDK's EMPushType: the real SDK binds vendor push services through
 * Hyphenate's servers. No push service is bound in-process; the app only names the type.
 */
package com.hyphenate.push;

public enum EMPushType {
    NORMAL
}
