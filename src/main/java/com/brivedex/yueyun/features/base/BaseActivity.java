/*
 * Supplies the lifecycle wiring that app screens inherit. On create it registers with EventBus and
 * FinishActivityManager. While in the foreground it holds a broadcast receiver that answers a
 * logout action with a single app-wide warning dialog; that dialog clears the stored user and
 * opens the login screen. It also forwards permission results to two helpers and offers a lazily
 * created loading dialog.
 */
package com.brivedex.yueyun.features.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import asum.xframework.xdatamanager.manager.XDataManager;
import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;

import butterknife.ButterKnife;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.dialog.LoadingDialog;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.manager.FinishActivityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.teldedor.library.permission.PermissionRequestUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.teldedor.library.base.BaseActivity {

    // 窗口是否显示
    private boolean mCanShow = true;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // EventBus registration here is paired with unregister in onDestroy; registering the same
        // object twice makes EventBus throw.
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        XDataManager.initialize(this);
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void initUI() {
        // Binding runs before super.initUI so any view fields the superclass's initialisation
        // touches are already set.
        ButterKnife.bind(this);
        super.initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is built and registered on every resume and unregistered in onPause, so
        // only a foreground activity answers logout broadcasts.
        initializeReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Logout Receiver
     */
    private BroadcastReceiver receiver;

    private void initializeReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every foreground screen that gets this action calls showLogoutDialog, which
                // keeps the dialog to one across activities.
                if ("BaseActivity_LOGOUT".equals(intent.getAction())) {
                    showLogoutDialog();
                } else if ("BaseRequest_VERSIONS_INVALID".equals(intent.getAction())) {
                    // 如果版本过期 ，可以在这里接收到广播，执行相反应的内容
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("BaseActivity_LOGOUT");
        filter.addAction("BaseRequest_VERSIONS_INVALID");
        registerReceiver(receiver, filter);
    }

    /**
     * Static, so at most one logout dialog exists across all activities. It is cleared when its
     * button is clicked or its activity is destroyed, and replaced once it is no longer showing.
     */
    private static OperationDialog dialog;

    // The logout dialog created by this activity, if any
    private OperationDialog mLogoutDialog;

    private void showLogoutDialog() {
        // A dialog still showing, from this or another activity, blocks a second one; a dismissed
        // one is replaced.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int which, Object extra, XCustomDialog dialog) {
                    // The parameter named dialog hides the static field, which is why the field is
                    // written as BaseActivity.dialog on the next line.
                    dialog.dismiss();
                    BaseActivity.dialog = null;
                    // 注销，销毁用户信息，返回登录页面
                    MyInfoManager.setUser(getApplicationContext(), null);
                    LoginActivity.start(BaseActivity.this);
                }
            }, true, 1, "警告", "您的账号已在别处登录", "确定");
            // Remembering the instance lets onDestroy tell whether the shared dialog was created
            // by this activity.
            mLogoutDialog = dialog;
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog this activity created is dismissed and cleared; one created by another
        // activity is left alone, since its window belongs to that activity.
        if (dialog != null && dialog == mLogoutDialog) {
            dialog.dismiss();
            dialog = null;
        }
        mLogoutDialog = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 动态权限
        PermissionApplyUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        PermissionRequestUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * 接收eventbus消息
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object data) {
    }

    /**
     * Created on the first showLoading with that call's context and reused afterwards, whatever
     * context later calls pass; they only reset its text.
     */
    private LoadingDialog mLoadingDialog;

    // 数据加载
    public void showLoading(Context aty) {
        // Nothing is shown for a null context or while mCanShow is false.
        if (aty == null || !mCanShow) {
            return;
        }
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(aty, aty.getString(R.string.loading));
        }
        mLoadingDialog.setContent(aty.getString(R.string.loading));
        mLoadingDialog.show();
    }

    // 消除数据加载
    public void dismissLoading() {
        // Does nothing if showLoading has never created a dialog.
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

}
