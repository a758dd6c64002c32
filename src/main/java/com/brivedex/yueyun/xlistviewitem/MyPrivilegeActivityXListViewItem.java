/*
 * Renders one member coupon row from a MemberPromotionActivityVO and lets the user toggle whether
 * it is selected. initialize builds the views through XDesigner before addListener wires the
 * click, because the listener attaches to a view that the designer creates. showData picks the
 * background by expiry, formats the amount by rule type, and fills the title, validity span and
 * condition text. The click handler flips the VO's select flag in place and hands the same VO to
 * beClick with code 0, so the receiver reads the new state from the object itself.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.xlistviewitem.designer.MyPrivilegeActivityXListViewItemDesigner;

import java.math.BigDecimal;
import java.util.Date;

public class MyPrivilegeActivityXListViewItem extends XBaseRecyclerViewItem {


    private MyPrivilegeActivityXListViewItemDesigner uiDesigner;
    private XDesigner designer;
    private MemberPromotionActivityVO memberPromotionActivityVO;

    public MyPrivilegeActivityXListViewItem(Context context) {
        super(context);
    }


    @Override
    public void initialize() {
        designer = new XDesigner();

        uiDesigner = (MyPrivilegeActivityXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before any data is bound, or on a coupon whose canSelect is false,
                // are ignored and raise no event.
                if (memberPromotionActivityVO != null && memberPromotionActivityVO.isCanSelect()) {
                    memberPromotionActivityVO.setSelect(!memberPromotionActivityVO.isSelect());
                    beClick(memberPromotionActivityVO, 0);
                }
            }
        });
    }

    @Override
    public void showData(Object data) {
        memberPromotionActivityVO = (MemberPromotionActivityVO) data;
        if (memberPromotionActivityVO == null) {
            return;
        }
        // A coupon with no expiry time counts as valid. The comparison is inclusive, so a coupon
        // whose expiry equals the current millisecond still gets coupon_ok.
        if (memberPromotionActivityVO.getExpiringTime() == null ||
                (new Date()).getTime() <= memberPromotionActivityVO.getExpiringTime().getTime()) {
            uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_ok);
        } else {
            uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_no);
        }
        // Rule type 0 shows a ￥ amount plus a minimum-spend line, type 1 shows the discount
        // divided by ten as a rate, and type 2 shows a ￥ amount with a fixed fare label. Any other
        // type leaves the money and minimum-spend views as they were last set.
        if (memberPromotionActivityVO.getPromotionActivity().getRuleType() == 0) {
            uiDesigner.moneyTextView.setPadding(0, 0, 0, 0);
            uiDesigner.moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s50(getContext()));
            // changeTextSize gets the range 0 to 1 and the s25 size, while the whole view uses
            // s50; index 0 of the string is the leading ￥ character.
            uiDesigner.moneyTextView.setText(TextTools.changeTextSize("￥" + memberPromotionActivityVO.getPromotionActivity().getDiscount(), 0, 1, FontSize.s25(getContext())));
            uiDesigner.minConsumeTextView.setText("满" + memberPromotionActivityVO.getPromotionActivity().getDiscountMin() + "元可用");
        } else if (memberPromotionActivityVO.getPromotionActivity().getRuleType() == 1) {
            uiDesigner.moneyTextView.setPadding(0, uiDesigner.padding, 0, 0);
            uiDesigner.moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s40(getContext()));
            // A discount of 85 gives "8.5 折". Dividing a BigDecimal by ten always terminates, so
            // divide needs no rounding mode here.
            uiDesigner.moneyTextView.setText(memberPromotionActivityVO.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
            // The minimum-spend text is blanked so that a recycled row doesn't keep the previous
            // coupon's condition.
            uiDesigner.minConsumeTextView.setText("");
        } else if (memberPromotionActivityVO.getPromotionActivity().getRuleType() == 2) {
            uiDesigner.moneyTextView.setPadding(0, uiDesigner.padding, 0, 0);
            uiDesigner.moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s50(getContext()));
            uiDesigner.moneyTextView.setText(TextTools.changeTextSize("￥" + memberPromotionActivityVO.getPromotionActivity().getDiscount(), 0, 1, FontSize.s25(getContext())));
            uiDesigner.minConsumeTextView.setText("修改票价");
        }
        uiDesigner.titleTextView.setText(memberPromotionActivityVO.getPromotionActivity().getTitle());
        // The validity text reads "• start" from addTime, with "-end" appended only when an expiry
        // time exists; both dates are formatted yyyy.MM.dd.
        String timeStr = "• " + TimeTools2.getStringByDate(memberPromotionActivityVO.getAddTime(), "yyyy.MM.dd");
        if (memberPromotionActivityVO.getExpiringTime() != null) {
            timeStr += "-";
            timeStr += TimeTools2.getStringByDate(memberPromotionActivityVO.getExpiringTime(), "yyyy.MM.dd");
        }
        uiDesigner.timeTextView.setText(timeStr);
        uiDesigner.conditionTextView.setText("• " + memberPromotionActivityVO.getMessage());

        if (memberPromotionActivityVO.getPromotionActivity().getType() == 0) {
            uiDesigner.privilegeTextView.setVisibility(View.GONE);
        } else if (memberPromotionActivityVO.getPromotionActivity().getType() == 1) {//会员优惠
            uiDesigner.privilegeTextView.setVisibility(View.VISIBLE);
            uiDesigner.privilegeTextView.setText("会员专用");
        }
        //始终隐藏优惠标签
        uiDesigner.privilegeTextView.setVisibility(View.GONE);
    }
}
