/*
 * Holds one greeting template with its content, a review status, a failure reason, a remark and a
 * type code, and is Serializable. The two-argument constructor fills only the id and content,
 * leaving checkStatus and type at 0 and the other text fields null.
 */
package com.ixveza.secretmeet.entiy.my;

import java.io.Serializable;

/**
 * 搭讪模板
 */
public class AccostTemplateListBean implements Serializable {
    private String accostCustomId;
    private int checkStatus;
    private String content;
    private String failReason;
    private String remark;
    private int type;

    public AccostTemplateListBean(String accostCustomId, String content) {
        this.accostCustomId = accostCustomId;
        this.content = content;
    }

    public String getAccostCustomId() {
        return accostCustomId;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getContent() {
        return content;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * remark is the only field that can change after creation.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }
}
