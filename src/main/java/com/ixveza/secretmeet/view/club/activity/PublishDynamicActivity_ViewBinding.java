/*
 * Connects PublishDynamicActivity's view fields and its onClick method to the views of its layout
 * through ButterKnife's helpers. The two-argument constructor looks up each view by id under
 * source, casts it to the field's type and stores it in target; ten clickable views get a
 * debouncing listener that forwards to target.onClick, and nine of those also fill a field. Those
 * ten views are also kept in this object's own fields, because unbind must remove their listeners
 * after it has nulled target's fields. The binding must be made after the layout is inflated, and
 * unbind may run only once.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SwitchButton;

/**
 * Binds PublishDynamicActivity's views and click handlers by id.
 */
public class PublishDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared by unbind, which uses null to detect a
   * second call.
   */
  private PublishDynamicActivity target;

  /**
   * Held only so unbind can detach the listener; item_container has no field in the activity, only
   * a click handler.
   */
  private View viewItemContainer;
  private View viewIconPhoto;
  private View viewLayoutFirstDiamond;
  private View viewLayoutSecondDiamond;
  private View viewLayoutThirdDiamond;
  private View viewLayoutSummon;
  private View viewIvVoiceControl;
  private View viewIconVoice;
  private View viewIvCloseVoice;
  private View viewLayoutVoice;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Binds against the whole window's decor view, so the activity must have called setContentView
    // first or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view between the lookup, the cast into
    // target's field and the listener setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description names the field in that message.
    target.tvFreeDesc = Utils.findRequiredViewAsType(source, R.id.tv_free_desc, "field 'tvFreeDesc'", TextView.class);
    target.checkShowCityCode = Utils.findRequiredViewAsType(source, R.id.check_show_city_code, "field 'checkShowCityCode'", SwitchButton.class);
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'etDynamicContent'", EditText.class);
    target.tvDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'tvDynamicCount'", TextView.class);
    target.layoutDynamicPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_pic_container, "field 'layoutDynamicPicContainer'", ViewGroup.class);
    target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_location_info, "field 'tvLocationInfo'", TextView.class);
    target.tvSummon = Utils.findRequiredViewAsType(source, R.id.tv_summon, "field 'tvSummon'", TextView.class);
    target.tvSummonFree = Utils.findRequiredViewAsType(source, R.id.tv_summon_free, "field 'tvSummonFree'", TextView.class);
    target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", LottieAnimationView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.flexLayoutTopic = Utils.findRequiredViewAsType(source, R.id.flex_layout_topic, "field 'flexLayoutTopic'", FlexboxLayout.class);
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollerView, "field 'scrollerView'", ScrollView.class);
    // Looked up with findRequiredView only, since the activity keeps no field for this view; its
    // clicks still reach onClick.
    view = Utils.findRequiredView(source, R.id.item_container, "method 'onClick'");
    viewItemContainer = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread's next pass, so a fast double tap calls onClick once; the block is shared by all
    // these listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares the one onClick(View), which must tell the views apart by
        // the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_photo, "field 'iconPhoto' and method 'onClick'");
    // The view is found once and then cast, so the same instance fills the field and gets the
    // listener.
    target.iconPhoto = Utils.castView(view, R.id.icon_photo, "field 'iconPhoto'", ImageView.class);
    viewIconPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three diamond choices are typed differently, the first as TextView and the second and
    // third as FrameLayout; a layout change must keep these types or the cast throws.
    view = Utils.findRequiredView(source, R.id.layout_first_diamond, "field 'layoutFirstDiamond' and method 'onClick'");
    target.layoutFirstDiamond = Utils.castView(view, R.id.layout_first_diamond, "field 'layoutFirstDiamond'", TextView.class);
    viewLayoutFirstDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_second_diamond, "field 'layoutSecondDiamond' and method 'onClick'");
    target.layoutSecondDiamond = Utils.castView(view, R.id.layout_second_diamond, "field 'layoutSecondDiamond'", FrameLayout.class);
    viewLayoutSecondDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third_diamond, "field 'layoutThirdDiamond' and method 'onClick'");
    target.layoutThirdDiamond = Utils.castView(view, R.id.layout_third_diamond, "field 'layoutThirdDiamond'", FrameLayout.class);
    viewLayoutThirdDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_summon, "field 'layoutSummon' and method 'onClick'");
    target.layoutSummon = Utils.castView(view, R.id.layout_summon, "field 'layoutSummon'", FrameLayout.class);
    viewLayoutSummon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivVoiceControl, iconVoice, ivCloseVoice and layoutVoice all route to the same onClick; a new
    // clickable view needs its own lookup and listener here and its cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.iv_voice_control, "field 'ivVoiceControl' and method 'onClick'");
    target.ivVoiceControl = Utils.castView(view, R.id.iv_voice_control, "field 'ivVoiceControl'", ImageView.class);
    viewIvVoiceControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_voice, "field 'iconVoice'", ImageView.class);
    viewIconVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'ivCloseVoice' and method 'onClick'");
    target.ivCloseVoice = Utils.castView(view, R.id.iv_close_voice, "field 'ivCloseVoice'", ImageView.class);
    viewIvCloseVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onClick'");
    target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    viewLayoutVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // A second unbind throws, since the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so this binding no longer holds the activity.
    this.target = null;

    // Nulls the activity's view fields so the activity stops pointing at views of the released
    // layout.
    target.tvFreeDesc = null;
    target.checkShowCityCode = null;
    target.etDynamicContent = null;
    target.tvDynamicCount = null;
    target.layoutDynamicPicContainer = null;
    target.iconPhoto = null;
    target.iconVoice = null;
    target.layoutFirstDiamond = null;
    target.layoutSecondDiamond = null;
    target.layoutThirdDiamond = null;
    target.layoutSummon = null;
    target.tvLocationInfo = null;
    target.tvSummon = null;
    target.tvSummonFree = null;
    target.layoutDiamond = null;
    target.ivVoice = null;
    target.tvDuration = null;
    target.ivVoiceControl = null;
    target.layoutVoice = null;
    target.ivCloseVoice = null;
    target.flexLayoutTopic = null;
    target.scrollerView = null;

    // Detaches each listener, since each one still refers to target through its doClick, and then
    // drops the view.
    viewItemContainer.setOnClickListener(null);
    viewItemContainer = null;
    viewIconPhoto.setOnClickListener(null);
    viewIconPhoto = null;
    viewLayoutFirstDiamond.setOnClickListener(null);
    viewLayoutFirstDiamond = null;
    viewLayoutSecondDiamond.setOnClickListener(null);
    viewLayoutSecondDiamond = null;
    viewLayoutThirdDiamond.setOnClickListener(null);
    viewLayoutThirdDiamond = null;
    viewLayoutSummon.setOnClickListener(null);
    viewLayoutSummon = null;
    viewIvVoiceControl.setOnClickListener(null);
    viewIvVoiceControl = null;
    viewIconVoice.setOnClickListener(null);
    viewIconVoice = null;
    viewIvCloseVoice.setOnClickListener(null);
    viewIvCloseVoice = null;
    viewLayoutVoice.setOnClickListener(null);
    viewLayoutVoice = null;
  }
}
