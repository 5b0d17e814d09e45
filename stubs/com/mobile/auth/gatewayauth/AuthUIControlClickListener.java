/*
 * Stand-in for the Aliyun one-tap sign-in page's click listener (the SDK gets the number from the
 * carrier). The page is never shown here, so it is never called.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonObj);
}
