package com.ixveza.secretmeet.utils.payment.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ixveza.secretmeet.event.RechargeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an Alipay order. The result is posted on the main thread as a RechargeEvent, like the
 * WeChat pay result: resultStatus "9000" is paid, anything else failed or cancelled.
 */
public class AliPayUtil {

    public static void pay(Activity activity, String orderInfo) {
        // payV2 blocks until the payment ends, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            boolean paid = "9000".equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> EventBus.getDefault().post(new RechargeEvent(paid
                    ? "ACTION_PAY_RESULT_BROADCAST_SUCCESS" : "ACTION_PAY_RESULT_BROADCAST_FAIL")));
        }).start();
    }
}
