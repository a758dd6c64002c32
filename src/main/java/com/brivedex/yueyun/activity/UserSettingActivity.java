/*
 * Lets a signed-in user view and edit their profile (avatar, nickname and sex) and reach
 * identity-card binding, account closing and logout. The values shown come from the UserVO stored
 * in MyInfoManager. They are redrawn in onResume and after each successful server change, so a
 * nickname edited in RenameActivity appears on return. Avatar upload, sex change and logout each
 * set their own busy flag before sending a request, and the matching click handler checks that
 * flag before starting another. Upload and sex-change responses are written back into the stored
 * UserVO before showData runs again.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.UserSettingActivityDesigner;
import com.brivedex.yueyun.dialog.SelectWithImgAndTextDialog;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.LogoutRequest;
import com.brivedex.yueyun.request.UploadUserHeadRequest;
import com.brivedex.yueyun.request.UploadUserInfoRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.BindImageTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.brivedex.yueyun.tools.selectpic.SelectPicUtils;
import com.brivedex.yueyun.vo.UserVO;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BaseActivity {

    /**
     * Posted as the event object on the default EventBus once logout completes, so subscribers
     * match on this string value.
     */
    public static final String LOGOUT_SUCCESS = "SettingActivity_LOGOUT_SUCCESS";

    private UserSettingActivityDesigner uiDesigner;
    private SelectPicUtils selectPicUtils;
    /**
     * Paired by index with itemImgs to form the choices of the picture-source dialog, in the same
     * order as the icon resources.
     */
    private String[] itemTitles = {"照相", "图片库"};
    private int[] itemImgs = {R.mipmap.icon_setting_camera, R.mipmap.icon_setting_photo};
    /**
     * Each busy flag is set when its request starts and read by the matching click handler.
     */
    private boolean isChangeSexing;
    private boolean isLogouting;
    private boolean isUploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (UserSettingActivityDesigner) designer.design(this, R.layout.activity_usersetting);
        selectPicUtils = new SelectPicUtils();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from storage every time the screen comes back to the front, which picks up
        // changes made in other screens.
        showData();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int index) {
                UserSettingActivity.this.finish();
            }
        });
        uiDesigner.headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUploading) {
                    // Asks for a single picture with cropping on, and the chosen path arrives in
                    // the callback set just below.
                    selectPicUtils.multiSelect(false, 1).crop(true).showSelectWayDialog(UserSettingActivity.this, "设置你的靓照", itemTitles, itemImgs);
                } else {
                    ToastTools.show(getApplicationContext(), "正在上传");
                }
            }
        });
        selectPicUtils.setCallBack(new SelectPicUtils.CallBack() {
            @Override
            public void onSuccess(List<String> paths) {
                // Only the first path is used, matching the single-picture selection, and a null
                // or empty list does nothing.
                if (paths != null && !paths.isEmpty()) {
                    uploadUserHead(paths.get(0));
                }
            }
        });
        uiDesigner.nameLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                gotoRenameActivity();
            }

            @Override
            public void clickFlag(int index) {
            }
        });
        uiDesigner.sexLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                if(!isChangeSexing){
                    showSelectSexDialog();
                }else {
                    ToastTools.show(getApplicationContext(), "正在修改性别");
                }
            }

            @Override
            public void clickFlag(int index) {
            }
        });
        uiDesigner.bindingIdCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingIdCardActivity.go(UserSettingActivity.this);
            }
        });
        uiDesigner.closingAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClosingAccountActivity.go(UserSettingActivity.this);
            }
        });
        uiDesigner.logoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once logout starts the flag is never cleared, since the screen finishes when the
                // request completes.
                if (!isLogouting) {
                    UserSettingActivity.this.logout();
                }
            }
        });
    }

    private void gotoRenameActivity() {
        Intent intent = new Intent(this, RenameActivity.class);
        startActivity(intent);
    }

    private void showData() {
        UserVO userVO = MyInfoManager.getUserVO(this);
        if (userVO != null) {
            if (userVO.getName() != null) {
                uiDesigner.nameLayout.showRight(userVO.getName());
            } else {
                uiDesigner.nameLayout.showRight("请输入昵称");
            }
            // Codes 0, 1 and 2 match the dialog order in showSelectSexDialog. Any other value
            // leaves the row's previous text in place.
            if(userVO.getSex() == 0){
                uiDesigner.sexLayout.showRight("保密");
            }else if(userVO.getSex() == 1){
                uiDesigner.sexLayout.showRight("男");
            }else if(userVO.getSex() == 2){
                uiDesigner.sexLayout.showRight("女");
            }
            BindImageTools.bindHead(getApplicationContext(), uiDesigner.headImageView);
        }
    }

    private void showSelectSexDialog() {
        String[] names = {"保密", "男", "女"};
        int[] icons = {
                R.mipmap.icon_setting_secret,
                R.mipmap.icon_setting_male,
                R.mipmap.icon_setting_female
        };
        // The clicked index is passed straight to resetSex as the sex code, so names and icons
        // must stay in the order 0, 1, 2.
        SelectWithImgAndTextDialog dialog = new SelectWithImgAndTextDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int clickIndex, Object object, XCustomDialog xCustomDialog) {
                //0-保密，1-男，2-女
                resetSex(clickIndex);
                xCustomDialog.dismiss();
            }
        }, true, "选择性别", names, icons);
        dialog.show();
    }

    private void logout() {
        isLogouting = true;
        uiDesigner.logoutTextView.setText("正在登出，请稍等...");
        // The callback ignores the result. On success or failure alike it clears the stored user,
        // local ID and password, posts LOGOUT_SUCCESS, returns RESULT_OK to the caller and closes
        // the screen.
        LogoutRequest.load(UserSettingActivity.this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                // Logs whether a session ID is still held after the server call.
                XLog.i("登出后Session：" + (ConfigManager.getSessionID(getApplicationContext()) != null));
                MyInfoManager.setUser(getApplicationContext(), null);
                MyInfoManager.setLocalID(getApplicationContext(), null);
                MyInfoManager.setLocalPassword(getApplicationContext(), null);
                EventBus.getDefault().post(LOGOUT_SUCCESS);
                setResult(RESULT_OK);
                UserSettingActivity.this.finish();
            }
        });
        // Runs right after the request is sent, not after it completes.
        MobEventTools.logout(this);
    }

    private void uploadUserHead(String path) {
        isUploading = true;
        File headFile = new File(path);
        UploadUserHeadRequest.upload(UserSettingActivity.this, headFile, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The value under the result key becomes the stored user's logo, so showData
                    // and later screens see the new avatar.
                    UserVO userVO = MyInfoManager.getUserVO(getApplicationContext());
                    userVO.setLogo(JSONTools.getValueByKey(data, "result"));
                    MyInfoManager.setUser(getApplicationContext(), userVO);
                    showData();
                } else if (result == XHttpHandler.Result.LOADING) {
                    XLog.i(data);
                }
                // Cleared after the callback runs, so the avatar row accepts taps again.
                isUploading = false;
            }
        });
    }

    //0-保密，1-男，2-女
    private void resetSex(final int sex) {
        isChangeSexing = true;
        // Only the sex argument carries a value; the other profile arguments are passed as null.
        UploadUserInfoRequest.upload(this, null, sex, null, null, null, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // A success result can still carry a fail key. Only when it is absent does the
                    // user returned under result replace the stored one; otherwise the raw
                    // response is shown in a toast.
                    if (JSONTools.getValueByKey(data, "fail") == null) {
                        MyInfoManager.setUser(getApplicationContext(), JSON.parseObject(JSONTools.getValueByKey(data, "result"), UserVO.class));
                        showData();
                    } else {
                        ToastTools.show(getApplicationContext(), "修改失败：" + data);
                    }
                }
                // Cleared for every outcome, so the sex row accepts taps again.
                isChangeSexing = false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to PermissionApplyUtils.
        PermissionApplyUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Entry point usable from any Context: with no stored user it opens LoginActivity instead.
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
     */
    public static void start(Context context) {
        if (MyInfoManager.getUserVO(context) == null) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, UserSettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
