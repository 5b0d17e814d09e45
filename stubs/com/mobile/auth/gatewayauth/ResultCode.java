/*
 * Stand-in for the Aliyun one-tap sign-in result codes (the SDK gets the number from the
 * carrier). Only CODE_ERROR_NO_SIM_FAIL is ever reported here.
 */
package com.mobile.auth.gatewayauth;

public class ResultCode {

    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";
}
