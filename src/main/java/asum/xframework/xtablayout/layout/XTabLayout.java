/*
 * Pairs a ViewPager with a TabLayout. initialize() creates both, and showData() then sets the
 * pages and custom tab views, installs the selection listener and fires it for tab 0. Selecting a
 * tab restyles the tab views, moves the pager, notifies the callback and sends action 2017058 with
 * the index to the parent. initialize must come before showData, and setColor must come before
 * showData for the indicator color to take effect.
 */
package asum.xframework.xtablayout.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xwidget.tools.XWTools;
import asum.xframework.xwidget.view.XRelativeLayout;
import asum.xframework.xwidget.vo.XW;

import java.util.ArrayList;
import java.util.Map;

public class XTabLayout extends XRelativeLayout {
    /**
     * Indicator color; it is read only inside showData.
     */
    private int blockColor;
    /**
     * Text color of TextView tabs when unselected; it is read when the event happens, so a later
     * setColor still applies.
     */
    private int norColor;
    /**
     * Text color of TextView tabs on selection and reselection.
     */
    private int selectColor;


    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ViewPager viewPager;
    private Context context;

    public interface XTabLayoutCallBack{
        public void tabChange(int current);
    }
    private XTabLayoutCallBack callBack;
    public XTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initialize(){
        viewPager=new ViewPager(context);
        tabLayout=new TabLayout(context);
        addView(viewPager);
        addView(tabLayout);

        // All three colors are red until setColor replaces them.
        blockColor = Color.RED;
        norColor = Color.RED;
        selectColor= Color.RED;
    }

    private void addListener(){
        // A new listener is built on every showData call and passed to setOnTabSelectedListener.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(callBack!=null){
                    callBack.tabChange(tab.getPosition());
                }
                // Only TextView and BaseTabItemLayout custom views are restyled; any other custom
                // view, or none, is left alone.
                if(tab.getCustomView()instanceof TextView){
                    ((TextView)tab.getCustomView()).setTextColor(selectColor);
                }else if(tab.getCustomView()instanceof BaseTabItemLayout){
                    ((BaseTabItemLayout)tab.getCustomView()).select(true);
                }
                // Keeps the pager in step when a tab is chosen by touch or by setSelect.
                viewPager.setCurrentItem(tab.getPosition());
                // Same action code that BaseTabItemLayout uses, but this one carries the position
                // under "index" instead of a "target" view.
                toParent(XWTools.pack(2017058,new XW[]{new XW("index", tab.getPosition())}));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView()instanceof TextView){
                    ((TextView)tab.getCustomView()).setTextColor(norColor);
                }else if(tab.getCustomView()instanceof BaseTabItemLayout){
                    ((BaseTabItemLayout)tab.getCustomView()).select(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A BaseTabItemLayout gets reSelect() here instead of select(true), so reselecting
                // raises no click request.
                if(tab.getCustomView()instanceof TextView){
                    ((TextView)tab.getCustomView()).setTextColor(selectColor);
                }else if(tab.getCustomView()instanceof BaseTabItemLayout){
                    ((BaseTabItemLayout)tab.getCustomView()).reSelect();
                }
            }
        };
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
    }

    public void setColor(int blockColor,int norColor,int selectColor){
        setBlockColor(blockColor);
        setNorColor(norColor);
        setSelectColor(selectColor);
    }
    private void setBlockColor(int blockColor){
        this.blockColor = blockColor;
    }
    private void setNorColor(int norColor){
        this.norColor = norColor;
    }
    private void setSelectColor(int selectColor){
        this.selectColor = selectColor;
    }
    public void showData(ArrayList<View> headData,ArrayList<View> contentData){
        viewPager.setAdapter(new ViewPagerAdapter(contentData));
        // Fixed mode spreads the tabs evenly instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(blockColor);
        // Creates one tab per adapter page, so headData must not be longer than contentData;
        // getTabAt returns null past the last tab.
        tabLayout.setupWithViewPager(viewPager);
        // The padding on each tab's container is cleared so the custom view fills the whole tab.
        for(int i=0;i<headData.size();i++){
            tabLayout.getTabAt(i).setCustomView(headData.get(i));
            ((View)tabLayout.getTabAt(i).getCustomView().getParent()).setPadding(0,0,0,0);
        }
        addListener();
        // Fires the listener by hand so the first tab is styled and reported at once; it needs at
        // least one tab.
        tabSelectedListener.onTabSelected(tabLayout.getTabAt(0));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setSelect(int select){
        // Indices at or past the tab count are ignored. When the index is already current the
        // callback and parent are told it here; otherwise the tab listener tells them.
        if(tabLayout.getTabCount()>select){
            // Read before select(), because selecting moves the pager through the listener and
            // would make this always true.
            boolean current = viewPager.getCurrentItem()==select;
            tabLayout.getTabAt(select).select();
            if(current){
                if(callBack!=null){
                    callBack.tabChange(select);
                }
                toParent(XWTools.pack(2017058,new XW[]{new XW("index", select)}));
            }
        }
    }

    /**
     * Reads the pager, so the result follows swipes as well as tab taps.
     */
    public int getSelect(){
        return viewPager.getCurrentItem();
    }

    public void setCallBack(XTabLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void response(int action, Map<String, Object> data) {

    }
}
