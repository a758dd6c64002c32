/*
 * Serves as the base for every activity. onCreate removes the title bar, sets shared animation and
 * ripple values, creates the XDesigner that subclasses use to inflate their layouts, and registers
 * the activity with EventBus and FinishActivityManager. While the activity is in the foreground, a
 * receiver reacts to the LOGOUT and VERSIONS_INVALID broadcasts by showing a forced-relogin dialog
 * or a version notice. The logout dialog is held in static fields, so only one can show across all
 * activities. startActivityForResult(Intent) returns a LiveResult that is completed when the child
 * activity calls setResult(String).
 */
package com.brivedex.yueyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import asum.xframework.xdatamanager.manager.XDataManager;
import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xmaterialview.tools.XMViewConfig;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.manager.FinishActivityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.teldedor.library.onactivityresult.LiveResult;
import com.teldedor.library.permission.PermissionRequestUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    public static final String LOGOUT = "BaseActivity_LOGOUT";

    public static final String VERSIONS_INVALID = "BaseRequest_VERSIONS_INVALID";

    protected XDesigner designer;

    /**
     * Static so that every activity sees the same logout dialog, and a second LOGOUT broadcast
     * does not stack another one.
     */
    private static OperationDialog dialog;

    /**
     * The activity that created the shared dialog; only that one clears the static fields in
     * onDestroy.
     */
    private static BaseActivity dialogOwner;

    private BroadcastReceiver receiver;

    private LiveResult mActivityLiveResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content view is set; subclasses call designer.design only after
        // super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initializeXTopBarConfig();
        initializeXMViewConfig();
        initializeOtherConfig();
        XDataManager.initialize(this);
        ViewUtils.init(this);
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and unregistered in onPause, so only the
        // activity in the foreground reacts to the broadcasts.
        initializeReceiver();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        MobclickAgent.onPause(this);
    }

    private void initializeReceiver(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LOGOUT.equals(intent.getAction())){
                    showLogoutDialog();
                }else if(VERSIONS_INVALID.equals(intent.getAction())){
                    String errorMsg = intent.getStringExtra("errorMsg");
                    showVersionsInvalidDialog(errorMsg);
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGOUT);
        filter.addAction(VERSIONS_INVALID);
        registerReceiver(receiver, filter);
    }

    private void initializeXMViewConfig(){
        XMViewConfig.DURATION_FAST = 300;
        XMViewConfig.DURATION_SLOW = 1500;
        XMViewConfig.INTERVAL = 300;
        XMViewConfig.RIPPLE_ALPHA = 20;
        XMViewConfig.RIPPLE_COLOR = XColor.BG_BLUE1;
    }

    private void initializeXTopBarConfig(){

    }

    private void initializeOtherConfig(){
        designer = new XDesigner();
        EventBus.getDefault().register(this);
    }

    private void showLogoutDialog(){
        // A new dialog is built only when none exists or the existing one is hidden.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int i, Object o, XCustomDialog xCustomDialog) {
                    xCustomDialog.dismiss();
                    dialog = null;
                    // Clears the stored user before opening login, so the session on this device
                    // is dropped whatever the user does next.
                    MyInfoManager.setUser(getApplicationContext(), null);
                    gotoLoginActivity();
                }
            }, true, 1, "警告", "您的账号已在别处登录", "确定");
            dialogOwner = this;
            dialog.show();
        }
    }

    private void showVersionsInvalidDialog(String errorMsg){
        OperationDialog dialog = new OperationDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                if (i == 0){
                    // Opened with the application context, which is why AboutUsActivity.start adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    AboutUsActivity.start(getApplicationContext());
                }
                xCustomDialog.dismiss();
            }
        }, false, 1, "提示", errorMsg, "确定");
        dialog.show();
    }

    private void gotoLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the owner drops the static dialog, so destroying another activity keeps the visible
        // dialog tracked.
        if (dialogOwner == this) {
            dialog = null;
            dialogOwner = null;
        }
        EventBus.getDefault().unregister(this);
    }

    // EventBus needs at least one subscriber method on a registered object
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result goes to both permission helpers; each one gets to react to the request code.
        PermissionApplyUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        PermissionRequestUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Always uses request code 0. A new LiveResult replaces any earlier pending one, so only the
     * latest request receives a value.
     */
    public LiveResult startActivityForResult(Intent intent) {
        super.startActivityForResult(intent, 0);
        mActivityLiveResult = new LiveResult(this);
        return mActivityLiveResult;
    }

    /**
     * Pairs with startActivityForResult(Intent): the string goes in the "result" extra, and
     * onActivityResult reads only that extra, not the result code.
     */
    protected void setResult(String string){
        Intent intent = new Intent();
        intent.putExtra("result", string);
        setResult(0, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, no pending LiveResult, or an absent "result" extra each ends here
        // without delivering a value.
        if(data == null){
            return;
        }
        if(mActivityLiveResult == null){
            return;
        }
        String result = data.getStringExtra("result");
        if (result == null){
            return;
        }
        mActivityLiveResult.setValue(result);
        // Cleared after delivery, so a later result with no new request is dropped.
        mActivityLiveResult = null;
    }

}
