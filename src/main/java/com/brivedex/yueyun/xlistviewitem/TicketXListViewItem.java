/*
 * Binds one TicketVO into a ticket list row. initialize lays out the views through XDesigner and
 * attaches listeners that report either the ticket or an empty string, together with an action
 * code. showData then stores the ticket and sets the departure time, the hours until departure,
 * the trip-category label, the stations, the price layout, the tickets left, the bus type and the
 * discount-ticket tags. The listeners read the stored field at tap time, so a tap reports a ticket
 * only after showData has run.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.TicketVO;
import com.brivedex.yueyun.xlistviewitem.designer.TicketXListViewItemDesigner;

import java.util.ArrayList;
import java.util.Date;

public class TicketXListViewItem extends XBaseRecyclerViewItem {
    private XDesigner designer;
    private TicketXListViewItemDesigner uiDesigner;
    private TicketVO ticketVO;

    public TicketXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TicketXListViewItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        // Codes passed to beClick: 0 with the ticket from the main and ssc layouts; 1 with an
        // empty string from the ssc left image, left text and bus-time text; 2 with the ticket
        // from the round-trip price.
        uiDesigner.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick(ticketVO, 0);
            }
        });

        uiDesigner.sscContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick(ticketVO, 0);
            }
        });

        uiDesigner.sscLeftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick("", 1);
            }
        });

        uiDesigner.sscLeftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick("", 1);
            }
        });

        uiDesigner.sscBusTimeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick("", 1);
            }
        });

        uiDesigner.roundPriceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick(ticketVO, 2);
            }
        });

        uiDesigner.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                beLongClick("", 0);
                // Returning false leaves the long press unconsumed, so Android can still deliver
                // the ordinary click when the finger lifts.
                return false;
            }
        });
    }

    //    ssc （特殊处理）
    @Override
    public void showData(Object data) {
        ticketVO = (TicketVO) data;

        // The ssc layout is hidden on every bind, whatever the branch below sets.
        uiDesigner.sscContentLayout.setVisibility(View.GONE);
        // Only an IsLineSchedule value of exactly "1" shows the left text. In that case the left
        // image is made invisible, so it keeps its space. A null or any other value removes all
        // three views.
        if (ticketVO != null && ticketVO.getIsLineSchedule() != null
                && ticketVO.getIsLineSchedule().equals("1")) {
            uiDesigner.sscLeftImageView.setVisibility(View.INVISIBLE);
            uiDesigner.sscBeforeByCarTextView.setVisibility(View.GONE);
            uiDesigner.sscLeftTextView.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.sscLeftImageView.setVisibility(View.GONE);
            uiDesigner.sscBeforeByCarTextView.setVisibility(View.GONE);
            uiDesigner.sscLeftTextView.setVisibility(View.GONE);
        }

        uiDesigner.timeTextView.setText(ticketVO.getDepartureTime());

        // The date and the departure time are joined with a space to match the "yyyy-MM-dd HH:mm"
        // pattern, and TimeTools.getSpaceHour turns the parsed date into the hint text.
        Date ticketDate = TimeTools2.getDateByString(ticketVO.getDate() + " " + ticketVO.getDepartureTime(), "yyyy-MM-dd HH:mm");
        String ticketTime = TimeTools.getSpaceHour(ticketDate);
        uiDesigner.tipTimeTv.setText(ticketTime);

        // 出行方式的勾选
        switch (ticketVO.getCategoryId()) {
            // Ids 1 and 5 share the bus layout: the passing stations and the ticket code become
            // visible, and all four customization views are removed.
            case 1:
            case 5:
                uiDesigner.tripCategoryTv.setText("班车出行");
                uiDesigner.tripCategoryTv.setBackgroundResource(R.drawable.sha_orange_r24);
                uiDesigner.passStationTv.setText(String.format("途经站：%s", ticketVO.getNodes()));
                uiDesigner.busTimeTv.setText(String.format("%s次", ticketVO.getTicketCode()));
                uiDesigner.passStationTv.setVisibility(View.VISIBLE);
                uiDesigner.busTimeTv.setVisibility(View.VISIBLE);
                uiDesigner.customizationDepartTv.setVisibility(View.GONE);
                uiDesigner.customizationDepartPathTv.setVisibility(View.GONE);
                uiDesigner.customizationDestinationTv.setVisibility(View.GONE);
                uiDesigner.customizationDestinationPathTv.setVisibility(View.GONE);
                break;
            // Id 2 is the reverse: the stations and code are removed and the customization views
            // are shown, with a different label and background.
            case 2:
                uiDesigner.tripCategoryTv.setText("定制路线");
                uiDesigner.tripCategoryTv.setBackgroundResource(R.drawable.sha_theme_green_r24);
                uiDesigner.passStationTv.setVisibility(View.GONE);
                uiDesigner.busTimeTv.setVisibility(View.GONE);
                uiDesigner.customizationDepartTv.setVisibility(View.VISIBLE);
                uiDesigner.customizationDepartPathTv.setVisibility(View.VISIBLE);
                uiDesigner.customizationDestinationTv.setVisibility(View.VISIBLE);
                uiDesigner.customizationDestinationPathTv.setVisibility(View.VISIBLE);
                break;
            // Any other id changes nothing here, so these views keep whatever an earlier bind on
            // this reused row left in them.
            default:
                break;
        }

        uiDesigner.startStationTextView.setText(ticketVO.getStartStationName());
//        判断是否是往返弹框，直接显示往返价格
        if (ticketVO.isRound() && ticketVO.getRoundTripPrice() != 0) {
//          隐藏原价
            uiDesigner.priceTextView.setVisibility(View.GONE);
            // The round-trip layout is used only when isRound() is true and the round-trip price
            // is nonzero. It hides the main and original prices and shows the single and
            // round-trip prices instead.
            uiDesigner.originalPriceTv.setVisibility(View.GONE);

//          单程价格显示
            uiDesigner.singlePriceTv.setVisibility(View.VISIBLE);
            uiDesigner.roundPriceTv.setVisibility(View.VISIBLE);

            // The single price prefers the discounted price when one is present and falls back to
            // the regular price; the round-trip text is the same in both cases.
            if (ticketVO.getFavoPrice() != null) {
                uiDesigner.singlePriceTv.setText("单程￥" + ticketVO.getFavoPrice());
                uiDesigner.roundPriceTv.setText("往返￥" + ticketVO.getRoundTripPrice());
            } else {
                uiDesigner.singlePriceTv.setText("单程￥" + ticketVO.getPrice());
                uiDesigner.roundPriceTv.setText("往返￥" + ticketVO.getRoundTripPrice());
            }

        } else {
            // In the one-way layout, a discounted price becomes the main price and the regular
            // price is shown beside it. Without a discounted price, the regular price is the main
            // price and the original-price view is removed.
            uiDesigner.priceTextView.setVisibility(View.VISIBLE);
            uiDesigner.singlePriceTv.setVisibility(View.GONE);
            uiDesigner.roundPriceTv.setVisibility(View.GONE);
            // 原价
            if (ticketVO.getFavoPrice() != null) {
                uiDesigner.priceTextView.setText(String.format("￥%s", ticketVO.getFavoPrice()));
                uiDesigner.originalPriceTv.setText(ticketVO.getPrice());
                uiDesigner.originalPriceTv.setVisibility(View.VISIBLE);
            } else {
                uiDesigner.priceTextView.setText(String.format("￥%s", ticketVO.getPrice()));
                uiDesigner.originalPriceTv.setVisibility(View.GONE);
            }

        }
        uiDesigner.endStationTextView.setText(ticketVO.getDestinationStationName());
        uiDesigner.ticketCountTv.setText(String.format("%s张", ticketVO.getTicketsLeft()));
        // A null or empty bus type shows "--".
        uiDesigner.carTypeTv.setText(ticketVO.getBusType() == null || ticketVO.getBusType().length() == 0 ? "--" : ticketVO.getBusType());

        // showTicketTypes
        float favoPrice = ticketVO.getStuPrice();
        // A student price above 0 adds the student tag, and a non-null discounted price adds the
        // discount tag. A ticket with stuPrice 12.5 and a discount therefore gets both tags, in
        // that order; with neither, the list stays empty.
        ArrayList<String> favoTicketTypes = new ArrayList<>();
        if (favoPrice > 0)
            favoTicketTypes.add("学生票");
        if (ticketVO.getFavoPrice() != null) {
            favoTicketTypes.add("优惠票");
            uiDesigner.showFavoTicketTypes(favoTicketTypes);
        }

        // This call runs in every case, so an empty list also reaches showFavoTicketTypes.
        uiDesigner.showFavoTicketTypes(favoTicketTypes);
    }
}
