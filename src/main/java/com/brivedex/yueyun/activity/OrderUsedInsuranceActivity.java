/*
 * Lists the insurance orders passed in as a JSON array in the "insuranceOrderVOs" intent extra,
 * using a recycler view. From there it opens either an order's detail screen or its policy page.
 * When an EventBus map arrives carrying the INSURANCE_REFRESH_SUCCESS flag, the list entry with
 * the same id is replaced by the updated order and the list is shown again.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.view.View;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.OrderUsedInsuranceActivityDesigner;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.InsuranceOrderVO;

import java.util.ArrayList;
import java.util.Map;

public class OrderUsedInsuranceActivity extends BaseActivity {

    private OrderUsedInsuranceActivityDesigner uiDesigner;

    private ArrayList<InsuranceOrderVO> insuranceOrderVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);

        uiDesigner = (OrderUsedInsuranceActivityDesigner) designer.design(this, R.layout.activity_orderusedinsurance);

        String insuranceOrderVOStr = getIntent().getStringExtra("insuranceOrderVOs");
        insuranceOrderVOs = JSONTools.parseArrayByString(insuranceOrderVOStr, InsuranceOrderVO.class);

        addListener();

        showData();
    }


    private void addListener() {

        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                // Every top-bar position closes the screen, not just position 0.
                OrderUsedInsuranceActivity.this.finish();
            }
        });

        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object model, int position) {
                // The callback's position value chooses the action: 0 opens the detail screen, 1
                // opens the policy page in a web view, and other values do nothing.
                if (position == 0) {
                    OrderUsedInsuranceDetailActivity.go(OrderUsedInsuranceActivity.this, (InsuranceOrderVO) model);
                } else if (position == 1) {
                    WebActivity.go(OrderUsedInsuranceActivity.this,
                            "投保须知，保障详情", ((InsuranceOrderVO) model).getInsurancePolicy());
                }
            }

            @Override
            public void onLongClick(Object model, int position) {

            }
        });
    }


    private void showData() {
        // A missing or unparsed extra becomes an empty list, so the recycler always receives a
        // non-null list and the event handler has a list to search.
        if (insuranceOrderVOs == null) {
            insuranceOrderVOs = new ArrayList<>();
        }
        uiDesigner.recyclerView.showData(insuranceOrderVOs);
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        if (event instanceof Map) {
            Map<String, Object> map = (Map) event;
            // Only map events with this flag are handled; every other event is left to the base
            // class.
            if ((int) map.get("flag") == EventBusFlag.INSURANCE_REFRESH_SUCCESS) {
                if (map.get("insuranceOrderVO") == null) {
                    return;
                }
                InsuranceOrderVO insuranceOrderVO = (InsuranceOrderVO) map.get("insuranceOrderVO");
                if (insuranceOrderVOs == null || insuranceOrderVO == null) {
                    return;
                }
                for (int i = 0; i < insuranceOrderVOs.size(); i++) {
                    // The first entry with a matching id is replaced and the list is redrawn once.
                    // If no entry matches, the list is left unchanged.
                    if (insuranceOrderVO.getId() == insuranceOrderVOs.get(i).getId()) {
                        insuranceOrderVOs.set(i, insuranceOrderVO);
                        showData();
                        break;
                    }
                }
            }
        }
    }


}
