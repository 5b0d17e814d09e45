/*
 * Attaches four views of the code-entry screen to CodeActivity's fields (title image, phone label,
 * code input and next button) and clears them in unbind, which may run only once.
 */
package com.ixveza.secretmeet.view.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SecurityCodeView;

public class CodeActivity_ViewBinding implements Unbinder {
    private CodeActivity target;

    public CodeActivity_ViewBinding(CodeActivity codeActivity) {
        // Binds against the window's decor view, so this constructor needs the activity's content
        // view to be set already.
        this(codeActivity, codeActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
     * the view has another type.
     */
    public CodeActivity_ViewBinding(CodeActivity codeActivity, View view) {
        this.target = codeActivity;
        codeActivity.loginTitle = Utils.findRequiredViewAsType(view, R.id.login_title, "field 'loginTitle'", ImageView.class);
        codeActivity.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        codeActivity.editCode = Utils.findRequiredViewAsType(view, R.id.edit_security_code, "field 'editCode'", SecurityCodeView.class);
        codeActivity.tvNext = Utils.findRequiredViewAsType(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeActivity codeActivity = this.target;
        if (codeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the fields makes a second unbind throw.
        this.target = null;
        codeActivity.loginTitle = null;
        codeActivity.tvPhone = null;
        codeActivity.editCode = null;
        codeActivity.tvNext = null;
    }
}
