/*
 * Shows the account-closing screen: a back button that finishes, and a confirm button that opens
 * ConfirmClosingAccountActivity. onCreate makes the window full screen, sets act_closing_account,
 * resets screen density and sets up the immersive status bar. View work sits in the base class
 * hooks: initView sets the title and initListener wires both buttons, while initData and
 * observeData are empty. The @BindView fields are ButterKnife bindings into act_closing_account.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.statusBar.ImmersionBar;
import com.brivedex.yueyun.statusBar.ScreenAdaptive;
import com.brivedex.yueyun.statusBar.StatusBarUtil;
import com.brivedex.yueyun.tools.WindowsTools;

public class ClosingAccountActivity extends com.brivedex.yueyun.features.base.BaseActivity {

    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;

    @BindView(R.id.act_closing_account_confirm_tv)
    TextView act_closing_account_confirm_tv;

    private ImmersionBar mStatusBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        setContentView(R.layout.act_closing_account);

        //适配全面屏
        ScreenAdaptive.resetDensity(this);

        //状态栏appbar
        mStatusBar = ImmersionBar.with(this);
        // Dark status-bar font and a white navigation bar. keyboardEnable(false, ...) still passes
        // a soft-input mode of always-hidden plus adjust-resize.
        mStatusBar.statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.bg_white)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        StatusBarUtil.fitsSystemWindows(title_bar);

    }

    @Override
    protected void initView() {
        title_bar_title.setText("账号注销");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        act_closing_account_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through a separate confirmation screen; this screen itself stays
                // open underneath.
                ConfirmClosingAccountActivity.go(ClosingAccountActivity.this);
            }
        });
    }

    @Override
    protected void observeData() {

    }

    public static void go(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from any Context, not only an Activity.
        context.startActivity(new Intent(context, ClosingAccountActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
