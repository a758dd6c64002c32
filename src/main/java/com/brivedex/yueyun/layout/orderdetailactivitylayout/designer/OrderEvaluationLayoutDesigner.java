/*
 * Builds the order review card. A "用户评价" header comes first. Under it sit the reviewer's avatar,
 * name and time, and a score widget that cannot be touched. A vertical column follows with the
 * review text, a two-by-two image grid, a divider and a customer-service reply row. getWidgets
 * creates every view up front. setWidgets styles the white, padded container and calls
 * initMemberLayout, initImgLayout and initServiceResponseLayout at the points where their views
 * belong. contentLayout is a vertical LinearLayout, so where each helper call sits decides how its
 * block stacks.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

/**
 * 订单评论
 */

public class OrderEvaluationLayoutDesigner extends LayoutDesigner {
    
    
    //--------------------------------------------变量设定区--------------------------------------------
    
    
    private RelativeLayout layout;

    private ImageView serviceResponseTipIv;

    private TextView serviceResponseTipTv;

    /**
     * A vertical column whose children stack in the order they are added: review text, image grid,
     * divider, reply row.
     */
    private LinearLayout contentLayout;
    //--------------------------------------------组件声明区--------------------------------------------


    public ImageView memberLogoIv;

    public TextView tipTv, memberNameTv, evaluationTimeTv, contentTv;

    public EvaluateTicketActivityEvaluateItemLayout scoreLayout;

    public RelativeLayout imgLayout;

    /**
     * Four image slots, two per row, each half of the width left beside the avatar, at 16:9.
     */
    public ImageView img1Iv, img2Iv, img3Iv, img4Iv;

    public LinearLayout serviceResponseLayout;

    public TextView serviceResponseContentTv;

    public View lineView;
    //--------------------------------------------申请资源区--------------------------------------------
    
    
    @Override
    protected void getWidgets() {
        // The content layout must be a RelativeLayout; any other type makes this cast throw
        // ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();
        tipTv = new TextView(context);
        memberLogoIv = new ImageView(context);
        memberNameTv = new TextView(context);
        evaluationTimeTv = new TextView(context);
        scoreLayout = new EvaluateTicketActivityEvaluateItemLayout(context);
        contentLayout = new LinearLayout(context);
        contentTv = new TextView(context);
        imgLayout = new RelativeLayout(context);
        img1Iv = new ImageView(context);
        img2Iv = new ImageView(context);
        img3Iv = new ImageView(context);
        img4Iv = new ImageView(context);
        lineView = new View(context);
        serviceResponseLayout = new LinearLayout(context);
        serviceResponseTipIv = new ImageView(context);
        serviceResponseTipTv = new TextView(context);
        serviceResponseContentTv = new TextView(context);
    }
    
    
    
    @Override
    protected void design(Object... params) {
    }
    
    
    //--------------------------------------------定义样式区--------------------------------------------
    
    
    @Override
    protected void setWidgets() {
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);

        //用户评价
        layout.addView(tipTv);
        ViewUtils.of(tipTv)
                .init(XColor.TEXT_BLACK, FontSize.s25(context))
                .text("用户评价")
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        // This runs before contentLayout is placed because contentLayout is anchored to
        // evaluationTimeTv and memberLogoIv, which this call adds to layout.
        initMemberLayout();

