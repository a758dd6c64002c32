/*
 * Renders the price breakdown for a return-ticket purchase and reports taps on the spacer area
 * through a callback. initialize() must run first to create uiDesigner and wire that spacer. Each
 * showData() call clears the rows and rebuilds them in a fixed order: outbound fare, return fare,
 * outbound insurance, return insurance, then promotion. Each row is a
 * BuyTicketActivityPriceDetailItemLayout that takes a label and a value string.
 */
package com.brivedex.yueyun.layout.buyreturnticketactivitylayout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.designer.BuyReturnTicketActivityPriceDetailLayoutDesigner;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailItemLayout;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;

public class BuyReturnTicketActivityPriceDetailLayout extends RelativeLayout {

    private XDesigner designer;
    private BuyReturnTicketActivityPriceDetailLayoutDesigner uiDesigner;
    private BuyReturnTicketActivityPriceDetailLayoutCallBack callBack;

    public BuyReturnTicketActivityPriceDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w ,double h) {
        designer = new XDesigner();
        uiDesigner = (BuyReturnTicketActivityPriceDetailLayoutDesigner) designer.design(this, -1, Double.valueOf(x),Double.valueOf(y),Double.valueOf(w),Double.valueOf(h));
        addListener();
    }

    private void addListener() {
        // Only the spacer view is clickable here; the host decides what a tap on it means, for
        // example closing the panel.
        uiDesigner.priceDetailSpaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.clickSpaceView();
                }
            }
        });
    }

    /**
     * go and back are the passenger counts shown beside each insurance price. goPrice and
     * backPrice are shown as given. Any argument can cause its row to be omitted, so the rebuilt
     * list may hold anywhere from zero to five rows.
     */
    public void showData(MemberPromotionActivityVO promotionActivityVO , int go, int back , InsuranceVO goInsuranceVO , InsuranceVO backInsuranceVO, float goPrice, float backPrice){
        // Removes the previous rows first so that repeated calls replace the breakdown instead of
        // appending to it.
        uiDesigner.priceDetailTicketTypeLayout.removeAllViews();
        uiDesigner.itemLayouts.clear();
        // A fare of exactly 0 hides its row. The value is built by float-to-string concatenation,
        // so 45f appears as "45.0" and 45.5f as "45.5".
        if(goPrice !=0){
            BuyTicketActivityPriceDetailItemLayout itemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(itemLayout);
            uiDesigner.itemLayouts.add(itemLayout);
            // Every row gets a top offset of space*2 and fills the parent's width, which spaces
            // the rows evenly.
            itemLayout.initialize(0, uiDesigner.space*2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            itemLayout.showData("去程票价",goPrice+"");
        }
        if(backPrice !=0){
            BuyTicketActivityPriceDetailItemLayout itemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(itemLayout);
            uiDesigner.itemLayouts.add(itemLayout);
            itemLayout.initialize(0, uiDesigner.space*2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            itemLayout.showData("回程票价",backPrice+"");
        }
        // An insurance row is shown only when the object is non-null and its id is not -1. The
        // value joins the price, an "x" and the passenger count, for example a price of 2 for 3
        // outbound passengers reads "2x3人".
        if(goInsuranceVO!=null&&goInsuranceVO.getId()!=-1){
            BuyTicketActivityPriceDetailItemLayout itemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(itemLayout);
            uiDesigner.itemLayouts.add(itemLayout);
            itemLayout.initialize(0, uiDesigner.space*2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            itemLayout.showData(goInsuranceVO.getName(),goInsuranceVO.getPrice()+"x"+go+"人");
        }
        if(backInsuranceVO!=null&&backInsuranceVO.getId()!=-1){
            BuyTicketActivityPriceDetailItemLayout itemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(itemLayout);
            uiDesigner.itemLayouts.add(itemLayout);
            itemLayout.initialize(0, uiDesigner.space*2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            itemLayout.showData(backInsuranceVO.getName(),backInsuranceVO.getPrice()+"x"+back+"人");
        }
        // The promotion row uses the activity title as its label and puts the discount between "减"
        // and "元", for example a discount of 5 reads "减5元". It assumes getPromotionActivity()
        // returns a non-null object whenever promotionActivityVO is non-null.
        if(promotionActivityVO!=null){
            BuyTicketActivityPriceDetailItemLayout itemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(itemLayout);
            uiDesigner.itemLayouts.add(itemLayout);
            itemLayout.initialize(0, uiDesigner.space*2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            itemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(),"减"+promotionActivityVO.getPromotionActivity().getDiscount()+"元");
        }
    }

    public interface BuyReturnTicketActivityPriceDetailLayoutCallBack{
        void clickSpaceView();
    }

    public void setCallBack(BuyReturnTicketActivityPriceDetailLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
