/*
 * Binds one member promotion, drawn as a coupon card, to a list row. showData picks the card
 * background and text colors from whether the promotion can be selected. It then formats the
 * amount area by rule type and fills in the title, validity period and condition lines. A click on
 * a selectable card flips the selected flag on the shared promotion object before reporting it
 * through beClick with code 0, so the listener already sees the new state.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.xlistviewitem.designer.SelectPrivilegeActivityListItemDesigner;

import java.math.BigDecimal;

public class SelectPrivilegeActivityListItem extends XBaseRecyclerViewItem {

    private XDesigner designer;
    private SelectPrivilegeActivityListItemDesigner uiDesigner;

    private MemberPromotionActivityVO memberPromotionActivityVO;

    public SelectPrivilegeActivityListItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (SelectPrivilegeActivityListItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {


        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card that cannot be selected swallows the click entirely, so no callback
                // reaches the listener.
                if (memberPromotionActivityVO.isCanSelect()) {
                    memberPromotionActivityVO.setSelect(!memberPromotionActivityVO.isSelect());
                    beClick(memberPromotionActivityVO, 0);
                }
            }
        });
    }

    @Override
    public void showData(Object data) {

        memberPromotionActivityVO = (MemberPromotionActivityVO) data;

        // 容错
        if (memberPromotionActivityVO == null) {
            return;
        }


        // 设置背景
        if (!memberPromotionActivityVO.isCanSelect()) {
            uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_no);
        } else {
            uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_ok);
        }



        // 可选
        if (memberPromotionActivityVO.isCanSelect()) {

            // 选中
            if (memberPromotionActivityVO.isSelect()) {
                uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_no);

                // 设置文本颜色
                uiDesigner.moneyTextView.setTextColor(XColor.THEME_GREEN);
                uiDesigner.minConsumeTextView.setTextColor(XColor.THEME_GREEN);
            }

            // 未选中
            else {
                uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_ok);

                // 设置文本颜色
                uiDesigner.moneyTextView.setTextColor(XColor.THEME_GREEN);
                uiDesigner.minConsumeTextView.setTextColor(XColor.THEME_GREEN);


            }
        }

        // 不可选
        else {
            uiDesigner.contentLayout.setBackgroundResource(R.mipmap.coupon_no);

            // 设置文本颜色
            uiDesigner.moneyTextView.setTextColor(XColor.TEXT_BLACK);
            uiDesigner.minConsumeTextView.setTextColor(XColor.TEXT_BLACK);
        }



        //--------------------------------------------------------------------------
        // 价格
        int type = memberPromotionActivityVO.getPromotionActivity().getRuleType();

        // 整钱减价
        if (type == 0) {

            // Unit 0 in setTextSize is pixels, so the FontSize values are used as raw pixel sizes.
            // The amount sits flush at the top here, while types 1 and 2 add uiDesigner.padding
            // above it.
            uiDesigner.moneyTextView.setPadding(0, 0, 0, 0);
            uiDesigner.moneyTextView.setTextSize(0,  FontSize.s50(getContext()));


            // changeTextSize over the range 0 to 1 shrinks only the leading ￥ sign to the s25
            // size, so the number itself stays at s50.
            uiDesigner.moneyTextView.setText(
                    TextTools.changeTextSize("￥" + memberPromotionActivityVO.getPromotionActivity().getDiscount(), 0, 1, FontSize.s25(getContext())));

            uiDesigner.minConsumeTextView.setText("满" + memberPromotionActivityVO.getPromotionActivity().getDiscountMin() + "元可用");
        }


        // 折扣
        else if (type == 1) {

            uiDesigner.moneyTextView.setPadding(0, uiDesigner.padding, 0, 0);
            uiDesigner.moneyTextView.setTextSize(0,  FontSize.s40(getContext()));


            // The stored discount is divided by ten for display; for example, 85 gives "8.5 折".
            // The condition line is cleared because a reused row may still hold a 满…元可用 text.
            uiDesigner.moneyTextView.setText(memberPromotionActivityVO.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
            uiDesigner.minConsumeTextView.setText("");


        }

        // 票价
        else if (type == 2) {

            uiDesigner.moneyTextView.setPadding(0, uiDesigner.padding, 0, 0);
            uiDesigner.moneyTextView.setTextSize(0,  FontSize.s50(getContext()));

            uiDesigner.moneyTextView.setText(TextTools.changeTextSize("￥" + memberPromotionActivityVO.getPromotionActivity().getDiscount(), 0, 1, FontSize.s25(getContext())));

            uiDesigner.minConsumeTextView.setText("修改票价");

        }







        //--------------------------------------------------------------------------
        // 活动标题
        uiDesigner.titleTextView.setText(memberPromotionActivityVO.getPromotionActivity().getTitle());


        //--------------------------------------------------------------------------
        // 活动时间
        String timeString = "• " + TimeTools2.getStringByDate(memberPromotionActivityVO.getAddTime(), "yyyy.MM.dd");


        // 期满时间
        if (memberPromotionActivityVO.getExpiringTime() != null) {
            timeString += "-";
            timeString += TimeTools2.getStringByDate(memberPromotionActivityVO.getExpiringTime(), "yyyy.MM.dd");
        }

        uiDesigner.timeTextView.setText(timeString);

        // The condition line shows the promotion's message behind the same bullet used for the
        // period line.
        uiDesigner.conditionTextView.setText("• " + memberPromotionActivityVO.getMessage());

        // 优惠券显示
        if (memberPromotionActivityVO.getPromotionActivity().getType() == 0) {
            uiDesigner.privilegeTextView.setVisibility(View.GONE);
        } else if (memberPromotionActivityVO.getPromotionActivity().getType() == 1) {
            uiDesigner.privilegeTextView.setVisibility(View.VISIBLE);
            uiDesigner.privilegeTextView.setText("会员专用");

        }








        uiDesigner.privilegeTextView.setVisibility(View.GONE);

    }


    public void showData1(Object data) {

    }

}
