/*
 * Shows the home screen's hotel section from AmusementManager.getHotelVOs. When that list is null
 * or empty the section is hidden. Otherwise each VO is written into an item layout, with new items
 * created when the designer's set runs short and surplus items hidden. Title taps and item taps go
 * to one callback, and item taps carry the clicked AmusementVO. initialize must come before
 * showData.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeHotelLayoutDesigner;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class MainActivityHomeHotelLayout extends RelativeLayout{
    private XDesigner designer;
    private MainActivityHomeHotelLayoutDesigner uiDesigner;
    private MainActivityHomeLocalSpecialtyLayoutCallBack callBack;
    private ArrayList<AmusementVO> hotelVOs;
    public MainActivityHomeHotelLayout(Context context){
        super(context);
    }
    public MainActivityHomeHotelLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    public void initialize(double weight, double height, double leftMargin, double rightMargin){
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeHotelLayoutDesigner)
                designer.design(this, -1, weight, height, leftMargin, rightMargin);
        addListener();
    }
    private void addListener(){
        uiDesigner.titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.clickHotelTitle();
                }
            }
        });
        // This covers only the items that exist now; showData calls it again after appending
        // items.
        for (MainActivityHomeHotelItemLayout itemLayout : uiDesigner.itemLayouts){
            itemLayout.setCallBack(new MainActivityHomeHotelItemLayout.MainActivityHomeHotelItemLayoutCallBack() {
                @Override
                public void clickRecommendItemItem(AmusementVO amusementVO) {
                    if(callBack != null){
                        callBack.clickHotel(amusementVO);
                    }
                }
            });
        }
    }
    public void showData(){
        hotelVOs = AmusementManager.getHotelVOs();
        if(hotelVOs == null || hotelVOs.size() == 0){
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Existing slots are refilled in order, and once the index passes their count
            // initializeItem appends a new one. With 2 designer items and 5 hotels, items at index
            // 2 to 4 are created here.
            for(int i = 0; i < hotelVOs.size(); i++){
                if(i < uiDesigner.itemLayouts.size()){
                    uiDesigner.itemLayouts.get(i).showData(hotelVOs.get(i));
                } else {
                    initializeItem(hotelVOs.get(i));
                }
            }
            // Every index below the list size now has an item, because the loop above grew
            // itemLayouts to at least that length.
            for(int i = 0; i < hotelVOs.size(); i++){
                uiDesigner.itemLayouts.get(i).setVisibility(VISIBLE);
            }
            // Items left over from an earlier, longer list are hidden rather than removed, so a
            // later call can reuse them.
            for(int i = hotelVOs.size(); i < uiDesigner.itemLayouts.size(); i++){
                uiDesigner.itemLayouts.get(i).setVisibility(GONE);
            }
            // This registers the title listener and every item callback again, so items created
            // above also relay clicks. On older items the new callback simply replaces the earlier
            // one.
            addListener();
        }
    }
    private void initializeItem(AmusementVO hotelVO){
        MainActivityHomeHotelItemLayout itemLayout = new MainActivityHomeHotelItemLayout(getContext());
        // The id is the item's index, taken before it joins the list: with 3 items present the new
        // one gets id 3.
        itemLayout.setId(uiDesigner.itemLayouts.size());
        uiDesigner.contentLayout.addView(itemLayout);
        uiDesigner.itemLayouts.add(itemLayout);
        itemLayout.initialize(0, 0,
                XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        itemLayout.showData(hotelVO);
    }
    public void setCallBack(MainActivityHomeLocalSpecialtyLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeLocalSpecialtyLayoutCallBack{
        void clickHotelTitle();
        void clickHotel(AmusementVO amusementVO);
    }
}
