/*
 * Connects an AboutActivity to its views with ButterKnife. The constructor looks up each bound id
 * under the source view, assigns the two TextView fields, and sends clicks on four views to
 * onBindClick through debouncing listeners. The clicked views are kept in fields so unbind can
 * detach their listeners and clear the activity's fields. unbind works once per instance.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View beianView;
  private View updateView;
  private View agreementView;
  private View secretView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so every id in the
    // activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    // tv_beian is both a field and a click target, so a single lookup serves both: the view is
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_beian, "field 'tvBeian' and method 'onBindClick'");
    target.tvBeian = Utils.castView(view, R.id.tv_beian, "field 'tvBeian'", TextView.class);
    beianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onBindClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onBindClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "method 'onBindClick'");
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvBeian = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    beianView.setOnClickListener(null);
    beianView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    secretView.setOnClickListener(null);
    secretView = null;
  }
}
