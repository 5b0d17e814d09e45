/*
 * Describes a voice template with an int id, a name, and lower and upper diamond bounds held as
 * strings.
 */
package com.ixveza.secretmeet.entiy.summon;

public class VoiceTemplateBean {

    private int voiceTemplateId; // 语音模板id
    private String name; // 名称
    /**
     * Both bounds are strings, and nothing checks that downDiamond is at most upDiamond. A range
     * test must parse both first, for example "10" and "50", before comparing them.
     */
    private String downDiamond; // 钻石下限
    private String upDiamond; // 钻石上限

    public int getVoiceTemplateId() {
        return voiceTemplateId;
    }

    public void setVoiceTemplateId(int voiceTemplateId) {
        this.voiceTemplateId = voiceTemplateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownDiamond() {
        return downDiamond;
    }

    public void setDownDiamond(String downDiamond) {
        this.downDiamond = downDiamond;
    }

    public String getUpDiamond() {
        return upDiamond;
    }

    public void setUpDiamond(String upDiamond) {
        this.upDiamond = upDiamond;
    }
}
