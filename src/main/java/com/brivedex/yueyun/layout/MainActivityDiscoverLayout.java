/*
 * Discover tab view: after initialize builds its children through XDesigner, taps on the cover
 * image, the city selector and station list rows are forwarded to the registered callback, with
 * rows passed as StationAreaVO. The host pushes content in through showData, showCity and
 * showWeather. All three touch uiDesigner, so they fail if initialize has not run.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.MainActivityDiscoverLayoutDesigner;
import com.brivedex.yueyun.vo.StationAreaVO;

import java.util.ArrayList;

public class MainActivityDiscoverLayout extends LinearLayout {

    private MainActivityDiscoverLayoutCallBack callBack;

    private XDesigner designer;
    private MainActivityDiscoverLayoutDesigner uiDesigner;

    public MainActivityDiscoverLayout(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML; it does not call initialize, so that
     * still has to be called afterwards.
     */
    public MainActivityDiscoverLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MainActivityDiscoverLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.coverImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.headerLayout();
                }
            }
        });

        uiDesigner.cityLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cityLayout();
                }
            }
        });

        // List rows report a plain Object and each handler casts it to StationAreaVO, so the list
        // must only be filled with that type, as showData does.
        uiDesigner.stationListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object object, int position) {
                if (null != callBack) {
                    callBack.onClickListViewItem((StationAreaVO) object);
                }
            }

            @Override
            public void onLongClick(Object object, int position) {
                if (null != callBack) {
                    callBack.onLongClickListViewItem((StationAreaVO) object);
                }
            }
        });

    }

    /**
     * A null list counts as a failed load: the footer shows the failure text and the rows already
     * shown are left untouched. Any non-null list, even an empty one, is handed to the list and
     * the footer is marked fully loaded.
     */
    public void showData(ArrayList<StationAreaVO> stationAreaVOS) {
        if (null != stationAreaVOS) {
            uiDesigner.stationListView.showData(stationAreaVOS);
            uiDesigner.footLayout.showData("加载完毕");
        } else {
            uiDesigner.footLayout.showData("加载失败");
        }

    }

    public void showCity(String cityName) {
        uiDesigner.cityTextView.setText(cityName);
    }

    /**
     * 显示天气信息
     */
    public void showWeather(String weather) {
        uiDesigner.weatherTv.setText(weather);
    }

    public void setCallBack(MainActivityDiscoverLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityDiscoverLayoutCallBack {
        void headerLayout();

        void cityLayout();

        void onClickListViewItem(StationAreaVO stationAreaVO);

        void onLongClickListViewItem(StationAreaVO stationAreaVO);

    }

}
