/*
 * Carries two int values, code and handleResult, through plain getters and setters; either reads 0
 * if never set.
 */
package com.ixveza.secretmeet.entiy.login;

public class DyBean {

    private int code;
    private int handleResult;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }
}
