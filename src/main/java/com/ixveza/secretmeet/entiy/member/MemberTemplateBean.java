/*
 * Describes a template with an id, a name, a diamond amount kept as text and a validity time as a
 * long, each reached through direct getters and setters.
 */
package com.ixveza.secretmeet.entiy.member;

import java.io.Serializable;

public class MemberTemplateBean implements Serializable {
    private String vipTemplateId;
    private String name;
    /**
     * Kept as a string, so it is neither parsed nor checked here.
     */
    private String diamond;
    /**
     * Defaults to 0 when never set. This class fixes no unit for it.
     */
    private long vaildTime;

    public String getVipTemplateId() {
        return vipTemplateId;
    }

    public void setVipTemplateId(String vipTemplateId) {
        this.vipTemplateId = vipTemplateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public long getVaildTime() {
        return vaildTime;
    }

    public void setVaildTime(long vaildTime) {
        this.vaildTime = vaildTime;
    }
}