        //contentLayout
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout)
                .set(padding, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(evaluationTimeTv).leftConnectRight(memberLogoIv);
        //评论内容
        contentLayout.addView(contentTv);
        ViewUtils.of(contentTv)
                .init(XColor.TEXT_BLACK, FontSize.s25(context))
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        // Called after contentTv is added and before lineView, so the image grid sits under the
        // review text and above the divider.
        initImgLayout();

        //分割线
        contentLayout.addView(lineView);
        lineView.setBackgroundColor(XColor.TEXT_GRAY_2);
        // The divider fills the column width, is `space` pixels tall and sits padding pixels below
        // the block above it.
        new XPxArea(lineView).set(0, padding,
                XPxArea.Definition.FILL_PARENT, space);

        // Called last, so the reply row is the bottom child of contentLayout.
        initServiceResponseLayout();
    }

    private void initMemberLayout() {
        //头像
        layout.addView(memberLogoIv);
        // The avatar is a square of screenH * 0.07. initImgLayout subtracts the same amount when
        // it sizes the images, so changing one without the other puts the image grid out of step
        // with the column.
        ViewUtils.of(memberLogoIv)
                .size(screenH * 0.07)
                .set(0, padding)
                .topConnectBottom(tipTv);

        //用户名
        layout.addView(memberNameTv);
        ViewUtils.of(memberNameTv)
                .init(XColor.TEXT_ORANGE, FontSize.s25(context))
                .set(padding, padding, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(tipTv).leftConnectRight(memberLogoIv);

        //评论时间
        layout.addView(evaluationTimeTv);
        ViewUtils.of(evaluationTimeTv)
                .init(XColor.TEXT_GRAY_2, FontSize.s23(context))
                .set(padding, padding, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(memberNameTv).leftConnectRight(memberLogoIv);

        //评分布局
        layout.addView(scoreLayout);
        // The score widget is added to layout before initialize is called, and it is placed after
        // that.
        scoreLayout.initialize();
        new XPxArea(scoreLayout).set(2.147483641E09, padding, XPxArea.Definition.WRAP_CONTENT).topConnectBottom(tipTv);
        // With touch turned off, the score only displays a value and cannot be changed from this
        // card.
        scoreLayout.setTouchEnabled(false);
    }

    private void initImgLayout() {
        //图片布局
        int allImgWidth = (int) (screenW - screenH * 0.07 - padding * 4);
        // Integer division, so 865 gives 432 and the odd pixel is dropped.
        int imgWidth = allImgWidth / 2;
        // The height is computed in float and then truncated: 432 × 9 / 16 = 243.0, which becomes
        // 243.
        int imgHeight = (int) (imgWidth * 9f / 16);//按16:9的比例
        contentLayout.addView(imgLayout);
        new XPxArea(imgLayout)
                .set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        //图片1
        imgLayout.addView(img1Iv);
        ViewUtils.of(img1Iv)
                .size(imgWidth, imgHeight)
                .set(0, 0);

        //图片2
        imgLayout.addView(img2Iv);
        ViewUtils.of(img2Iv)
                .size(imgWidth, imgHeight)
                .set(2.147483641E09, 0);

        //图片3
        imgLayout.addView(img3Iv);
        // Both img3Iv and img4Iv are anchored under img1Iv with a padding gap, which makes them
        // the second row of the grid.
        ViewUtils.of(img3Iv)
                .size(imgWidth, imgHeight)
                .set(0, padding)
                .topConnectBottom(img1Iv);

        //图片4
        imgLayout.addView(img4Iv);
        ViewUtils.of(img4Iv)
                .size(imgWidth, imgHeight)
                .set(2.147483641E09, padding)
                .topConnectBottom(img1Iv);
    }

    private void initServiceResponseLayout() {
        //客服回复布局
        contentLayout.addView(serviceResponseLayout);
        // Horizontal, so the icon, the "客服回复：" label and the reply text line up left to right in
        // the order they are added.
        serviceResponseLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(serviceResponseLayout)
                .set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        //提示图标
        serviceResponseLayout.addView(serviceResponseTipIv);
        // The icon is loaded through Glide, not set directly.
        Glide.with(context).load(R.drawable.icon_msg_blue).into(serviceResponseTipIv);
        ViewUtils.of(serviceResponseTipIv)
                .defIcon()
                .set(0, XPxArea.Definition.CENTER);
        //提示文字
        serviceResponseLayout.addView(serviceResponseTipTv);
        ViewUtils.of(serviceResponseTipTv)
                .init(XColor.TEXT_GRAY_2, FontSize.s25(context))
                .text("客服回复：")
                .set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        //回复内容
        serviceResponseLayout.addView(serviceResponseContentTv);
        ViewUtils.of(serviceResponseContentTv)
                .init(XColor.TEXT_BLACK, FontSize.s25(context))
                .set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }


}
