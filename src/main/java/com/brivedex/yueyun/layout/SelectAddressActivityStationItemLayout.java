/*
 * A tappable list row that shows one station's name and reports taps back with that station.
 * showData marks the row as current, with a visible image and blue text, when its third code
 * equals the current station's third code. initialize must run before showData or any tap.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.SelectAddressActivityStationItemLayoutDesigner;
import com.brivedex.yueyun.vo.StationVO;

public class SelectAddressActivityStationItemLayout extends MRelativeLayout{

    private SelectAddressActivityStationItemLayoutCallBack callBack;
    private SelectAddressActivityStationItemLayoutDesigner uiDesigner;
    private XDesigner designer;

    /**
     * The station from the last showData call; it is passed to the callback on tap.
     */
    private StationVO stationVO;

    public SelectAddressActivityStationItemLayout(Context context) {
        super(context);
    }

    /**
     * Builds the row's views through XDesigner and wires the click listener. Until this runs,
     * uiDesigner is null.
     */
    public void initialize(double marginLeft,double marginTop,double screenW,double screenH){
        designer = new XDesigner();
        uiDesigner = (SelectAddressActivityStationItemLayoutDesigner)designer.design(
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
                    callBack.click(stationVO);
            }
        });
    }

    /**
     * stationVO must not be null, because its name is read directly. nowStationVO may be null, in
     * which case the row is always unhighlighted.
     */
    public void showData(StationVO stationVO,StationVO nowStationVO){
        this.stationVO = stationVO;
        uiDesigner.nameTextView.setText(stationVO.getName());
        // Stations match by third code only, not by object identity. The current station's third
        // code must not be null, since equals is called on it.
        if(nowStationVO != null && nowStationVO.getThirdCode().equals(stationVO.getThirdCode())){
            uiDesigner.seleceImageView.setVisibility(VISIBLE);
            uiDesigner.nameTextView.setTextColor(XColor.TEXT_BLUE3);
        }else {
            uiDesigner.seleceImageView.setVisibility(GONE);
            uiDesigner.nameTextView.setTextColor(XColor.TEXT_BLACK);
        }
    }

    public void setCallBack(SelectAddressActivityStationItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectAddressActivityStationItemLayoutCallBack{
        void click(StationVO vo);
    }
}
