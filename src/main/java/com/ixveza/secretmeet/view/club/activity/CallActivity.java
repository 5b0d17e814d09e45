/*
 * Voice call screen built on BaseMvpActivity with a CallPresenter and the activity_voice_call
 * layout. Besides the base setup, only initView does work, caching the cancelled-call string.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.community.VoiceData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.summon.VoiceOrderData;
import com.ixveza.secretmeet.presenter.club.CallContract;
import com.ixveza.secretmeet.presenter.club.CallPresenter;
import com.ixveza.secretmeet.widget.MyChronometer;

/**
 * As CallContract.View it receives the presenter's results for voice orders, user details, voice
 * updates, call end and video errors. It also implements View.OnClickListener and
 * SensorEventListener.
 */
public class CallActivity extends BaseMvpActivity<CallPresenter>
        implements CallContract.View, View.OnClickListener, SensorEventListener {


    private MyChronometer chronometer;
    /**
     * Text of R.string.Has_been_cancelled, read once in initView.
     */
    String hasBeenCancelled;


    @Override
    protected CallPresenter getPresenter() {
        return new CallPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initView() {
        // The base setup runs first, before the resource string is read.
        super.initView();
        hasBeenCancelled = getResources().getString(R.string.Has_been_cancelled);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onVoiceOrderDetail(VoiceOrderData data) {

    }

    @Override
    public void onUserDetail(UserData data) {

    }

    @Override
    public void onUpdateVoiceSuccess(VoiceData data) {

    }

    @Override
    public void onUpdateVoiceFail(String msg) {

    }

    @Override
    public void onVoiceOverSuccess() {

    }

    @Override
    public void onVideoError() {

    }
}
