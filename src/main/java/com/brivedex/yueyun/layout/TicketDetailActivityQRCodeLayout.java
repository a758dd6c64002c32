/*
 * Shows an order's ticket codes as ViewPager pages, one TicketDetailActivityQRCodeItemLayout per
 * order item, with the designer's page indicator following the selected page. Two buttons switch
 * every page between QR code and barcode through changeQrCode, which also restyles the buttons.
 * The block is made visible only for order status 2 to 19 with at least one item, and statuses
 * outside that range hide it. uiDesigner.children shares the built pages between showData and
 * changeQrCode, and qrCodeIndex remembers the active mode.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.TicketDetailActivityQRCodeLayoutDesigner;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.ArrayList;

public class TicketDetailActivityQRCodeLayout extends RelativeLayout {


    private XDesigner designer;
    private ViewPagerAdapter adapter;
    /**
     * Starts at -1, which matches neither button index, so the first changeQrCode(0) after the
     * pages exist applies its styling.
     */
    private int qrCodeIndex = -1;
    private TicketDetailActivityQRCodeLayoutDesigner uiDesigner;

    public TicketDetailActivityQRCodeLayout(Context context) {
        super(context);
    }

    public TicketDetailActivityQRCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double padding00, double padding01, double padding10, double padding11) {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityQRCodeLayoutDesigner) designer.design(this, -1, padding00, padding01, padding10, padding11);
        addListener();
    }


    private void addListener() {
        uiDesigner.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator's selection in step with the visible page.
                uiDesigner.pppLayout.setCurrentSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        uiDesigner.qrCodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQrCode(0);
            }
        });
        uiDesigner.barCodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQrCode(1);
            }
        });
    }


    public void showData(OrderVO orderVO) {
        // A null order, or an in-range order with no items, leaves the visibility as it was.
        if (orderVO != null) {
            if (orderVO.getStatus() >= 2 && orderVO.getStatus() < 20) {
                if (orderVO.getItems() != null && orderVO.getItems().size() > 0) {
                    uiDesigner.layout.setVisibility(VISIBLE);
                    // The indicator is given the item count and one percent of screen height.
                    uiDesigner.pppLayout.showData(orderVO.getItems().size(), uiDesigner.screenH * 0.01);
                    ArrayList<View> viewArrayList = new ArrayList<>();
                    for (int i = 0; i < orderVO.getItems().size(); i++) {
                        TicketDetailActivityQRCodeItemLayout qrCodeItemLayout = new TicketDetailActivityQRCodeItemLayout(getContext());
                        viewArrayList.add(qrCodeItemLayout);
                        qrCodeItemLayout.initialize();
                        OrderItemVO orderItemVO = orderVO.getItems().get(i);
                        // The gate comes from the item's extra data under key TKCheckGate, the
                        // code content from its barcode, and the caption from the passenger name.
                        qrCodeItemLayout.showData(JSONTools.getValueByKey(orderItemVO.getExtra(), "TKCheckGate"), orderItemVO.getBarcode(), orderItemVO.getPassenger().getName());
                    }
                    // Stored on the designer so changeQrCode can reach the pages; until this is
                    // set, button clicks are ignored.
                    uiDesigner.children = viewArrayList;
                    adapter = new ViewPagerAdapter(viewArrayList);
                    uiDesigner.viewPager.setAdapter(adapter);
                    // Requests QR mode once the pages exist; the guards in changeQrCode decide
                    // whether it applies.
                    changeQrCode(0);
                }
            } else {
                uiDesigner.layout.setVisibility(GONE);
            }
        }
    }


    private void changeQrCode(int index) {
        // Before showData has built pages there is nothing to switch, and qrCodeIndex stays
        // unchanged so a later call still applies.
        if (uiDesigner.children==null){
            return;
        }
        // A request for the current mode returns here, so restyling and page switching happen only
        // on a change.
        if (qrCodeIndex == index) {
            return;
        }
        qrCodeIndex = index;
        // Index 0 gives the QR button the highlighted background, THEME_GREEN text and its active
        // icon, and greys out the barcode button; any other index does the reverse.
        if (qrCodeIndex == 0) {
            Glide.with(this.getContext()).load(R.mipmap.icon_qr_code).into(uiDesigner.qrCodeBtn.getIconIv());
            uiDesigner.qrCodeBtn.setBackgroundResource(R.drawable.sha_blue2_luceney_r24);
            uiDesigner.qrCodeBtn.getTextTv().setTextColor(XColor.THEME_GREEN);

            uiDesigner.barCodeBtn.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
            uiDesigner.barCodeBtn.getTextTv().setTextColor(XColor.TEXT_GRAY2);
            Glide.with(this.getContext()).load(R.drawable.ic_barcode).into(uiDesigner.barCodeBtn.getIconIv());
        } else {
            Glide.with(this.getContext()).load(R.drawable.ic_qrcode).into(uiDesigner.qrCodeBtn.getIconIv());
            uiDesigner.qrCodeBtn.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
            uiDesigner.qrCodeBtn.getTextTv().setTextColor(XColor.TEXT_GRAY2);

            uiDesigner.barCodeBtn.setBackgroundResource(R.drawable.sha_blue2_luceney_r24);
            uiDesigner.barCodeBtn.getTextTv().setTextColor(XColor.THEME_GREEN);
            Glide.with(this.getContext()).load(R.mipmap.icon_bar_code).into(uiDesigner.barCodeBtn.getIconIv());

        }
        // Only item layouts are switched, and each receives the same index.
        for (View view:uiDesigner.children){
            if (view instanceof TicketDetailActivityQRCodeItemLayout){
                ((TicketDetailActivityQRCodeItemLayout) view).changeQrCode(index);
            }
        }
    }
}
