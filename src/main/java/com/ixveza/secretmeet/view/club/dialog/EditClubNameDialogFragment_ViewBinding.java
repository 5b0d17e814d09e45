/*
 * Connects EditClubNameDialogFragment to its inflated layout. The constructor fills the five view
 * fields and sends clicks on the close icon and the submit text to onViewClicked. unbind clears
 * the fields and both listeners exactly once.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class EditClubNameDialogFragment_ViewBinding implements Unbinder {
  private EditClubNameDialogFragment target;

  /**
   * Only the two clickable views are kept, so unbind can detach their listeners.
   */
  private View ivCloseView;

  private View tvSubmitView;

  /**
   * Every lookup is required, so a missing id fails here with the field's description instead of
   * leaving a null field.
   */
  public EditClubNameDialogFragment_ViewBinding(final EditClubNameDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field, counter and title are bound without click handling.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.tvNickNameInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_input_info, "field 'tvNickNameInputInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditClubNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etNickName = null;
    target.tvNickNameInputInfo = null;
    target.tvSubmit = null;
    target.tvTitle = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
