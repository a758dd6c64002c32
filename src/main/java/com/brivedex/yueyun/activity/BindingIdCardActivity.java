/*
 * Shows and submits the user's ID card and driver licence binding. onCreate builds the layout and
 * loads member info, and showData fills in whatever is already bound. The submit button is hidden
 * once both items are bound. Picking a picture records the target slot in selectPicIndex and opens
 * a camera/gallery chooser, and the SelectPicUtils callback puts the first chosen path into that
 * slot. Submitting passes the fields and userVO to BindIdCardSubmitTools; on a success response
 * the stored user gets the new ID number and the activity closes.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.bindingidcaractivity.BindingIdCardActivityLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.MemberRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.BindIdCardSubmitTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.brivedex.yueyun.tools.selectpic.SelectPicUtils;
import com.brivedex.yueyun.vo.UserVO;

import java.util.List;

public class BindingIdCardActivity extends BaseActivity {

    private BindingIdCardActivityLayout layout;
    private SelectPicUtils selectPicUtils;
    private BindIdCardSubmitTools submitTools;
    /**
     * Picture slot awaiting a chooser result: 0 is the ID card front, 1 the back and 2 the driver
     * licence, as showData maps them.
     */
    private int selectPicIndex;

    /**
     * Null until loadInfo succeeds. While it is null, selectPic does nothing and showData draws
     * nothing.
     */
    private UserVO userVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, Color.WHITE, true);
        layout = new BindingIdCardActivityLayout(this);
        setContentView(layout);
        selectPicUtils = new SelectPicUtils();
        submitTools = new BindIdCardSubmitTools();
        layout.initialize();
        layout.setBackgroundResource(R.color.bg_gray3);
        loadData();
        addListener();
    }

    private void addListener() {
        layout.setCallBack(new BindingIdCardActivityLayout.BindingIdCardActivityLayoutCallBack() {
            @Override
            public void clickFinish() {
                KeyboardUtil.hideKeyboard(layout);
                finish();
            }

            @Override
            public void selectPic(int index) {
                // Bound items are locked: slots 0 and 1 once the ID card is bound, and slot 2 once
                // the licence is bound.
                if (userVO == null) {
                    return;
                }
                if (userVO.isIdcardBinded() && (index == 0 || index == 1)) {
                    return;
                }
                if (userVO.isDriverLicenseBinded() && index == 2) {
                    return;
                }
                // Saved here because the chooser result arrives later, in a callback that carries
                // no slot.
                selectPicIndex = index;
                String[] items = new String[]{"照相", "图片库"};
                int[] img = new int[]{R.mipmap.icon_setting_camera, R.mipmap.icon_setting_photo};
                selectPicUtils.showSelectWayDialog(BindingIdCardActivity.this, "图片来源", items, img);
            }

            @Override
            public void clickSubmit(String name, String idCard, String driverLicense, String idCardFrontPath, String idCardBackPath, String driverLicenseFilePath) {
                submit(name, idCard, driverLicense, idCardFrontPath, idCardBackPath, driverLicenseFilePath);
            }
        });
        selectPicUtils.setCallBack(new SelectPicUtils.CallBack() {
            @Override
            public void onSuccess(List<String> list) {
                // An empty or null result is ignored, and only the first path is used.
                if (list == null || list.isEmpty()) {
                    return;
                }
                layout.showPic(selectPicIndex, list.get(0));
            }
        });
    }

    private void loadData() {
        MemberRequest.loadInfo(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String flag) {
                // showData runs even after a failure. It then returns early on a null userVO and
                // leaves the form empty.
                if (result == XHttpHandler.Result.SUCCESS) {
                    userVO = JSON.parseObject(JSONTools.getValueByKey(flag, "result"), UserVO.class);
                }
                showData();
            }
        });
    }

    private void showData() {
        if (userVO == null) {
            return;
        }
        if (userVO.isIdcardBinded()) {
            layout.showName(userVO.getRealName());
            layout.showIdCard(userVO.getIdcard());
            layout.showPic(0, userVO.getIdCardRightSide());
            layout.showPic(1, userVO.getIdCardReverseSide());
        }
        if (userVO.isDriverLicenseBinded()) {
            layout.showDriverLicense(userVO.getDriverLicense());
            layout.showPic(2, userVO.getDriverLicenseRightSide());
        }
        // Submit is hidden only when both the ID card and the licence are bound. One bound item
        // still allows submitting the other.
        if (userVO.isIdcardBinded() && userVO.isDriverLicenseBinded()) {
            layout.showSubmitBtn(false);
        } else {
            layout.showSubmitBtn(true);
        }
    }

    private void submit(String name, String idCard, String driverLicense, String idCardFrontPath, String idCardBackPath, String driverLicenseFilePath) {
        // userVO is passed as is and can be null if loadInfo failed.
        submitTools.submit(this, userVO, name, idCard, driverLicense, idCardFrontPath, idCardBackPath, driverLicenseFilePath, new BindIdCardSubmitTools.BindIdCardPublishToolsCallBack() {
            @Override
            public void success(String flag) {
                // Success is judged only by the response text containing "success"; any other
                // response does nothing here. Only the ID number is copied into the stored user,
                // and the toast uses the response's "msg" or a default text when that is missing.
                if (flag.contains("success")) {
                    UserVO vo = MyInfoManager.getUserVO(BindingIdCardActivity.this);
                    vo.setIdcard(idCard);
                    MyInfoManager.setUser(BindingIdCardActivity.this, vo);
                    String msg = JSONTools.getValueByKey(flag, "msg");
                    if (msg == null) {
                        msg = "身份证绑定成功";
                    }
                    ToastTools.show(BindingIdCardActivity.this, msg);
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to PermissionApplyUtils together with this activity.
        PermissionApplyUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static void go(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
        context.startActivity(new Intent(context, BindingIdCardActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
