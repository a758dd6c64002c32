/*
 * Shows the details of one station, fetched by the id passed in the launching intent. onCreate
 * sends the request, and its callback parses the response into stationAreaVO, then calls showData
 * to fill the cover image, address, phone and description views. stationAreaVO is the shared
 * state: it stays null until a load succeeds, so the tap handlers for the address row (map
 * chooser) and the phone row (call confirmation, then the dialer) check it before use. Callers
 * open the screen through start, which puts the station id in the intent.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.StationDetailActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.dialog.SingleItemDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.request.StationRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.OpenNavigationTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.StationAreaVO;
import com.teldedor.library.utils.TextUtils;

/**
 * StationDetailActivity
 * 站点详情
 */
public class StationDetailActivity extends BaseActivity {

    private StationDetailActivityDesigner uiDesigner;

    private StationAreaVO stationAreaVO;

    /**
     * Holds -1 when the intent carries no id, and no request is sent in that case.
     */
    private int stationAreaVOId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        // The layout must be inflated before addListener runs, because the listeners are attached
        // to views taken from uiDesigner.
        uiDesigner = (StationDetailActivityDesigner) designer.design(StationDetailActivity.this, R.layout.activity_stationdetail);
        // When the id is missing, the screen opens with empty views and the listeners still work,
        // since each handler checks for null data.
        stationAreaVOId = getIntent().getIntExtra("stationAreaVOId", -1);
        if (stationAreaVOId != -1){
            loadData();
        }
        addListener();
        MobEventTools.seeStationDetail(this);
    }

    private void loadData(){
        StationRequest.getStationDetail(this, stationAreaVOId, new OnXHttpHandlerCallBack() {

            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The field is reassigned only on SUCCESS, so a failed first load leaves it
                    // null, which triggers the toast below.
                    stationAreaVO = JSON.parseObject(JSONTools.getValueByKey(json, "result"), StationAreaVO.class);
                }
                if (stationAreaVO == null) {
                    ToastTools.show(getApplicationContext(), "加载失败");
                }
                // Called on both success and failure; showData does nothing when stationAreaVO is
                // null, so a failed load leaves the views as inflated.
                showData();
            }
        });
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int action) {
                finish();
            }
        });
        uiDesigner.addressLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                showOpenNavigation();
            }

            @Override
            public void clickFlag(int flag) {

            }
        });
        uiDesigner.phoneLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                if (uiDesigner.phoneLayout.haveContent()) {
                    showContactCallDialog();
                }
            }

            @Override
            public void clickFlag(int flag) {

            }
        });
    }

    /**
     * show open navigation
     */
    private void showOpenNavigation() {
        // Both coordinates are needed by either map app, so a missing latitude or longitude alone
        // falls to the toast branch.
        if (stationAreaVO == null || stationAreaVO.getLatitude() == null || stationAreaVO.getLongitude() == null) {
            ToastTools.show(this, "站场暂无位置信息录入");
        } else {
            String[] list = {"高德地图", "百度地图"};
            new SingleItemDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int position, Object o, XCustomDialog customDialog) {
                    // The position indexes the list array above: 0 opens the first map app and 1
                    // the second, each with the station coordinates.
                    if (position == 0) {
                        OpenNavigationTools.openAMap(getApplicationContext(), stationAreaVO.getLatitude(), stationAreaVO.getLongitude());
                    }else if (position == 1){
                        OpenNavigationTools.openBaiduMap(getApplicationContext(), stationAreaVO.getLatitude(), stationAreaVO.getLongitude());
                    }
                    // The dialog is dismissed for any position, including ones that open no map.
                    customDialog.dismiss();
                }
            }, true, "选择地图", list).show();
        }
        // The event is recorded on every tap, whether the chooser opened or the toast was shown.
        MobEventTools.stationLocation(this);
    }

    /**
     * contact call
     */
    private void showContactCallDialog() {
        if (stationAreaVO != null && stationAreaVO != null) {
            // An empty phone string gets no dialog, even though the row shows a placeholder for
            // it.
            if (stationAreaVO.getPhone() != null && stationAreaVO.getPhone().length() > 0) {
                new OperationDialog(this, new OnCustomDialogCallBack() {
                    @Override
                    public void click(int position, Object o, XCustomDialog customDialog) {
                        // Only position 0 starts the call; any other position just dismisses the
                        // dialog.
                        if (position == 0) {
                            callPhone();
                        }
                        customDialog.dismiss();
                    }
                }, true, 2, "呼叫提醒", "是否呼叫" + stationAreaVO.getPhone() + "?", "呼叫", "取消").show();

            }
        }
        // Recorded on every call from the phone row, even when no dialog was shown.
        MobEventTools.stationCallPhone(this);
    }

    /**
     * open the dialer with the station phone
     */
    private void callPhone() {
        // Reached only from the dialog, which is built only after stationAreaVO and its phone were
        // checked as non-null and non-empty.
        IntentTools.toCallPhone(this, stationAreaVO.getPhone());
    }

    private void showData() {
        if (stationAreaVO != null) {
            Glide.with(this).load(stationAreaVO.getLogo()).into(uiDesigner.coverImageView);
            uiDesigner.addressLayout.showData(R.mipmap.icon_location_green, stationAreaVO.getAddress(), true);
            uiDesigner.addressLayout.uiDesigner.contentTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
            uiDesigner.addressLayout.uiDesigner.hideRightArrowImg();

            // A null or empty phone shows the placeholder text instead, with the same icon, color
            // and hidden arrow, so the row looks the same either way.
            if (stationAreaVO.getPhone() != null && stationAreaVO.getPhone().length() > 0) {
                uiDesigner.phoneLayout.showData(R.mipmap.icon_phone, stationAreaVO.getPhone(), true);
                uiDesigner.phoneLayout.uiDesigner.contentTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
                uiDesigner.phoneLayout.uiDesigner.hideRightArrowImg();
            }else {
                uiDesigner.phoneLayout.showData(R.mipmap.icon_phone, "无", true);
                uiDesigner.phoneLayout.uiDesigner.contentTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
                uiDesigner.phoneLayout.uiDesigner.hideRightArrowImg();
            }

            // The content is prefixed with a two-character string, and the next line recolors
            // characters 0 to 2 (exactly that prefix) with XColor.LUCENCY so the prefix acts as a
            // leading indent.
            uiDesigner.contractTextView.setText("缩进" + stationAreaVO.getContent());
            TextUtils.with(uiDesigner.contractTextView).changeTextColor(0, 2, XColor.LUCENCY).show();
        }
    }

    public static void start(Context context, StationAreaVO stationAreaVO) {
        Intent starter = new Intent(context, StationDetailActivity.class);
        // onCreate reads back only the id, so the detail view shows whatever the request returns
        // and not this object's fields.
        starter.putExtra("stationAreaVOId", stationAreaVO.getId());
        starter.putExtra("title", stationAreaVO.getTitle());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, and this flag lets any Context be passed here.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

}
