/*
 * Event carrying one easemobId string, set in the constructor and replaceable through the setter;
 * a null is stored as given.
 */
package com.ixveza.secretmeet.event;

//召唤次数更新
public class SummonCountEvent {

    private String easemobId;

    public SummonCountEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

}
