/*
 * Designer for the test activity. getWidgets looks up six views by id. setWidgets then sets them
 * up: a navigation bar with left and right buttons, the embedded Test1Layout, a text view, a
 * recycler view with pull-down and pull-up refresh, a plain view pager of four pages, and a tab
 * layout with four tabs. setWidgets reads the fields that getWidgets fills, so it must run after
 * it; until then every field is null.
 */
package asum.xframework.xarchitecture.test.designer;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import asum.xframework.R;
import asum.xframework.xarchitecture.baseview.XTextView;
import asum.xframework.xarchitecture.test.Test1Layout;
import asum.xframework.xarchitecture.test.TestXRecyclerViewItem;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtablayout.layout.ViewPagerAdapter;
import asum.xframework.xtablayout.layout.XTabLayout;
import asum.xframework.xtopbar.utils.XNavigationBar;
import asum.xframework.xuidesign.utils.BaseActivityDesigner;

import java.util.ArrayList;
import java.util.List;

public class XArchitectureTestActivityDesigner extends BaseActivityDesigner {

    public XNavigationBar topBar;

    public Test1Layout layout;

    public XTextView textView;

    public XRecyclerView recyclerView;

    public ViewPager viewPager;

    public XTabLayout tabLayout;

    @Override
    protected void getWidgets() {
        topBar = (XNavigationBar)designer.getViewById(R.id.activity_xarchitecturetest_topbar);

        layout = (Test1Layout)designer.getViewById(R.id.activity_xarchitecturetest_layout);

        textView = (XTextView) designer.getViewById(R.id.activity_xarchitecturetest_textview);

        recyclerView = (XRecyclerView) designer.getViewById(R.id.activity_xarchitecturetest_recyclerview);

        viewPager = (ViewPager) designer.getViewById(R.id.activity_xarchitecturetest_viewpager);

        tabLayout = (XTabLayout) designer.getViewById(R.id.activity_xarchitecturetest_tablayout);
    }

    @Override
    protected void setWidgets() {

        topBar.initialize(0,0,Integer.MAX_VALUE,100);
        MTextView left = new MTextView(designer.getContext());
        left.setText("左边");
        left.setCircleRippleBackground();
        topBar.addToLeft(left,0);

        MTextView right = new MTextView(designer.getContext());
        right.setText("右边");
        right.setCircleRippleBackground();
        topBar.addToRight(right,1);

        // Test1Layout builds its children and data only here, not in its constructor, so skipping
        // this call leaves it empty.
        layout.initialize();

        textView.setText("文本");
        textView.setPadding(20,20,20,20);
        textView.setBackgroundColor(Color.GREEN);

        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                designer.getContext()));
        // Each row becomes a TestXRecyclerViewItem, which shows the strings
        // XArchitectureTestActivity.onCreate passes to showData and reports taps on them.
        recyclerView.setItemClass(TestXRecyclerViewItem.class);
        recyclerView.setSpace(10);
        recyclerView.initialize();

        XPxArea recyclerViewXPxArea = new XPxArea(recyclerView);
        recyclerViewXPxArea.set(0,0,Integer.MAX_VALUE,300);

        // Four TextViews become the view pager's pages, labelled with their index from 0 to 3.
        ArrayList<View> viewList = new ArrayList<>();
        for(int i = 0; i < 4; i ++){
            // In this loop and the two loops below, the local textView hides the textView field,
            // so the field set up earlier is not changed.
            TextView textView = new TextView(designer.getContext());
            viewList.add(textView);
            textView.setText(i + "sfsfsfsfdsfsfsdfsdfsdf");
        }
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        XPxArea viewPagerArea = new XPxArea(viewPager);
        viewPagerArea.set(0,0,Integer.MAX_VALUE,400);

        tabLayout.initialize();
        tabLayout.setColor(Color.BLUE,Color.BLACK,Color.GRAY);
        XPxArea tabLayoutArea = new XPxArea(tabLayout);
        tabLayoutArea.set(0,0,Integer.MAX_VALUE,500);

        // The tab layout's own inner view pager gets its own area, separate from the area set on
        // the tab layout.
        XPxArea tabLayoutViewPagerArea = new XPxArea(tabLayout.getViewPager());
        tabLayoutViewPagerArea.set(0,100,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        // Titles and contents are built as two lists of four, one title view and one content view
        // for each index from 0 to 3, and handed to showData together.
        ArrayList<View> titleViewList = new ArrayList<>();
        for(int i = 0; i < 4; i ++){
            TextView textView = new TextView(designer.getContext());
            titleViewList.add(textView);
            textView.setText(i + "标题");
        }
        ArrayList<View> contentViewList = new ArrayList<>();
        for(int i = 0; i < 4; i ++){
            TextView textView = new TextView(designer.getContext());
            contentViewList.add(textView);
            textView.setText(i + "内容");
        }
        tabLayout.showData(titleViewList,contentViewList);
        // Selects the first tab once its titles and contents have been supplied.
        tabLayout.setSelect(0);

    }
}
