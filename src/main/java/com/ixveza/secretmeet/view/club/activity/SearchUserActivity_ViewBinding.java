/*
 * Assigns SearchUserActivity's input field and search button from its layout, throwing if either
 * id is missing; unbind clears both fields and works only once, while clicks are wired in the
 * activity itself.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    this.target = target;

    target.etUniqueCode = Utils.findRequiredViewAsType(source, R.id.et_unique_code, "field 'etUniqueCode'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchUserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUniqueCode = null;
    target.tvSearch = null;
  }
}
