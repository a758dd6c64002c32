/*
 * Shows the result screen after paying for a round trip made of two orders. onCreate reads the
 * "order" and "order2" JSON extras and the "pay_type" flag, starts the ad banner load, wires the
 * buttons, then draws the page. The page is built in code as a chain of views inside
 * passengerInfoLayout: the first order's card, a dashed separator with half-circle notches, the
 * second order's card, and then one card for each passenger item of the first order. Each new view
 * is placed under the last entry of passengerInfoViews, so that list must stay in step with the
 * views that were added. The outcome is posted on EventBus as PAY_SUCCESS or PAY_FAIL.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayRoundOrderResultActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.layout.payorderresult.OrderInfoLayout;
import com.brivedex.yueyun.layout.payorderresult.PassengerInfoListItem;
import com.brivedex.yueyun.manager.ActivityLifecycleManage;
import com.brivedex.yueyun.request.LoadAdListDataRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.statusBar.DensityUtil;
import com.brivedex.yueyun.tools.CustomRoundedImageLoader;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.umeng.socialize.utils.ContextUtil;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 往返订单支付结果界面
 *
 */
public class PayRoundOrderResultActivity extends BaseActivity{

    /**
     * Event strings posted on the default EventBus so other screens can react to the payment
     * outcome.
     */
    public static final String PAY_SUCCESS = "PayOrderResultActivity_pay_success";
    public static final String PAY_FAIL = "PayOrderResultActivity_pay_fail";
    private PayRoundOrderResultActivityDesigner uiDesigner;
    private OrderVO orderVO;
    /**
     * The second leg of the round trip. Its price is added to the first order's price, and it
     * fills the lower card.
     */
    private OrderVO orderVO2;
    /**
     * Comes from the "pay_type" extra, with false when the extra is missing. True is treated as a
     * successful payment.
     */
    private boolean payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner = (PayRoundOrderResultActivityDesigner) this.designer.design(this, R.layout.act_pay_round_ticket_result);
        String orderStr = getIntent().getStringExtra("order");
        String orderStr2 = getIntent().getStringExtra("order2");
        try {
           orderVO = JSON.parseObject(orderStr, OrderVO.class);
            orderVO2 = JSON.parseObject(orderStr2, OrderVO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Read after parsing and before showData, because both the titles and the events posted
        // depend on it.
        payType = getIntent().getBooleanExtra("pay_type",false);
        initAdData();
        addListener();
        showData();
    }

    /**
     * Both the back button and the bottom button close this screen. The bottom button also goes
     * back to MainActivity, whether its label reads "完成" or "重新支付".
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                PayRoundOrderResultActivity.this.finish();
            }
        });

        uiDesigner.completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayRoundOrderResultActivity.this.finish();
                ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);
            }
        });
    }
    /**
     * Image addresses handed to the banner, in the same order as the ad list, so a banner position
     * also indexes adVOS.
     */
    List<String> adImages = new ArrayList<>();
    private void initAdData() {
        // The result is observed with this activity as lifecycle owner, so the callback runs only
        // while the screen is active. A null or empty result hides the banner.
        OrderRequest.loadAdDataV2(this,"1").observe(this, new Observer<ArrayList<AdVO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AdVO> adVOS) {
                if (adVOS == null || adVOS.size() == 0) {
                    uiDesigner.adLayout.setVisibility(View.GONE);
                    return;
                }
                uiDesigner.adLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < adVOS.size(); i++) {
                    AdVO adVO = adVOS.get(i);
                    adImages.add(adVO.getImage());
                }
                //设置样式
                uiDesigner.adLayout.setBannerStyle(6)
                        //设置图片加载器
                        .setImageLoader(new CustomRoundedImageLoader())
                        //设置轮播动画
                        .setBannerAnimation(Transformer.Default)
                        //设置轮播时间
                        .setDelayTime(3000)
                        .setIndicatorGravity(7)
                        //设置图片集合
                        .setImages(adImages)
                        //设置点击事件
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // A click first records a hit for that ad's id. The request result
                                // is ignored, and the ad page then opens in WebActivity.
                                LoadAdListDataRequest.pointRecord(ContextUtil.getContext(),String.valueOf(adVOS.get(position).getId()),"adv","1", new OnXHttpHandlerCallBack() {
                                    @Override
                                    public void complete(XHttpHandler.Result result, String message) {
                                    }
                                });
                                WebActivity.start(PayRoundOrderResultActivity.this,adVOS.get(position));
                            }
                        })
                        //banner设置方法全部调用完毕时最后调用
                        .start();
            }
        });
    }

    /**
     * On success the title and button text change, and PAY_SUCCESS is posted as soon as the screen
     * is shown. onDestroy posts an event again later.
     */
    private void showData() {
        if (payType) {
            uiDesigner.titleTv.setText("支付成功");
            uiDesigner.completeTv.setText("完成");
            EventBus.getDefault().post(PAY_SUCCESS);
        } else {
            uiDesigner.titleTv.setText("支付失败");
            uiDesigner.completeTv.setText("重新支付");
        }
        showOrderInfo();
    }

    /**
     * Clears earlier views and the tracking list first, so repeated calls don't stack cards or
     * chain a new card under a removed view.
     */
    private void showOrderInfo() {
        uiDesigner.passengerInfoLayout.removeAllViews();
        uiDesigner.passengerInfoViews.clear();
        // Must run before any passenger card is added: addPassengerInfoLayout places each card
        // under the last view in passengerInfoViews, which starts as the second order card.
        addOrderInfoLayout();
        List<OrderItemVO> orderItemVOS = orderVO.getItems();
        orderVO.setItems(orderItemVOS);
        if (orderVO.getItems() == null || orderVO.getItems().isEmpty()) {//没有乘车人
            return;
        }
        // With one to three passengers, the scroll view is re-anchored right under priceTv and the
        // complete button is laid out again. With four or more, the designer's layout is kept. No
        // passenger items returns earlier, leaving only the two order cards.
        if (orderVO.getItems().size() < 4) {
            uiDesigner.passengerSv.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            uiDesigner.completeTv.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            new XPxArea(uiDesigner.passengerSv)
                    .topConnectBottom(uiDesigner.priceTv)
                    .set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            new XPxArea(uiDesigner.completeTv)
                    .set(uiDesigner.padding, Integer.MAX_VALUE - 7, uiDesigner.screenW - 2 * uiDesigner.padding, Integer.MAX_VALUE - 1);
        }
        for (OrderItemVO orderItemVO : orderVO.getItems()) {
            addPassengerInfoLayout(orderItemVO);
        }
    }

    private void addOrderInfoLayout() {
        // The shown price is the sum of both orders, formatted to two decimals. For example, 35.5
        // + 40 gives "￥75.50".
        float f = orderVO.getPay().floatValue() + orderVO2.getPay().floatValue();
        uiDesigner.priceTv.setText("￥" + String.format("%.2f",f));
        //上
        OrderInfoLayout layout = new OrderInfoLayout(this);
        layout.initialize();
        uiDesigner.passengerInfoLayout.addView(layout);
        new XPxArea(layout)
                .set(uiDesigner.padding, uiDesigner.padding, uiDesigner.screenW - 2 * uiDesigner.padding, Integer.MAX_VALUE - 1);
        layout.setBackgroundResource(R.drawable.sha_white_top_r10);
        layout.showData(orderVO,1);
        uiDesigner.passengerInfoViews.add(layout);
        // A row between the two cards that holds a notch image at each side and a white strip
        // between them, so the two cards read as one ticket split by a dashed line.
        RelativeLayout relativeLayout1 = new RelativeLayout(this);
        uiDesigner.passengerInfoLayout.addView(relativeLayout1);
        new XPxArea(relativeLayout1)
                .set(uiDesigner.padding, 0,  uiDesigner.screenW - 2 * uiDesigner.padding, Integer.MAX_VALUE - 1)
                .topConnectBottom(layout);

        ImageView half_circle_left = new ImageView(this);
        relativeLayout1.addView(half_circle_left);
        half_circle_left.setBackgroundResource(R.mipmap.half_circle_left);

        ImageView half_circle_right = new ImageView(this);
        relativeLayout1.addView(half_circle_right);
        new XPxArea(half_circle_right)
                .set(0,0,Integer.MAX_VALUE - 1,Integer.MAX_VALUE - 1)
                .alignParentRight();
        half_circle_right.setBackgroundResource(R.mipmap.half_circle_right);


        FrameLayout frameLayout = new FrameLayout(this);
        relativeLayout1.addView(frameLayout);
        // The strip is tied to the left notch's top and bottom and fills the width between the two
        // notches.
        new XPxArea(frameLayout)
                .set(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE)
                .bottomAlignBottom(half_circle_left)
                .leftConnectRight(half_circle_left)
                .rightConnectLeft(half_circle_right)
                .topAlignTop(half_circle_left);
        frameLayout.setBackgroundResource(R.color.bg_white);
        //虚线
        View view = new View(this);
        frameLayout.addView(view);
        view.setBackgroundResource(R.drawable.shape_line_dashed);
        // The cast holds because the view was already added to a FrameLayout, which gave it
        // FrameLayout params. Height is forced to 2dp and the line is centered vertically inside
        // the strip.
        FrameLayout.LayoutParams linePrams = (FrameLayout.LayoutParams) view.getLayoutParams();
        linePrams.height  = DensityUtil.dp2px(2);
        linePrams.gravity = Gravity.CENTER;
        view.setLayoutParams(linePrams);

        //下
        OrderInfoLayout layout2 = new OrderInfoLayout(this);
        layout2.initialize();
        uiDesigner.passengerInfoLayout.addView(layout2);
        // Chained under the separator row rather than the first card, so the notches sit between
        // the two cards.
        new XPxArea(layout2)
                .set(uiDesigner.padding,0, uiDesigner.screenW - 2 * uiDesigner.padding, Integer.MAX_VALUE - 1)
                .topConnectBottom(relativeLayout1);
        layout2.setBackgroundResource(R.drawable.sha_white_bottom_r10);
        layout2.showData(orderVO2,2);
        uiDesigner.passengerInfoViews.add(layout2);
    }

    /**
     * Every passenger card shows the first order together with that passenger item. It sits two
     * paddings below the previous view in the chain and is then added to the chain itself.
     */
    private void addPassengerInfoLayout(OrderItemVO vo) {
        PassengerInfoListItem passengerInfoListItem = new PassengerInfoListItem(this);
        passengerInfoListItem.initialize();
        uiDesigner.passengerInfoLayout.addView(passengerInfoListItem);
        passengerInfoListItem.setBackgroundResource(R.drawable.sha_white_r5);
        new XPxArea(passengerInfoListItem)
                .set(uiDesigner.padding, uiDesigner.padding * 2, uiDesigner.screenW - 2 * uiDesigner.padding, Integer.MAX_VALUE - 1)
                .topConnectBottom(uiDesigner.passengerInfoViews.get(uiDesigner.passengerInfoViews.size() - 1));
        passengerInfoListItem.showData(orderVO,vo);
        uiDesigner.passengerInfoViews.add(passengerInfoListItem);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts again when the screen closes. On success, subscribers receive PAY_SUCCESS a second
        // time after the one sent from showData.
        if (payType) {
            EventBus.getDefault().post(PAY_SUCCESS);
        }else{
            EventBus.getDefault().post(PAY_FAIL);
        }

    }

}
