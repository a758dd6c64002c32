/*
 * Binds one member promotion to a compact checkbox row that shows its title and discount amount. A
 * selectable promotion gets a black title and a visible check image, loaded through Glide in its
 * on or off form. Any other promotion gets a gray title and an invisible image. A click flips the
 * selected flag on the shared promotion object and then reports it through beClick with code 0,
 * but only when the promotion can be selected.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.xlistviewitem.designer.SelectPrivilegeActivityXListViewItemDesigner;

public class SelectPrivilegeActivityXListViewItem extends XBaseRecyclerViewItem {

    private XDesigner designer;
    private SelectPrivilegeActivityXListViewItemDesigner uiDesigner;

    private MemberPromotionActivityVO memberPromotionActivityVO;

    public SelectPrivilegeActivityXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (SelectPrivilegeActivityXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {


        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // 可选
        if (memberPromotionActivityVO.isCanSelect()) {

            uiDesigner.titleTextView.setTextColor(XColor.TEXT_BLACK);

            uiDesigner.selectImageView.setVisibility(View.VISIBLE);


            // 选中
            if (memberPromotionActivityVO.isSelect()) {

                Glide.with(getContext())
                        .load(R.drawable.check_on_3)
                        .into(uiDesigner.selectImageView);
            }

            // 未选中
            else {
                Glide.with(getContext())
                        .load(R.drawable.check_off_3)
                        .into(uiDesigner.selectImageView);

            }
        }

        // 不可选
        else {
            uiDesigner.titleTextView.setTextColor(XColor.TEXT_GRAY_2);

            // INVISIBLE rather than GONE keeps the image's space, so the row keeps the same layout
            // as a selectable one.
            uiDesigner.selectImageView.setVisibility(View.INVISIBLE);
        }


        uiDesigner.titleTextView.setText(memberPromotionActivityVO.getPromotionActivity().getTitle());


        // 金额
        uiDesigner.moneyTextView.setText("￥" + memberPromotionActivityVO.getPromotionActivity().getDiscount());

    }

}
