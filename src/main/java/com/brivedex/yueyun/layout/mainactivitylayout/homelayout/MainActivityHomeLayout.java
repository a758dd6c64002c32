/*
 * Hosts the whole home screen inside a pull-to-refresh container. initialize builds the sections
 * through XDesigner and connects each section's callback. Every event from a section is then
 * forwarded, often under a new name, to a single MainActivityHomeLayoutCallBack. The showXData
 * methods only pass the refresh request on to the matching section. Each forwarder checks the
 * callback when the event fires, so setCallBack may come before or after initialize, and events
 * are dropped while no callback is set. initialize must run first, since every other method goes
 * through uiDesigner.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeLayoutDesigner;
import com.brivedex.yueyun.scrollview.ObservableScrollView;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.AmusementVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryVO;
import com.brivedex.yueyun.vo.WeatherListVO;

import java.util.Date;

public class MainActivityHomeLayout extends SwipeRefreshLayout{
    private XDesigner designer;
    private MainActivityHomeLayoutDesigner uiDesigner;
    private MainActivityHomeLayoutCallBack callBack;

    public MainActivityHomeLayout(Context context){
        super(context);
    }
    public MainActivityHomeLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public void initialize(){
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeLayoutDesigner) designer.design(this, -1);
        // Listeners are attached only after design returns, because they reach into the section
        // views that design creates.
        addListener();
    }

    private void addListener(){
        // Pull-to-refresh on the designer's swipeRefreshLayout is turned on only while the scroll
        // view reports its vertical scroll as clamped. It is turned off again on any scroll event
        // that is not clamped.
        uiDesigner.scrollView.setScrollViewListener(new ObservableScrollView.ObservableScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY, boolean clampedX, boolean clampedY) {
                uiDesigner.swipeRefreshLayout.setEnabled(clampedY);
            }
        });
        // Ad taps pass the tapped AdVO through unchanged.
        uiDesigner.adLayout.setCallBack(new MainActivityHomeAdLayout.MainActivityHomeAdLayoutCallBack() {
            @Override
            public void click(AdVO adVO) {
                if(callBack != null){
                    callBack.clickAdVO(adVO);
                }
            }
        });
        // The search section's clickSearch reaches the host as search, while the start, end and
        // date events keep their names.
        uiDesigner.searchLayout.setCallBack(new MainActivityHomeSearchLayout.MainActivityHomeSearchLayoutCallBack() {
            @Override
            public void clickStart() {
                if(callBack != null){
                    callBack.clickStart();
                }
            }

            @Override
            public void clickEnd() {
                if(callBack != null){
                    callBack.clickEnd();
                }
            }

            @Override
            public void clickDate() {
                if(callBack != null){
                    callBack.clickDate();
                }
            }

            @Override
            public void clickSearch() {
                if(callBack != null){
                    callBack.search();
                }
            }
        });
        // The index from the function section is forwarded as is; no range check happens here.
        uiDesigner.functionLayout.setCallBack(new MainActivityHomeFunctionLayout.MainActivityHomeFunctionLayoutCallBack() {
            @Override
            public void click(int index) {
                if(callBack != null){
                    callBack.clickFunction(index);
                }
            }
        });
        uiDesigner.historyLayout.setCallBack(new MainActivityHomeHistoryLayout.MainActivityHomeHistoryLayoutCallBack() {
            @Override
            public void click(TicketSearchHistoryVO historyVO) {
                if(callBack != null){
                    callBack.clickHistory(historyVO);
                }
            }
        });
        // The weather section's changeCity becomes clickChangeCity on the host.
        uiDesigner.weatherLayout.setCallBack(new MainActivityHomeWeatherLayout.WeatherLayoutCallBack() {
            @Override
            public void changeCity() {
                if(callBack != null){
                    callBack.clickChangeCity();
                }
            }
        });
        // The recommend section's queryMore is reported as clickMoreRecommend.
        uiDesigner.recommendLayout.setCallBack(new MainActivityHomeRecommendLayout.MainActivityHomeRecommendLayoutCallBack() {
            @Override
            public void clickRecommend(AmusementVO amusementVO) {
                if(callBack != null){
                    callBack.clickRecommend(amusementVO);
                }
            }

            @Override
            public void queryMore() {
                if(callBack != null){
                    callBack.clickMoreRecommend();
                }
            }
        });
        // Rent-car and taxi are single views inside the layout, so they use ordinary click
        // listeners instead of a section callback.
        uiDesigner.rentCarIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.rentCar();
                }
            }
        });
        uiDesigner.takingTaxiTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.takingTaxi();
                }
            }
        });
        // The travel section's callback type is named MainActivityHomeScenicSpotsLayoutCallBack;
        // its two events map to clickTravelTitle and clickTravel.
        uiDesigner.travelLayout.setCallBack(new MainActivityHomeTravelLayout.MainActivityHomeScenicSpotsLayoutCallBack() {
            @Override
            public void clickTravelTitle() {
                if(callBack != null){
                    callBack.clickTravelTitle();
                }
            }

            @Override
            public void clickTravel(AmusementVO amusementVO) {
                if(callBack != null){
                    callBack.clickTravel(amusementVO);
                }
            }
        });
        // The localCate and localSpecialty sections use the same event names, clickTitle and
        // click. The host methods add a section prefix so the two stay distinct.
        uiDesigner.localCateLayout.setCallBack(new MainActivityHomeLocalCateLayout.MainActivityHomeLocalCateLayoutCallBack() {
            @Override
            public void clickTitle() {
                if(callBack != null){
                    callBack.clickLocalCateTitle();
                }
            }

            @Override
            public void click(AmusementVO amusementVO) {
                if(callBack != null){
                    callBack.clickLocalCate(amusementVO);
                }
            }
        });
        uiDesigner.localSpecialtyLayout.setCallBack(new MainActivityHomeLocalSpecialtyLayout.MainActivityHomeLocalSpecialtyLayoutCallBack() {
            @Override
            public void clickTitle() {
                if(callBack != null){
                    callBack.clickLocalSpecialtyTitle();
                }
            }

            @Override
            public void click(AmusementVO amusementVO) {
                if(callBack != null){
                    callBack.clickLocalSpecialty(amusementVO);
                }
            }
        });
        // This callback type is MainActivityHomeHotelLayout's own nested interface, even though
        // its name mentions LocalSpecialty.
        uiDesigner.hotelLayout.setCallBack(new MainActivityHomeHotelLayout.MainActivityHomeLocalSpecialtyLayoutCallBack() {
            @Override
            public void clickHotelTitle() {
                if(callBack != null){
                    callBack.clickHotelTitle();
                }
            }

            @Override
            public void clickHotel(AmusementVO amusementVO) {
                if(callBack != null){
                    callBack.clickHotel(amusementVO);
                }
            }
        });
    }

    /**
     * Each show method only delegates to its section. Weather and search receive their values as
     * arguments, and the other sections fetch their data themselves.
     */
    public void showAdData(){
        uiDesigner.adLayout.showData();
    }
    public void showWeatherData(WeatherListVO weatherListVO){
        uiDesigner.weatherLayout.showData(weatherListVO);
    }
    public void showSearchData(TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, Date date){
        uiDesigner.searchLayout.showData(start, end, date);
    }
    public void showHistoryData(){
        uiDesigner.historyLayout.showData();
    }
    public void showRecommendData(){
        uiDesigner.recommendLayout.showData();
    }
    public void showTravelData(){
        uiDesigner.travelLayout.showData();
    }
    public void showLocalCateData(){
        uiDesigner.localCateLayout.showData();
    }
    public void showLocalSpecialtyData(){
        uiDesigner.localSpecialtyLayout.showData();
    }
    public void showHotelData(){
        uiDesigner.hotelLayout.showData();
    }
    /**
     * Replaces any earlier callback. Passing null silences every forwarded event, but the
     * scroll-driven refresh toggle keeps working.
     */
    public void setCallBack(MainActivityHomeLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Single receiver for all home-screen events, with one method per section event. An
     * AmusementVO identifies the item picked in the recommend, travel, localCate, localSpecialty
     * and hotel sections.
     */
    public interface MainActivityHomeLayoutCallBack{
        void clickAdVO(AdVO adVO);
        void clickChangeCity();
        void clickStart();
        void clickEnd();
        void clickDate();
        void search();
        void clickFunction(int index);
        void clickHistory(TicketSearchHistoryVO historyVO);
        void clickRecommend(AmusementVO amusementVO);
        void clickMoreRecommend();
        void rentCar();
        void takingTaxi();
        void clickTravelTitle();
        void clickTravel(AmusementVO amusementVO);
        void clickLocalCateTitle();
        void clickLocalCate(AmusementVO amusementVO);
        void clickLocalSpecialtyTitle();
        void clickLocalSpecialty(AmusementVO amusementVO);
        void clickHotelTitle();
        void clickHotel(AmusementVO amusementVO);
    }
}
