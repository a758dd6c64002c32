/*
 * Shows two tabs, ticket orders and ride-booking orders, each backed by a fragment in a ViewPager
 * that can only be changed by tapping a tab. The screen is full-screen, and a placeholder view is
 * sized to the system status-bar height. A separate method fetches a carpool order URL and opens
 * it in a web activity.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teldedor.library.adaper.FgmPagerAdapter;
import com.teldedor.library.widget.ScrollEnabledViewPager;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.act_order_status_bar)
    View status;
    @BindView(R.id.act_order_left_menu_btn)
    ImageView act_order_left_menu_btn;
    @BindView(R.id.act_order_tab)
    SlidingTabLayout act_order_tab;
    @BindView(R.id.act_order_list_viewPager)
    ScrollEnabledViewPager act_order_list_viewPager;

    private OrderListFgm orderListFgm;
    private OtherOrderListFgm pinCheOrderListFgm;

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // The content draws under the status bar, which is why the placeholder below is resized to
        // its height.
        WindowsTools.fullScreen (this);
        setContentView (R.layout.act_order_list);

        // Reads the platform's "status_bar_height" dimension resource so the placeholder matches
        // the device.
        int resourceId = getResources ().getIdentifier ("status_bar_height", "dimen", "android");
        int dimensions = getResources ().getDimensionPixelSize (resourceId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, dimensions);
        status.setLayoutParams (params);
    }

    @Override
    protected void initData () {

    }

    @Override
    protected void initView () {
        orderListFgm = new OrderListFgm ();
        pinCheOrderListFgm = new OtherOrderListFgm ();

        // Titles are matched to pages by position, so they must stay in the same order as the
        // fragments passed to the adapter.
        String[] strings = {"车票订单", "约车订单"};

        act_order_list_viewPager.setAdapter (new FgmPagerAdapter (this, orderListFgm, pinCheOrderListFgm));
        act_order_list_viewPager.setOffscreenPageLimit (0);
        // Swiping is disabled, so pages change only through the tab listener below.
        act_order_list_viewPager.setScrollEnabled (false);
        act_order_tab.setViewPager (act_order_list_viewPager, strings);
    }

    @Override
    protected void initListener () {
        act_order_left_menu_btn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                finish ();
            }
        });
        act_order_tab.setOnTabSelectListener (new OnTabSelectListener () {
            @Override
            public void onTabSelect (int position) {
                // Position 1 selects the second page; any other position, including 0, selects the
                // first.
                if (position == 1)
                    act_order_list_viewPager.setCurrentItem (1);
                else
                    act_order_list_viewPager.setCurrentItem (0);
            }

            @Override
            public void onTabReselect (int position) {

            }
        });
    }

    @Override
    protected void observeData () {

    }

    /**
     * Reads "url" from the response's nested "result" JSON and opens it in WebActivity with an
     * empty string as the second argument; nothing happens on a failed request.
     */
    public void toPinCheWeb () {
        PinCheRequest.orderList (this, new OnXHttpHandlerCallBack () {
            @Override
            public void complete (XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String resultJson = JSONTools.getValueByKey (response, "result");
                    String url = JSONTools.getValueByKey (resultJson, "url");
                    WebActivity.go (OrderListActivity.this, "", url);
                }
            }
        });
    }
}
