/*
 * Shows a recycler list of nearby station areas and passes taps on its rows to a registered
 * listener. initialize() has to run before showData(), because it builds the view tree through
 * XDesigner and attaches the item callback. After that, the host sends lists to showData() and
 * gets the tapped StationAreaVO back through CallBack.
 */
package com.brivedex.yueyun.features.main.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.features.main.poi.designer.NearStationLayoutDesigner;
import com.brivedex.yueyun.vo.StationAreaVO;

import java.util.ArrayList;

public class NearStationLayout extends RelativeLayout {
    public NearStationLayout(Context context) {
        super(context);
    }

    public NearStationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private XDesigner designer;
    private NearStationLayoutDesigner uiDesigner;

    public void initialize(){
        designer = new XDesigner();
        uiDesigner = (NearStationLayoutDesigner)designer.design(this,-1);
        addListener();
    }

    private void addListener(){
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object o, int position) {
                // The tapped item object is cast to StationAreaVO. If no CallBack has been set,
                // taps are dropped without any effect.
                if (callBack!=null)callBack.clickStationArea((StationAreaVO) o);
            }

            @Override
            public void onLongClick(Object o, int position) {

            }
        });
    }

    public void showData(ArrayList<StationAreaVO> list){
        // A null list is replaced with an empty one, so the recycler is cleared rather than left
        // showing the previous rows.
        if (list==null){
            list=new ArrayList<>(0);
        }
        uiDesigner.recyclerView.showData(list);
    }


    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void clickStationArea(StationAreaVO stationAreaVO);
    }
}
