/*
 * Wraps the insurance selection screen: initialize builds the widgets through
 * SelectInsuranceActivityLayoutDesigner and wires their events, and each event is forwarded to the
 * callback given to setCallBack. Pulling up asks for more data, the top bar's back button closes
 * the screen, the confirm text calls clickConfirm, and tapping a list row hands on its
 * InsuranceVO. showData fills the list with the rows the owner has loaded.
 */
package com.brivedex.yueyun.layout.selectinsuranceactivitylayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.selectinsuranceactivitylayout.designer.SelectInsuranceActivityLayoutDesigner;
import com.brivedex.yueyun.vo.InsuranceVO;

import java.util.ArrayList;

/**
 * Design：选择保险Activity的布局
 */
public class SelectInsuranceActivityLayout extends LinearLayout {

    public SelectInsuranceActivityLayoutDesigner uiDesigner;
    private XDesigner designer;
    private SelectInsuranceActivityLayoutCallBack callBack;

    public SelectInsuranceActivityLayout(Context context) {
        super(context);
    }

    /**
     * Must run before showData, since uiDesigner is null until design returns; addListener follows
     * because it reads those widgets. setCallBack may come before or after, as every handler
     * checks callBack only at click time.
     */
    public void initialize() {
        this.designer = new XDesigner();
        this.uiDesigner = (SelectInsuranceActivityLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        // Pull-down is left empty; only pull-up asks the callback to load data.
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullDownRefresh() {
            }

            @Override
            public void pullUpRefresh() {
                if (callBack != null)
                    callBack.loadData();
            }
        });
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int index) {
                // index 0 is the left (back) button
                if (index == 0) {
                    if (callBack != null)
                        callBack.finishActivity();
                }
            }
        });
        uiDesigner.confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.clickConfirm();
            }
        });
        // The bean is cast to InsuranceVO, so the list must only hold the items passed to
        // showData.
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object bean, int position) {
                if (callBack != null)
                    callBack.clickInsurance((InsuranceVO) bean);
            }

            @Override
            public void onLongClick(Object bean, int position) {

            }
        });
    }

    public void showData(ArrayList<InsuranceVO> datas) {
        uiDesigner.recyclerView.showData(datas);
    }

    public void setCallBack(SelectInsuranceActivityLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectInsuranceActivityLayoutCallBack {
        void finishActivity();

        void clickConfirm();

        void clickInsurance(InsuranceVO detail);

        void loadData();
    }
}
