/*
 * A pager of zoomable photos. A ViewPager fills the layout, and a page counter sits centered at
 * the bottom. showFromUrls copies the url list and installs a new adapter that creates one
 * PhotoView per page and asks the loader to fill it. Each page forwards taps and zoom changes to
 * the listener stored by setOnScaleChangeListener. That listener is read at event time, so it can
 * be set or replaced after showFromUrls. The counter text is refreshed on every page selection and
 * once after each showFromUrls call.
 */
package asum.xframework.xphotoview.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xphotoview.interfaces.PhotoLoaderCallBack;
import asum.xframework.xphotoview.interfaces.PhotoViewScaleCallBack;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 多图浏览：ViewPager中每页一个可缩放的PhotoView
 */
public class XPhotoView extends RelativeLayout {

    private ViewPager viewPager;
    private TextView indexTextView;
    /**
     * May stay null; every forward checks it first.
     */
    private PhotoViewScaleCallBack scaleCallBack;

    public XPhotoView(Context context) {
        super(context);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // 多指缩放时ViewPager可能因手指序号失效抛出异常，此时不拦截
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    // Returning false leaves the event with the child PhotoView, so the pinch is
                    // not turned into a page swipe.
                    return false;
                }
            }
        };
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexTextView = new TextView(context);
        indexTextView.setTextColor(Color.WHITE);
        indexTextView.setGravity(Gravity.CENTER);
        // Stays hidden until showFromUrls decides whether the counter is wanted.
        indexTextView.setVisibility(GONE);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indexParams.addRule(ALIGN_PARENT_BOTTOM);
        indexParams.addRule(CENTER_HORIZONTAL);
        addView(indexTextView, indexParams);

        // Keeps the counter in step with both swipes and programmatic page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnScaleChangeListener(PhotoViewScaleCallBack scaleCallBack) {
        this.scaleCallBack = scaleCallBack;
    }

    /**
     * 显示图片
     *
     * @param urls      图片地址
     * @param loader    加载图片
     * @param showIndex 是否在底部显示页码（如 1/5）
     */
    public void showFromUrls(List<String> urls, final PhotoLoaderCallBack loader, boolean showIndex) {
        // The copy means later edits to the caller's list cannot change the page count the adapter
        // already reported. A null list gives zero pages.
        final List<String> photoUrls = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself, which is what destroyItem later
                // removes from the container.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A fresh PhotoView is made per page, and position is captured per page, so every
                // callback reports the page it was created for.
                final PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        if (scaleCallBack != null) {
                            scaleCallBack.onPhotoTap(position, view, x, y);
                        }
                    }
                });
                // PhotoView sends taps inside the drawn image to the photo-tap listener above.
                // Taps elsewhere on the view arrive here and are reported as onOutSide.
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (scaleCallBack != null) {
                            scaleCallBack.onOutSide();
                        }
                    }
                });
                photoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rectF) {
                        if (scaleCallBack != null) {
                            // The scale is read from the view when the matrix changes, paired with
                            // the image's current on-screen bounds.
                            scaleCallBack.onMatrixChanged(position, photoView.getScale(), rectF);
                        }
                    }
                });
                // Without a loader, pages are created but stay empty.
                if (loader != null) {
                    loader.pleaseLoadImageView(photoView, photoUrls.get(position));
                }
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets ViewPager drop pages that are far from the current one.
                container.removeView((View) object);
            }
        });
        // The counter stays hidden when there are no pages even if it was requested, so a "1/0"
        // text is never visible.
        indexTextView.setVisibility(showIndex && !photoUrls.isEmpty() ? VISIBLE : GONE);
        // Sets the counter for the current page right away instead of waiting for the next page
        // change.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Before any adapter is installed, the text is left unchanged.
        if (viewPager.getAdapter() != null) {
            // Position is zero-based. For example, position 0 with five pages shows "1/5".
            indexTextView.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
        }
    }
}
