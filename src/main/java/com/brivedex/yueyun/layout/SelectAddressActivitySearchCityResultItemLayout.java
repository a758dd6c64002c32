/*
 * A tappable list row that shows one search-history item by name and reports taps back with that
 * same item. showData stores the item and picks its label, preferring the station name over the
 * city name. select only recolours the label and toggles the tick image. initialize must run
 * before showData, select or any tap, because it builds the views those methods use and wires the
 * click listener.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.SelectAddressActivitySearchCityResultItemLayoutDesigner;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

public class SelectAddressActivitySearchCityResultItemLayout extends MRelativeLayout{


    /**
     * Optional listener; when it is null, a tap is ignored.
     */
    private SelectAddressActivitySearchCityResultItemLayoutCallBack callBack;
    private SelectAddressActivitySearchCityResultItemLayoutDesigner uiDesigner;
    private XDesigner designer;

    /**
     * The item passed to the last showData call, possibly null; a tap hands exactly this object to
     * the callback.
     */
    private TicketSearchHistoryItemVO itemVO;

    public SelectAddressActivitySearchCityResultItemLayout(Context context) {
        super(context);
    }

    /**
     * Builds the row's child views through XDesigner, with -1 as the second argument, and then
     * attaches the click handler. It must be called once before any other method, since uiDesigner
     * is null until then.
     */
    public void initialize(double marginLeft,double marginTop,double screenW,double screenH){
        designer = new XDesigner();
        uiDesigner = (SelectAddressActivitySearchCityResultItemLayoutDesigner)designer.design(
                this,-1,marginLeft,marginTop,
                screenW,screenH
        );
        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null)
                    callBack.click(itemVO);
            }
        });
    }

    /**
     * A null item shows a fixed error text, and a later tap still reports null. Otherwise the
     * station name wins whenever a station is set, and the city name is used only when the station
     * is null.
     */
    public void showData(TicketSearchHistoryItemVO itemVO){
        this.itemVO = itemVO;
        if(this.itemVO == null)
            uiDesigner.nameTextView.setText("未知错误");
        else {
            if(this.itemVO.getStation() != null)
                uiDesigner.nameTextView.setText(this.itemVO.getStation().getName());
            else if(this.itemVO.getCity() != null)
                uiDesigner.nameTextView.setText(this.itemVO.getCity().getName());
            else {
                if(this.itemVO.getStation() == null)
                    uiDesigner.nameTextView.setText("未知错误");
                else
                    uiDesigner.nameTextView.setText(this.itemVO.getStation().getName());
            }
        }

    }

    /**
     * A selected row gets green text and a visible tick image. An unselected row gets black text,
     * and its tick is set to GONE so it takes no space.
     */
    public void select(boolean isSelect){
        if(isSelect){
            uiDesigner.nameTextView.setTextColor(XColor.TEXT_GREEN);
            uiDesigner.selectImageView.setVisibility(VISIBLE);
        }else {
            uiDesigner.nameTextView.setTextColor(XColor.TEXT_BLACK);
            uiDesigner.selectImageView.setVisibility(GONE);
        }
    }

    public void setCallBack(SelectAddressActivitySearchCityResultItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectAddressActivitySearchCityResultItemLayoutCallBack{
        void click(TicketSearchHistoryItemVO vo);
    }
}
