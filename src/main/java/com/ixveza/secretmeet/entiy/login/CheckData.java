/*
 * Carries two int values, isIllegal and isExist, through plain getters and setters; either reads 0
 * if never set.
 */
package com.ixveza.secretmeet.entiy.login;

public class CheckData {

    private int isIllegal;

    private int isExist;

    public int getIsIllegal() {
        return isIllegal;
    }

    public void setIsIllegal(int isIllegal) {
        this.isIllegal = isIllegal;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
