/*
 * Security-center screen whose rows let the user change the password, open a security-report web
 * page, or clear the image caches. onCreate shows the current cache size, and clearing recomputes
 * it afterwards. The shared cacheSize field is written both on create and after a clear, and an
 * empty string is shown when it is null. The static start method sends a user without stored info
 * to login instead.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.SecurityCenterActivityDesigner;
import com.brivedex.yueyun.dialog.HintDialog;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.DelayTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.RandomTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WebLoginUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.cacheUtil.DataCleanManager;

import org.xutils.x;

/*
 * 界面描述: 安全中心
 */

public class SecurityCenterActivity  extends BaseActivity{

    /**
     * 当前设计
     */
    private SecurityCenterActivityDesigner uiDesigner;

    /**
     * Holds the last computed cache size text; it stays null when getTotalCacheSize throws, and
     * the row then shows "".
     */
    private String cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置全屏
        WindowsTools.fullScreen(SecurityCenterActivity.this);

        //关联布局
        uiDesigner=(SecurityCenterActivityDesigner) designer.design(this, R.layout.activity_securitycenter);

        //显示缓存大小
        try {
            cacheSize=DataCleanManager.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is set after the try block, so a failed size lookup still leaves the row
        // usable with an empty value.
        uiDesigner.clearLayout.getRightTextView().setText(cacheSize==null?"":cacheSize);
        addListener();
    }

    private void addListener(){
        //topbar返回事件
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int flag) {
                SecurityCenterActivity.this.finish();
            }
        });

        //修改密码
        uiDesigner.resetPasswordLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                gotoResetPasswordActivity();
            }

            @Override
            public void clickFlag(int flag) {

            }
        });

        //清理缓存
        uiDesigner.clearLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                clearCache();
            }

            @Override
            public void clickFlag(int flag) {

            }
        });

        //安全举报
        uiDesigner.feedbackLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                WebLoginUtils.toSecurityReport(SecurityCenterActivity.this);
            }

            @Override
            public void clickFlag(int flag) {

            }
        });

    }

    /**
     * 清理缓存
     */
    private void clearCache(){
        //显示清理提示
        final HintDialog hintDialog=new HintDialog(SecurityCenterActivity.this,null,false,false,"正在清理缓存，请稍等...");
        // The dialog is built non-cancelable by its arguments and stays up until the delayed task
        // dismisses it.
        hintDialog.show();

        // The callback fires after a random delay of 500 to 1500 ms, so the hint dialog is visible
        // for at least that long.
        DelayTools.delay(new DelayTools.DelayToolsCallBack() {
            @Override
            public void toDo() {
                // Glide's clearDiskCache must run off the main thread, so both caches are cleared
                // on a new worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(getApplicationContext()).clearDiskCache();
                        x.image().clearCacheFiles();
                        // The size is recomputed only after both clears return, and the label is
                        // updated on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    cacheSize=DataCleanManager.getTotalCacheSize(getApplicationContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                uiDesigner.clearLayout.getRightTextView().setText(cacheSize==null?"":cacheSize);
                            }
                        });

                    }
                }).start();

                // The dialog is dismissed and the toast shown right after the worker starts,
                // without waiting for clearing to end.
                hintDialog.dismiss();

                ToastTools.show(getApplicationContext(),"清理成功");
            }
        }, RandomTools.get(500,1500));

        //统计 - 清理缓存
        MobEventTools.clearCache(this);
    }

    /**
     * 修改密码
     */
    private void gotoResetPasswordActivity(){
        startActivity(new Intent(this,AlterPasswordActivity.class));
    }

    /**
     * A null stored user sends the caller to login instead of this screen; FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start the screen.
     */
    public static void start(Context context) {
        if (MyInfoManager.getUserVO(context) == null) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, SecurityCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

}
