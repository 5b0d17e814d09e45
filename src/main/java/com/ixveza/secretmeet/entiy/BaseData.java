/*
 * Wraps a response as a code, a message and a payload of the caller's type T. All three have
 * getters only; nothing here assigns them.
 */
package com.ixveza.secretmeet.entiy;

/**
 * 接口返回的统一结构：code 为 1 表示成功，否则 msg 是原因
 */
public class BaseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }


    public T getData() {
        return data;
    }

}
