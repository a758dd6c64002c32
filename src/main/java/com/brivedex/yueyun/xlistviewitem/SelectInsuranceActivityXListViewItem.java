/*
 * Binds one insurance option to a selectable list row. The option with id -1 shows only its name;
 * any other id shows the name with a highlighted price per copy, plus a description line. The
 * selection icon follows isSelect, and a click on the row passes the option to beClick with code
 * 0, leaving any toggling to the listener.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.xlistviewitem.designer.SelectInsuranceActivityXListViewItemDesigner;
import com.teldedor.library.utils.TextUtils;

public class SelectInsuranceActivityXListViewItem extends XBaseRecyclerViewItem {

    private XDesigner designer;
    private SelectInsuranceActivityXListViewItemDesigner uiDesigner;

    private InsuranceVO insuranceVO;

    public SelectInsuranceActivityXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (SelectInsuranceActivityXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {

        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(insuranceVO, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        insuranceVO = (InsuranceVO) data;

        // 容错
        if (insuranceVO == null) {
            return;
        }


        // 不购买保险
        if (insuranceVO.getId() == -1) {
            uiDesigner.titleTextView.setText(insuranceVO.getName());
            uiDesigner.contentTextView.setVisibility(View.GONE);
        }


        else {

            // Visibility is restored explicitly because a reused row may last have shown the
            // no-insurance option, which hides this text.
            uiDesigner.contentTextView.setVisibility(View.VISIBLE);

            uiDesigner.titleTextView.setText(insuranceVO.getName() + "  ￥" + insuranceVO.getPrice() + "/份");


            uiDesigner.contentTextView.setText(insuranceVO.getInfo());


            // titleTextView 颜色设置
            String money = "  ￥" + insuranceVO.getPrice();
            // The highlighted span starts right after the name and covers the money text. For
            // example, a name of length 2 and price 10 give money "  ￥10" of length 5, so
            // characters 2 to 7 turn orange and "/份" keeps the default color.
            TextUtils.with(uiDesigner.titleTextView)
                    .changeTextColor(insuranceVO.getName().length(), insuranceVO.getName().length() + money.length(), XColor.TEXT_ORANGE2)
                    .show();
        }



        // 设置选中图片
        if (insuranceVO.isSelect()) {
            Glide.with(getContext()).load(R.drawable.ic_selected).into(uiDesigner.selectImageView);
        } else {
            Glide.with(getContext()).load(R.drawable.ic_unselect).into(uiDesigner.selectImageView);
        }
    }
}
