/*
 * Shows the home screen's weather block: city, temperature, an icon and a description taken from
 * the first entry of a WeatherListVO. initialize builds the views through XDesigner and makes the
 * city area a click target that asks the callback to change the city. showData fills the block
 * from the data, or shows "--" placeholders when it gets null.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeWeatherLayoutDesigner;
import com.brivedex.yueyun.tools.WeatherTools;
import com.brivedex.yueyun.vo.WeatherListVO;
import com.brivedex.yueyun.vo.WeatherVO;

/**
 * MainActivity首页天气模块
 */

public class MainActivityHomeWeatherLayout extends RelativeLayout {
    private WeatherLayoutCallBack callBack;

    private XDesigner designer;
    private MainActivityHomeWeatherLayoutDesigner uiDesigner;

    public MainActivityHomeWeatherLayout(Context context) {
        super(context);
    }

    /**
     * Must be called before showData, which writes into the uiDesigner views created here; this
     * designer is given no explicit bounds.
     */
    public void initialize() {
        /*构建布局设计者*/
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeWeatherLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    /*添加监听*/
    private void addListener() {
        uiDesigner.cityLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping the city does nothing.
                if (callBack != null) {
                    callBack.changeCity();
                }
            }
        });
    }

    /*展示数据*/
    public void showData(WeatherListVO listVO) {
        // A null list is treated as a failed weather query and switches every field to a
        // placeholder.
        if (listVO != null) {/*查询成功，加载天气*/
            //获取第一个天气实体
            WeatherVO vo = listVO.getLives().get(0);
            /*城市*/
            uiDesigner.cityTextView.setText(vo.getCity());
            /*温度*/
            uiDesigner.temperatureTextView.setText(vo.getTemperature() + "℃");
            /*天气图标*/
            int resId = WeatherTools.getResId(vo.getWeather());
            // WeatherTools returns -1 when it has no icon for the weather text; the icon is then
            // hidden instead of keeping an old one.
            if (resId != -1) {/*找到资源*/
                uiDesigner.weatherImageView.setImageResource(resId);
                // Set to visible again because an earlier call may have hidden the icon.
                uiDesigner.weatherImageView.setVisibility(VISIBLE);
            } else {/*没找到*/
                uiDesigner.weatherImageView.setVisibility(GONE);
            }
            /*天气描述*/
            uiDesigner.weatherTextView.setText(vo.getWeather());
        } else {/*查询失败*/
            /*城市*/
            uiDesigner.cityTextView.setText("--");
            /*温度*/
            uiDesigner.temperatureTextView.setText("--℃");
            /*天气图标*/
            uiDesigner.weatherImageView.setVisibility(GONE);
            /*天气描述*/
            uiDesigner.weatherTextView.setText("--");
        }
    }

    public void setCallBack(WeatherLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface WeatherLayoutCallBack {
        //点击更换城市
        void changeCity();
    }
}
