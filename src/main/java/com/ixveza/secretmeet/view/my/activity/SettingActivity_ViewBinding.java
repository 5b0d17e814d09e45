/*
 * Binds the settings screen's views to SettingActivity and wires their clicks. A constructor finds
 * each view by id under a root view, stores most of them into the activity's fields and gives ten
 * of them a debouncing click listener. Every listener sends the click to the same
 * target.onClick(View), so the activity tells the views apart by the view it receives. unbind()
 * reverses all of this, and it may run only once per binding. Any id that is absent, or of the
 * wrong type, makes binding fail with an exception that names the field or method.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks the binding as already released,
   * which is what the guard in unbind() checks.
   */
  private SettingActivity target;

  /**
   * This and the other view* fields keep each view that got a click listener, including views with
   * no field on the activity, so unbind() can detach those listeners.
   */
  private View viewPrivacySetting;

  private View viewLogout;

  private View viewVoicePrice;

  private View viewVideoPrice;

  private View viewClearCache;

  private View viewAbout;

  private View viewPowerSetting;

  private View viewAutoStart;

  private View viewUserAgreement;

  private View viewUserSecret;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // its window, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once, then cast; the description
    // string appears only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_privacy_setting, "field 'tvPrivacySetting' and method 'onClick'");
    target.tvPrivacySetting = Utils.castView(view, R.id.tv_privacy_setting, "field 'tvPrivacySetting'", TextView.class);
    viewPrivacySetting = view;
    // The butterknife debouncing listener drops a click that arrives before the reset posted by an
    // earlier click has run, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to this one method, so the activity must switch on the
        // clicked view's id.
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get a field but no listener from this class; any
    // handling of their input is up to the activity.
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_voice_price, "field 'layoutVoicePrice' and method 'onClick'");
    target.layoutVoicePrice = Utils.castView(view, R.id.layout_voice_price, "field 'layoutVoicePrice'", RelativeLayout.class);
    viewVoicePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_price, "field 'tvVoicePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_video_price, "field 'layoutVideoPrice' and method 'onClick'");
    target.layoutVideoPrice = Utils.castView(view, R.id.layout_video_price, "field 'layoutVideoPrice'", RelativeLayout.class);
    viewVideoPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
    target.tvCallClose = Utils.findRequiredViewAsType(source, R.id.tv_call_close, "field 'tvCallClose'", TextView.class);
    target.switchCloseCall = Utils.findRequiredViewAsType(source, R.id.switch_close_call, "field 'switchCloseCall'", SwitchButton.class);
    // Field names such as layout_call_close are used as they are declared on the activity;
    // renaming either side breaks this assignment.
    target.layout_call_close = Utils.findRequiredViewAsType(source, R.id.layout_call_close, "field 'layout_call_close'", RelativeLayout.class);
    target.tvGameClose = Utils.findRequiredViewAsType(source, R.id.tv_game_close, "field 'tvGameClose'", TextView.class);
    target.switchCloseGame = Utils.findRequiredViewAsType(source, R.id.switch_close_game, "field 'switchCloseGame'", SwitchButton.class);
    target.layout_game_close = Utils.findRequiredViewAsType(source, R.id.layout_game_close, "field 'layout_game_close'", RelativeLayout.class);
    target.switchCloseOrder = Utils.findRequiredViewAsType(source, R.id.switch_close_order, "field 'switchCloseOrder'", SwitchButton.class);
    target.layoutCloseOrder = Utils.findRequiredViewAsType(source, R.id.layout_close_order, "field 'layoutCloseOrder'", RelativeLayout.class);
    target.tvNewVersionNotice = Utils.findRequiredViewAsType(source, R.id.tv_new_version_notice, "field 'tvNewVersionNotice'", TextView.class);
    target.layoutPushClose = Utils.findRequiredViewAsType(source, R.id.layout_close_push, "field 'layoutPushClose'", RelativeLayout.class);
    target.switchClosePush = Utils.findRequiredViewAsType(source, R.id.switch_close_push, "field 'switchClosePush'", SwitchButton.class);
    target.layoutMessageVoice = Utils.findRequiredViewAsType(source, R.id.layout_message_voice, "field 'layoutMessageVoice'", RelativeLayout.class);
    target.switchMessageVoice = Utils.findRequiredViewAsType(source, R.id.switch_message_voice, "field 'switchMessageVoice'", SwitchButton.class);
    target.layoutMessageVibrate = Utils.findRequiredViewAsType(source, R.id.layout_message_vibrate, "field 'layoutMessageVibrate'", RelativeLayout.class);
    target.switchMessageVibrate = Utils.findRequiredViewAsType(source, R.id.switch_message_vibrate, "field 'switchMessageVibrate'", SwitchButton.class);
    target.tvSettingAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'tvSettingAccount'", TextView.class);
    target.layoutCloseQuickText = Utils.findRequiredViewAsType(source, R.id.layout_close_quickly_text, "field 'layoutCloseQuickText'", RelativeLayout.class);
    target.switchCloseQuickText = Utils.findRequiredViewAsType(source, R.id.switch_close_quickly_text, "field 'switchCloseQuickText'", SwitchButton.class);
    target.tvTitleSkin = Utils.findRequiredViewAsType(source, R.id.tv_title_skin, "field 'tvTitleSkin'", TextView.class);
    target.layoutDark = Utils.findRequiredViewAsType(source, R.id.layout_dark, "field 'layoutDark'", RelativeLayout.class);
    target.switchDark = Utils.findRequiredViewAsType(source, R.id.switch_dark, "field 'switchDark'", SwitchButton.class);
    target.layoutAccost = Utils.findRequiredViewAsType(source, R.id.layout_accost, "field 'layoutAccost'", RelativeLayout.class);
    target.switchAccost = Utils.findRequiredViewAsType(source, R.id.switch_accost, "field 'switchAccost'", SwitchButton.class);
    target.layoutRecommendPush = Utils.findRequiredViewAsType(source, R.id.layout_recommend_push, "field 'layoutRecommendPush'", RelativeLayout.class);
    target.switchRecommendPush = Utils.findRequiredViewAsType(source, R.id.switch_recommend_push, "field 'switchRecommendPush'", SwitchButton.class);
    // These six views are click sources only; nothing is stored on the activity, so the private
    // view* field is the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power_setting, "method 'onClick'");
    viewPowerSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_start, "method 'onClick'");
    viewAutoStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onClick'");
    viewUserSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() call fails fast here, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call is rejected even if a later step
    // throws.
    this.target = null;

    // Nulling each field lets the views be released with the activity; activity code that reads
    // these fields after unbind() gets null.
    target.tvPrivacySetting = null;
    target.tvClearCache = null;
    target.tvCacheSize = null;
    target.tvLogout = null;
    target.layoutVoicePrice = null;
    target.tvVoicePrice = null;
    target.layoutVideoPrice = null;
    target.tvVideoPrice = null;
    target.tvCallClose = null;
    target.switchCloseCall = null;
    target.layout_call_close = null;
    target.tvGameClose = null;
    target.switchCloseGame = null;
    target.layout_game_close = null;
    target.switchCloseOrder = null;
    target.layoutCloseOrder = null;
    target.tvNewVersionNotice = null;
    target.layoutPushClose = null;
    target.switchClosePush = null;
    target.layoutMessageVoice = null;
    target.switchMessageVoice = null;
    target.layoutMessageVibrate = null;
    target.switchMessageVibrate = null;
    target.tvSettingAccount = null;
    target.layoutCloseQuickText = null;
    target.switchCloseQuickText = null;
    target.tvTitleSkin = null;
    target.layoutDark = null;
    target.switchDark = null;
    target.layoutAccost = null;
    target.switchAccost = null;
    target.layoutRecommendPush = null;
    target.switchRecommendPush = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable; each view* field is then cleared too.
    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewVoicePrice.setOnClickListener(null);
    viewVoicePrice = null;
    viewVideoPrice.setOnClickListener(null);
    viewVideoPrice = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPowerSetting.setOnClickListener(null);
    viewPowerSetting = null;
    viewAutoStart.setOnClickListener(null);
    viewAutoStart = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserSecret.setOnClickListener(null);
    viewUserSecret = null;
  }
}
