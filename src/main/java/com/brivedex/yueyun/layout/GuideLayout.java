/*
 * Shows a swipeable set of guide pages loaded from image URLs. initialize builds the base views.
 * guideEnable then reveals the guide layout, creates one stretched ImageView per URL, loads each
 * one with Glide and hands them all to a ViewPagerAdapter. Finally it attaches a click listener to
 * the last page, which reports start to the callback.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.layout.designer.GuideLayoutDesigner;

import java.util.ArrayList;

public class GuideLayout extends RelativeLayout {
    private XDesigner designer;
    private GuideLayoutDesigner uiDesigner;

    private GuideLayoutCallBack callBack;

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (GuideLayoutDesigner) designer.design(this, -1, x, y, width, height);

    }

    private void addListener() {
        // Only the final page reacts to taps. This relies on imageViews being non-empty, which
        // guideEnable ensures before calling this method.
        uiDesigner.imageViews.get(uiDesigner.imageViews.size()-1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.start();
                }
            }
        });
    }

    public void guideEnable(ArrayList<String> imgs) {
        // A null or empty list returns early, leaving the guide layout's visibility unchanged and
        // adding no listener.
        if (imgs != null && !imgs.isEmpty()) {
            uiDesigner.layout.setVisibility(VISIBLE);
        }else{
            return;
        }

        for (String url : imgs) {
            ImageView imageView = new ImageView(getContext());
            // Views are appended to the designer's own list, so that list grows with each call.
            uiDesigner.imageViews.add(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(url).into(imageView);
        }
        uiDesigner.viewPager.setAdapter(new ViewPagerAdapter(uiDesigner.imageViews));

        addListener();
    }

    public void setCallBack(GuideLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface GuideLayoutCallBack {
        void start();
    }

}
