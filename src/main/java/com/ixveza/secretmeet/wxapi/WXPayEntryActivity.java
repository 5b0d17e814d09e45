/*
 * Receives the results that the WeChat SDK delivers by intent. When created, it picks an app id
 * from the version data, builds the API object and passes it the launching intent with this
 * Activity as handler. Later intents go through the same handler. Pay responses become a
 * RechargeEvent on EventBus, and the Activity then finishes.
 */
package com.ixveza.secretmeet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.PlatformData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.event.RechargeEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements  IWXAPIEventHandler{

	private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept as the id when there is no version data or its JSON cannot be read.
		String wxAppId = "YOUR_WX_APP_ID";

		VersionData versionData = MyApplication.getInstance().getVersionData();
		if (versionData != null) {
			// If the JSON is null, Gson returns null and the next line throws; the catch then
			// leaves the default id in place.
			try {
				PlatformData platformData = new Gson().fromJson(versionData.getAndroidAllCheckVersion(), PlatformData.class);
				wxAppId = platformData.getWxAppId();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

    	api = WXAPIFactory.createWXAPI(this, wxAppId);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent; api was already created in onCreate,
		// which runs before any onNewIntent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * Requests are ignored. Responses of other types are only logged and leave the Activity open.
	 */
	@Override
	public void onResp(final BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay response
		if (resp.getType() == 5) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only errCode 0 counts as success, and every other code is reported as
					// failure. finish follows either post, so the Activity closes once the result
					// is sent.
					if (resp.errCode == 0) {
						EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
					} else {
						EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_FAIL"));
					}
					finish();
				}
			});
		}
	}
}
