package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.vo.SpecialCarCouponVo;
import com.brivedex.yueyun.xlistviewitem.designer.MyPrivilegeActivitySpecialCarXListViewItemDesigner;

/**
 * 快车优惠券的一张卡片：左侧金额与使用门槛，右侧名称、有效期与说明。点击以 tag 0 报告该券
 */
public class MyPrivilegeActivitySpecialCarXListViewItem extends XBaseRecyclerViewItem {

    private MyPrivilegeActivitySpecialCarXListViewItemDesigner uiDesigner;
    private XDesigner designer;
    private SpecialCarCouponVo specialCarCouponVo;

    public MyPrivilegeActivitySpecialCarXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MyPrivilegeActivitySpecialCarXListViewItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick(specialCarCouponVo, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        specialCarCouponVo = (SpecialCarCouponVo) data;
        if (specialCarCouponVo == null) {
            return;
        }
        // 金额前的“￥”用小一号字
        String amount = "￥" + textOf(specialCarCouponVo.getAmount());
        uiDesigner.moneyTextView.setText(TextTools.changeTextSize(amount, 0, 1, FontSize.s25(getContext())));
        String minAmount = specialCarCouponVo.getMinAmount();
        uiDesigner.minConsumeTextView.setText(minAmount == null || minAmount.length() == 0 ? "无门槛" : "满" + minAmount + "元可用");

        uiDesigner.titleTextView.setText(textOf(specialCarCouponVo.getTitle()));
        // 只有开始时间时只显示开始时间，否则以“-”连接起止时间
        String timeStr = "• " + textOf(specialCarCouponVo.getStartTime());
        if (specialCarCouponVo.getEndTime() != null && specialCarCouponVo.getEndTime().length() > 0) {
            timeStr += "-" + specialCarCouponVo.getEndTime();
        }
        uiDesigner.timeTextView.setText(timeStr);
        uiDesigner.conditionTextView.setText("• " + textOf(specialCarCouponVo.getRemark()));

        uiDesigner.overTimeImageView.setVisibility(View.GONE);
        uiDesigner.privilegeTextView.setVisibility(View.GONE);
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }
}
