/*
 * Shows a looping carousel of ads with a dot indicator and reports taps on an ad. showData reads
 * the ads and builds size + 2 pages, so the first and last real pages each have a copy beside
 * them, then starts automatic paging. The page-change listener keeps the indicator in step and,
 * once scrolling stops, swaps a copy for its real page. initialize must run first, because it
 * creates the designer views and the loop helper that showData and onDetachedFromWindow use.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeAdLayoutDesigner;
import com.brivedex.yueyun.manager.ADManager;
import com.brivedex.yueyun.vo.AdVO;
import com.teldedor.library.utils.ViewPagerLoopUtils;
import com.teldedor.library.widget.RoundRectImageView;

import java.util.ArrayList;

public class MainActivityHomeAdLayout extends RelativeLayout {

    private XDesigner designer;

    private MainActivityHomeAdLayoutDesigner uiDesigner;

    public MainActivityHomeAdLayout(Context context) {
        super(context);
    }

    public MainActivityHomeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x,double y,double w,double h) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeAdLayoutDesigner) designer.design(this, -1, x, y, w, h);

        viewPagerLoopUtils = new ViewPagerLoopUtils();

        addListener();
    }

    /**
     * Holds the last selected ViewPager page, from 0 to size + 1. It is read when scrolling goes
     * idle to decide whether a wrap-around jump is needed.
     */
    private int currentPosition = 0;
    private ViewPagerLoopUtils viewPagerLoopUtils;

    private void addListener() {
        uiDesigner.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPagerLoopUtils.setHandMoved(true);
                currentPosition = position;
                // Maps a page to its dot. With 3 ads, pages 0 to 4 give dots 2, 0, 1, 2, 0, so a
                // copy lights the same dot as the page it duplicates.
                uiDesigner.pppLayout.setCurrentSelect((position - 1 + adVOs.size()) % adVOs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling settles, the duplicate first page jumps to the last ad and the
                // duplicate last page jumps to the first ad, with no animation.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // viewpager空闲状态

                        if (currentPosition == 0) {

                            uiDesigner.viewPager.setCurrentItem(adVOs.size(), false);

                        } else if (currentPosition == adVOs.size() + 1) {
                            uiDesigner.viewPager.setCurrentItem(1, false);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void showData() {

        adVOs = ADManager.getAdVOs();

        // With no ads the whole carousel is hidden and no pages are built, which also keeps
        // addDataToVP from using a size of zero as a modulus.
        if (adVOs != null && adVOs.size() > 0) {
            setVisibility(VISIBLE);
            addDataToVP();


            viewPagerLoopUtils.loopStart(uiDesigner.viewPager);
        }else {
            setVisibility(GONE);
        }

    }

    /**
     * Holds the ads currently shown. Page view ids index into this list, so it must stay the list
     * the pages were built from.
     */
    private ArrayList<AdVO> adVOs;

    public void showData(ArrayList<AdVO> adVOs) {
        ArrayList<AdVO> list = new ArrayList<>();
        if (adVOs != null && adVOs.size() > 0) {
            for (int i=0,q=adVOs.size();i<q;i++) {
                list.add(adVOs.get(i));
            }
            list.add(adVOs.get(0));

        }
        this.adVOs = adVOs;

        if (this.adVOs != null && this.adVOs.size() > 0) {
            setVisibility(VISIBLE);
            addDataToVP();

            viewPagerLoopUtils.loopStart(uiDesigner.viewPager);
        }
    }

    private void addDataToVP() {

        ArrayList<View> views = new ArrayList<>();

        int size = adVOs.size();
        for (int i = 0;i <size + 2; i++) {
            // Page i shows ad (i - 1 + size) % size. Page 0 shows the last ad, pages 1 to size
            // show the ads in order, and page size + 1 shows the first ad again.
            int index = (i - 1 + size) % size;
            RoundRectImageView img=new RoundRectImageView(getContext());
            views.add(img);
            // The ad index is stored as the view id, so a copy page shares its id with the page it
            // duplicates and a tap on either reports the same ad.
            img.setId(index);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(Uri.parse(adVOs.get(index).getImage())).into(img);
            img.setCornerColor(XColor.LUCENCY);
            img.setCornerRadius(
                    DensityUtils.dip2px(getContext(), 5),
                    DensityUtils.dip2px(getContext(), 5),
                    DensityUtils.dip2px(getContext(), 5),
                    DensityUtils.dip2px(getContext(), 5));
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.click(adVOs.get(v.getId()));
                    }
                }
            });
        }

        // The indicator gets one dot per ad, spaced at half the padding.
        uiDesigner.pppLayout.showData(size, uiDesigner.padding / 2);

        uiDesigner.viewPager.setAdapter(new ViewPagerAdapter(views));
        // Starts on page 1, the first real ad, so a copy sits to its left for swiping backwards.
        uiDesigner.viewPager.setCurrentItem(1, false);

    }


    private MainActivityHomeAdLayoutCallBack callBack;

    public void setCallBack(MainActivityHomeAdLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeAdLayoutCallBack {
        void click(AdVO vo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops automatic paging when the view leaves the window. initialize must have run,
        // because the loop helper is created there.
        viewPagerLoopUtils.stop();
    }
}
