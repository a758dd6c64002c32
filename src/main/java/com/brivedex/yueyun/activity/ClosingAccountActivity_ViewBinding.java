/*
 * Binds the title bar, back icon, title text and confirm text of the closing-account layout onto
 * the fields of ClosingAccountActivity, and sets them back to null on unbind.
 */
package com.brivedex.yueyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;

public class ClosingAccountActivity_ViewBinding implements Unbinder {
    private ClosingAccountActivity target;

    @UiThread
    public ClosingAccountActivity_ViewBinding(ClosingAccountActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClosingAccountActivity_ViewBinding(ClosingAccountActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing from source or
        // the view is not of the given class.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
        target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
        target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
        target.act_closing_account_confirm_tv = Utils.findRequiredViewAsType(source, R.id.act_closing_account_confirm_tv, "field 'act_closing_account_confirm_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClosingAccountActivity target = this.target;
        // Unbinding twice throws, because the first call drops the target reference just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding these views after it is unbound.
        target.title_bar = null;
        target.title_bar_back = null;
        target.title_bar_title = null;
        target.act_closing_account_confirm_tv = null;
    }
}
