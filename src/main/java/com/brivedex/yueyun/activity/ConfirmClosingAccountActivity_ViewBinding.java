/*
 * Binds the eleven views of the confirm-closing layout onto the fields of
 * ConfirmClosingAccountActivity: the title bar, the inputs, the image view, the divider and the
 * text buttons. The activity's onCreate and listeners read these fields, so binding must happen
 * before they run. unbind sets every one of them back to null.
 */
package com.brivedex.yueyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;

public class ConfirmClosingAccountActivity_ViewBinding implements Unbinder {
    private ConfirmClosingAccountActivity target;

    @UiThread
    public ConfirmClosingAccountActivity_ViewBinding(ConfirmClosingAccountActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // for the lookups to find anything.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmClosingAccountActivity_ViewBinding(ConfirmClosingAccountActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is absent from source or
        // the view is not of the given class, so a layout mismatch fails here instead of at first
        // use.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
        target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
        target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
        target.act_confirm_closing_account_verify_code_tip_tv = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_verify_code_tip_tv, "field 'act_confirm_closing_account_verify_code_tip_tv'", TextView.class);
        // The divider field is declared as a plain View, so the untyped lookup is enough and no
        // class check is made.
        target.act_confirm_closing_account_line1_v = Utils.findRequiredView(source, R.id.act_confirm_closing_account_line1_v, "field 'act_confirm_closing_account_line1_v'");
        target.act_confirm_closing_account_img_verify_et = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_img_verify_et, "field 'act_confirm_closing_account_img_verify_et'", EditText.class);
        target.act_confirm_closing_account_img_get_verify_iv = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_img_get_verify_iv, "field 'act_confirm_closing_account_img_get_verify_iv'", ImageView.class);
        target.act_confirm_closing_account_verify_code_et = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_verify_code_et, "field 'act_confirm_closing_account_verify_code_et'", EditText.class);
        target.act_confirm_closing_account_get_verify_code_tv = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_get_verify_code_tv, "field 'act_confirm_closing_account_get_verify_code_tv'", TextView.class);
        target.act_confirm_closing_account_verify_tip_tv = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_verify_tip_tv, "field 'act_confirm_closing_account_verify_tip_tv'", TextView.class);
        target.act_confirm_closing_account_confirm_tv = Utils.findRequiredViewAsType(source, R.id.act_confirm_closing_account_confirm_tv, "field 'act_confirm_closing_account_confirm_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmClosingAccountActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference on the next
        // line.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views go with their tree while the activity object lives on;
        // the activity must not touch them after this.
        target.title_bar = null;
        target.title_bar_back = null;
        target.title_bar_title = null;
        target.act_confirm_closing_account_verify_code_tip_tv = null;
        target.act_confirm_closing_account_line1_v = null;
        target.act_confirm_closing_account_img_verify_et = null;
        target.act_confirm_closing_account_img_get_verify_iv = null;
        target.act_confirm_closing_account_verify_code_et = null;
        target.act_confirm_closing_account_get_verify_code_tv = null;
        target.act_confirm_closing_account_verify_tip_tv = null;
        target.act_confirm_closing_account_confirm_tv = null;
    }
}
