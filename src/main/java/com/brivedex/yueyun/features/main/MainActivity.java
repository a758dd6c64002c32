/*
 * Hosts the five main pages in one container under a TabHostLayout bar and switches between them
 * by hiding and showing fragments. Tab taps, select() and EventBus messages all end in showPage,
 * which keeps currentIndex and the fragments array in step. Each page is tagged, so a recreated
 * activity reuses the pages the fragment manager restored.
 */
package com.brivedex.yueyun.features.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.features.main.home.HomeFgm;
import com.brivedex.yueyun.features.main.home.TaxiFgm;
import com.brivedex.yueyun.features.main.my.MyFgm;
import com.brivedex.yueyun.features.main.orderlist.OrderPageFgm;
import com.brivedex.yueyun.features.main.poi.PoiFgm;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.TabHostLayout;
import com.brivedex.yueyun.manager.FinishActivityManager;
import com.brivedex.yueyun.tools.QuitTools;
import com.brivedex.yueyun.finaldata.EventBusFlag;

/**
 * 主界面：首页、站场、打车、订单、我的 五个页面与底部导航栏。
 * 页面在第一次选中时创建，之后切换只显示/隐藏。
 */
public class MainActivity extends BaseActivity {

    /**
     * 我的 → 设置(可在其中登出) 的请求码
     */
    public static final int LOG_OUT_REQUEST = 1001;

    /**
     * The order defines the page indexes: the icon arrays, newPage and the fragments array all
     * follow it.
     */
    private static final String[] TITLES = new String[]{"首页", "站场", "打车", "订单", "我的"};

    private TabHostLayout tabHostLayout;
    private Fragment[] fragments = new Fragment[TITLES.length];
    /**
     * Starts at -1 so that the first select(0) is not skipped as a repeat.
     */
    private int currentIndex = -1;
    private QuitTools quitTools;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YueYunApplication.started = true;
        setContentView(R.layout.act_main);
    }

    @Override
    protected void initView() {
        tabHostLayout = (TabHostLayout) findViewById(R.id.act_main_tabhost);
        // Index 2 uses the same icon for both states, so the taxi tab's icon does not change on
        // selection.
        int[] normalRes = new int[]{
                R.drawable.tabhost_home,
                R.drawable.tabhost_find,
                R.drawable.ic_getcar,
                R.drawable.tabhost_order,
                R.drawable.tabhost_user
        };
        int[] selectRes = new int[]{
                R.drawable.tabhost_home_check,
                R.drawable.tabhost_find_check,
                R.drawable.ic_getcar,
                R.drawable.tabhost_order_check,
                R.drawable.tabhost_user_check
        };
        // The bar sits at the bottom of the screen with the top-bar height.
        tabHostLayout.initialize(0, Integer.MAX_VALUE - 7, Integer.MAX_VALUE, Global.topbarH(this),
                normalRes, selectRes, TITLES);

        // Pages restored by the fragment manager after a recreation are taken over by tag.
        FragmentManager manager = getSupportFragmentManager();
        // A slot with no restored fragment stays null until that page is first selected.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = manager.findFragmentByTag(tag(i));
        }
        quitTools = new QuitTools(this);
    }

    @Override
    protected void initListener() {
        tabHostLayout.setCallBack(new TabHostLayout.TabHostLayoutCallBack() {
            @Override
            public void change(int id) {
                showPage(id);
            }
        });
        quitTools.setCallBack(new QuitTools.QuitToolsCallBack() {
            @Override
            public void quit() {
                FinishActivityManager.getManager().exitApp();
            }
        });
    }

    @Override
    protected void observeData() {
    }

    @Override
    protected void initData() {
        select(0);
    }

    /**
     * 选中页面：导航栏与页面一起切换
     */
    public void select(int index) {
        // Updates the bar as well as the page, for switches that do not come from a tap, such as
        // the EventBus cases below.
        tabHostLayout.select(index, false);
        showPage(index);
    }

    private void showPage(int index) {
        // Reselecting the current page, or any index outside 0 to 4, does nothing; e.g. select(5)
        // is ignored.
        if (index == currentIndex || index < 0 || index >= fragments.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Every other page that is still showing is hidden, including pages restored as
            // visible after a recreation, and its visible hint is cleared.
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
                fragments[i].setUserVisibleHint(false);
            }
        }
        if (fragments[index] == null) {
            // A page is created only on its first selection and is added with its tag, so initView
            // can find it again after a recreation.
            fragments[index] = newPage(index);
            transaction.add(R.id.act_main_container, fragments[index], tag(index));
        } else {
            transaction.show(fragments[index]);
            // Existing pages are shown again with their state kept and are told that they are
            // visible.
            fragments[index].setUserVisibleHint(true);
        }
        // Unlike commit(), this does not throw once the activity state has been saved; the change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // Updated only after a real switch, so the guard above compares against the page that is
        // actually shown.
        currentIndex = index;
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 1:
                return new PoiFgm();
            case 2:
                return new TaxiFgm();
            case 3:
                return new OrderPageFgm();
            case 4:
                return new MyFgm();
            default:
                // Covers index 0, the home page; showPage passes no other value outside 1 to 4.
                return new HomeFgm();
        }
    }

    private static String tag(int index) {
        return "main_page_" + index;
    }

    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);
        // 再次购买：回到首页
        if ("OrderDetailActivity_repeat".equals(data)) {
            select(0);
        }
        // 跳转到包车订单列表页：到订单页
        if (data instanceof Integer && (Integer) data == EventBusFlag.TO_RENT_CAR_ORDER_LIST) {
            select(3);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // QuitTools decides when to quit, and returning true keeps the default back handling
            // from finishing the activity.
            quitTools.touchBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the start screen no longer treats the main page as running.
        YueYunApplication.started = false;
    }
}
