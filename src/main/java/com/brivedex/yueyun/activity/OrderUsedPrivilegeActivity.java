/*
 * Shows a read-only list of member promotion items passed in the intent extra
 * "memberPromotionActivityVOs" as a JSON array, handing them to the designer's recycler view.
 * Tapping the top bar only closes the screen.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import android.view.View;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.OrderUsedPrivilegeActivityDesigner;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;

import java.util.ArrayList;

public class OrderUsedPrivilegeActivity extends BaseActivity {

    private OrderUsedPrivilegeActivityDesigner uiDesigner;
    private ArrayList<MemberPromotionActivityVO> memberPromotionActivityVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏
        WindowsTools.fullScreen(this);

        uiDesigner = (OrderUsedPrivilegeActivityDesigner) designer.design(this, R.layout.activity_orderusedprivilege);

        String string = getIntent().getStringExtra("memberPromotionActivityVOs");
        try{
            // A parse failure is caught and printed, so showData is skipped and the list is never
            // filled.
            memberPromotionActivityVOs = (ArrayList<MemberPromotionActivityVO>) JSON.parseArray(string, MemberPromotionActivityVO.class);
            showData();
        }catch(Exception e){
            e.printStackTrace();
        }

        //添加监听
        addListener();
    }

    //添加监听
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener(){
            @Override
            public void click(View v, int index) {
                finish();
            }
        });
    }

    //显示数据
    private void showData(){
        // A null parse result becomes an empty list, so the recycler view always gets a non-null
        // list.
        if(memberPromotionActivityVOs == null){
            memberPromotionActivityVOs = new ArrayList<MemberPromotionActivityVO>();
        }

        uiDesigner.recyclerView.showData(memberPromotionActivityVOs);
    }

}
