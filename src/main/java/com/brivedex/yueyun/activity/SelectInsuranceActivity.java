/*
 * Shows a list of insurance options, lets the user pick at most one, and reports the choice
 * through EventBus when the user confirms. onCreate restores an earlier choice from the
 * "insuranceVO" intent extra and then loads the list. Loads, pull-down refreshes and taps all end
 * in showData, which recomputes every row's select flag from theSelectInsuranceVO. The isLoading
 * flag stops a second request from starting while one is running. Confirm posts a map tagged
 * SELECT_INSURANCE_SUCCESS and closes the page.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import com.brivedex.yueyun.finaldata.EventBusFlag;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.layout.selectinsuranceactivitylayout.SelectInsuranceActivityLayout;
import com.brivedex.yueyun.request.InsuranceRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.InsuranceVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择保险页面
 */
public class SelectInsuranceActivity extends BaseActivity {
    private SelectInsuranceActivityLayout layout;
    private ArrayList<InsuranceVO> insuranceVOs;
    /**
     * The current choice: its id decides which row is marked, and its select flag decides whether
     * that row shows as chosen.
     */
    private InsuranceVO theSelectInsuranceVO;
    private boolean isLoading;//判断是否有数据在加载中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        layout = new SelectInsuranceActivityLayout(this);
        setContentView(layout);
        layout.initialize();

        // If the extra is missing or cannot be parsed, theSelectInsuranceVO stays null, and
        // showData later replaces it with an unselected entry whose id is -1.
        String insuranceVOStr=getIntent().getStringExtra("insuranceVO");
        try {
            theSelectInsuranceVO= JSON.parseObject(insuranceVOStr,InsuranceVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onLoadData();
        addListener();
    }

    private void addListener(){
        layout.setCallBack(new SelectInsuranceActivityLayout.SelectInsuranceActivityLayoutCallBack() {
            @Override
            public void loadData() {
                onLoadData();
            }

            @Override
            public void finishActivity() {
                finish();
            }

            @Override
            public void clickConfirm() {
                onClickConfirm();
            }

            @Override
            public void clickInsurance(InsuranceVO insuranceVO) {
                onClickInsurance(insuranceVO);
            }
        });

        // Pull-up is left empty, so the list only refreshes by pulling down.
        layout.uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullDownRefresh() {
                onLoadData();
            }

            @Override
            public void pullUpRefresh() {

            }
        });
    }

    private void onLoadData(){
        // A refresh gesture during a running load is ignored, but the spinner still has to be
        // stopped here or it would keep turning.
        if(isLoading){
            layout.uiDesigner.recyclerView.setRefreshing(false);
            return;
        }

        isLoading=true;
        InsuranceRequest.loadInsuranceList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonStr) {
                if(result== XHttpHandler.Result.SUCCESS){
                    insuranceVOs=(ArrayList<InsuranceVO>) JSON.parseArray(JSONTools.getValueByKey(jsonStr,"result"),InsuranceVO.class);

                    // Appends a pseudo-option with id -1 and price 0 at the end, standing for no
                    // insurance; its id matches the default choice built in showData.
                    InsuranceVO noInsuranceVO=new InsuranceVO();
                    noInsuranceVO.setId(-1L);
                    noInsuranceVO.setPrice(BigDecimal.valueOf(0L));
                    insuranceVOs.add(noInsuranceVO);
                }
                // On failure insuranceVOs keeps its previous value (null on the first load), and
                // showData turns null into an empty list; isLoading is cleared in both cases so
                // later loads can run.
                showData();
                isLoading=false;
                layout.uiDesigner.recyclerView.setRefreshing(false);
            }
        });
    }

    private void showData(){
        if(insuranceVOs==null)insuranceVOs=new ArrayList<>();
        if(theSelectInsuranceVO==null){
            theSelectInsuranceVO=new InsuranceVO();
            theSelectInsuranceVO.setId(-1L);
        }

        // Keeps the list single-choice: only the row whose id equals the current choice copies its
        // flag, and every other row is cleared. For example, after tapping A and then B, A's row
        // is reset to false and B's row shows B's flag.
        for (int i = 0; i < insuranceVOs.size(); i++) {
            if(insuranceVOs.get(i).getId()==theSelectInsuranceVO.getId()){
                insuranceVOs.get(i).setSelect(theSelectInsuranceVO.isSelect());
            }else{
                insuranceVOs.get(i).setSelect(false);
            }
        }
        layout.showData(insuranceVOs);
    }

    private void onClickInsurance(InsuranceVO insuranceVO){
        theSelectInsuranceVO=insuranceVO;
        // The tapped item becomes the choice and its flag flips, so tapping the chosen row again
        // unselects it while it stays the reference for showData.
        theSelectInsuranceVO.setSelect(!theSelectInsuranceVO.isSelect());
        showData();
    }

    private void onClickConfirm(){
        Map<String,Object> map=new HashMap<>();
        map.put("type",EventBusFlag.SELECT_INSURANCE_SUCCESS);
        if(theSelectInsuranceVO!=null){
            // "data" is only put when something is selected, so receivers get a map without "data"
            // when the user confirms with nothing chosen.
            if(theSelectInsuranceVO.isSelect()){
                map.put("data",theSelectInsuranceVO);
            }
        }
        EventBus.getDefault().post(map);
        finish();
    }
}
