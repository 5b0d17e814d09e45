/*
 * Binds the certification screen's views to a CertificationCardActivity for ButterKnife and wires
 * the confirm button to onViewClicked. The constructor assigns each required view by id, and
 * unbind() clears the fields and listener once.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CertificationCardActivity_ViewBinding implements Unbinder {
  private CertificationCardActivity target;

  private View viewConfirm;

  public CertificationCardActivity_ViewBinding(CertificationCardActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationCardActivity_ViewBinding(final CertificationCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    // tv_confirm is looked up once and serves as both the tvConfirm field and the click target for
    // onViewClicked, hence the combined description in any lookup error.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // castView checks the found view is a TextView and throws with the field name if not.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // Debounced through ButterKnife's shared gate, so a double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationCardActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvStatus = null;
    target.etName = null;
    target.etAccount = null;
    target.layoutDesc = null;
    target.tvConfirm = null;

    // Drops the click callback so the view no longer points at onViewClicked.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
