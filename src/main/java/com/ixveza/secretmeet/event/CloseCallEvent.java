/*
 * Event carrying one flag, set at construction, that tells receivers whether to cancel all matches
 * as well.
 */
package com.ixveza.secretmeet.event;

public class CloseCallEvent {

    /**
     * Package-private and changeable through the setter.
     */
    boolean isCancelAllMatch;

    public CloseCallEvent(boolean isCancelAllMatch) {
        this.isCancelAllMatch = isCancelAllMatch;
    }

    public boolean isCancelAllMatch() {
        return isCancelAllMatch;
    }

    public void setCancelAllMatch(boolean cancelAllMatch) {
        isCancelAllMatch = cancelAllMatch;
    }
}
