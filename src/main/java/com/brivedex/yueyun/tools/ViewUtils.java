/*
 * Fluent builders that place and size views through XPxArea and style top bars, text views and
 * image views. init must run first: it caches padding, top-bar height and screen size in static
 * fields that TopBarBuilder and ImageViewBuilder read, and these stay 0 until then. The of
 * overloads pick a builder by the argument's static type, so a TextView held in a View variable
 * gets the plain ViewBuilder. TopBarBuilder keeps a left/right direction that later addView, iv
 * and tv calls follow, and records each added view under its key for getView.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xlayoutparam.utils.hiden.XBaseArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

public class ViewUtils {
    public static int padding;
    public static int topBarHeight;
    public static int screenW;
    public static int screenH;

    /**
     * Values are cached once and only refresh when init is called again.
     */
    public static void init(Context context) {
        padding = Global.padding(context);
        topBarHeight =(int) Global.topbarH(context);
        screenW = ScreenSizeTools.getW(context);
        screenH = ScreenSizeTools.getH(context);


    }

    /**
     * Msg:  通用View的位置与尺寸操作
     */
    public static class ViewBuilder {
        private View view;

        public ViewBuilder(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

        /**
         * Each set overload wraps the view in a new XPxArea and returns it for further chaining.
         * This two-argument form sets only the position.
         */
        public XBaseArea set(double x, double y) {
            return new XPxArea(view).setPos(x, y);
        }

        public XBaseArea set(double x, double y, double w) {
            return new XPxArea(view).set(x, y, w);
        }

        public XBaseArea set(double x, double y, double w, double h) {
            return new XPxArea(view).set(x, y, w, h);
        }
    }

    /**
     * Msg: TopBarBuilder
     */
    public static class TopBarBuilder extends ViewBuilder {
        private XTopBar topBar;
        private SparseArray<View> views;
        private int direction;

        /**
         * The title view is created and styled (white, size s21) only while it is still null, so
         * wrapping the same bar again with of() does not re-initialise it.
         */
        public TopBarBuilder(XTopBar topBar) {
            super(topBar);
            this.topBar = topBar;
            views = new SparseArray<>(2);

            if (topBar.getTitleTextView() == null) {
                topBar.init();
                ViewUtils.of(topBar.getTitleTextView()).init(XColor.TEXT_WHITE, FontSize.s21(topBar.getContext()));
            }
        }

        public TopBarBuilder title(String str) {
            topBar.getTitleTextView().setText(str);
            return this;
        }

        public TopBarBuilder bgColor(int color) {
          topBar.setBackgroundColor(color);
            return this;
        }
        public TopBarBuilder marginTop(int marginTop) {
            // Places the bar at x 0 and y marginTop, fills the parent's width and uses
            // topBarHeight as its height, which is 0 unless init ran.
            ViewUtils.of(topBar).set(0,  marginTop, XPxArea.Definition.FILL_PARENT,topBarHeight);
            return this;
        }
        public TopBarBuilder marginTopState() {
            // On Lollipop and later the bar is pushed down by the status-bar height. Earlier
            // versions leave it unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusHeight = StateHeight.getStatusHeight(topBar.getContext());
              return   marginTop(statusHeight);
            }
            return this;
        }
        // view操作
        public TopBarBuilder left() {
            this.direction = Gravity.LEFT;
            return this;
        }

        public TopBarBuilder right() {
            this.direction = Gravity.RIGHT;
            return this;
        }

        public void addView(View view, int key) {
            // A view added under an existing key replaces the earlier entry in the map.
            views.put(key, view);
            // direction starts at 0, which is not Gravity.LEFT, so without a prior left() call
            // views go to the right side.
            if (direction == Gravity.LEFT) {
                topBar.addToLeft(view, key);
            } else {
                topBar.addToRight(view, key);
            }
        }

        public View getView(int key) {
            return views.get(key);
        }

        public TopBarBuilder iv(int key, int resource) {
            return iv(key, null, resource);
        }

        public TopBarBuilder iv(int key, ImageView imageView, int resource) {
            addView(imageView( topBar.getContext(), imageView, resource), key);
            return this;
        }

        public TopBarBuilder tv(int key, String msg) {
            return tv(key, null, msg);
        }
        public TopBarBuilder tv(int key, TextView textView, String msg) {
            addView(textView(topBar.getContext(), textView, msg), key);
            return this;
        }

        /**
         * Wrapper with uniform padding, content-sized width and the full top-bar height.
         */
        private RelativeLayout relativeLayout(Context context) {
            RelativeLayout rl = new RelativeLayout(context);
            rl.setPadding(ViewUtils.padding, ViewUtils.padding, ViewUtils.padding, ViewUtils.padding);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, topBarHeight);
            rl.setLayoutParams(lp);
            return rl;
        }

        /**
         * The icon is wrapped in a padded RelativeLayout, and that wrapper, not iv, is what gets
         * added to the bar.
         */
        private View imageView(Context context, ImageView iv, int resourceID) {
            RelativeLayout rl = relativeLayout(context);
            if (iv == null) {
                iv = new ImageView(context);
            }
           rl.addView(iv);
            // Sizes the icon with defIcon (3% of screen height), at x 0 and with
            // XPxArea.Definition.CENTER as y.
            ViewUtils.of(iv).defIcon().set(0, XPxArea.Definition.CENTER);
          // The drawable is set as the background, not as the image source.
          iv.setBackgroundResource(resourceID);
            return rl;
        }

        private View textView(Context context, TextView tv, String msg) {
            if (tv == null) {
                tv = new TextView(context);
            }
            tv.setPadding(ViewUtils.padding, 0, ViewUtils.padding, 0);
            ViewUtils.of(tv).init(XColor.TEXT_WHITE, FontSize.s15(context));
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topBarHeight));
            tv.setText(msg);
            return  tv;
        }

        public TopBarBuilder returnIv(int key) {
          iv(key, R.drawable.buttonstyle_return);
            return this;
        }
    }

    /**
     * Msg: TextView的操作
     */
    public static class TextViewBuilder extends ViewBuilder {
        private TextView tv;

        public TextViewBuilder(TextView tv) {
            super(tv);
            this.tv = tv;
        }

        public TextView getTv() {
            return tv;
        }

        public TextViewBuilder init(int color, float size) {
            // TextViewTools applies the colour and a pixel text size.
            new TextViewTools(tv).defaulPadding(false).textColor(color).sizePx(size);
            return this;
        }

        public TextViewBuilder gravity(int gravity) {
            tv.setGravity(gravity);
            return this;
        }

        public TextViewBuilder padding(int paddgingLeft, int paddingTop, int pedddingRight, int paddingBottom) {
            tv.setPadding(paddgingLeft, paddingTop, pedddingRight, paddingBottom);
            return this;
        }

        public TextViewBuilder text(String msg) {
            tv.setText(msg);
            return this;
        }
    }

    /**
     * Msg: ImageViewBuilder
     */
    public static class ImageViewBuilder extends ViewBuilder {
        private ImageView iv;
        /**
         * Both stay 0 until size, defIcon or dot sets them.
         */
        private double width, height;

        public ImageViewBuilder(ImageView imageView) {
            super(imageView);
            this.iv = imageView;
        }

        public ImageView getIv() {
            return iv;
        }


        public ImageViewBuilder load(int res) {

            // Glide loads the resource into iv asynchronously.
            Glide.with(iv.getContext()).load(res).into(iv);
            return  this;
        }

        public ImageViewBuilder size(double whAll) {
            this.width = whAll;
            this.height = whAll;

            return this;
        }

        public ImageViewBuilder size(double w, double h) {
            this.width = w;
            this.height = h;
            return this;
        }

        public ImageViewBuilder defIcon() {
            // 3% of the cached screen height: a 1920-pixel screen gives 57.6, and dot() gives
            // 19.2.
            return size((double) ViewUtils.screenH * 0.03);
        }

        public ImageViewBuilder dot() {
            return size((double) ViewUtils.screenH * 0.01);
        }

        @Override
        public XBaseArea set(double x, double y) {
            // Passes the stored width and height, so size, defIcon or dot must run before set(x,
            // y) or both are 0.
            return set(x, y, width, height);

        }
    }

    public static TopBarBuilder of(XTopBar topBar) {
        return new TopBarBuilder(topBar);
    }

    public static TextViewBuilder of(TextView view) {
        return new TextViewBuilder(view);
    }

    public static ImageViewBuilder of(ImageView view) {
        return new ImageViewBuilder(view);
    }

    public static ViewBuilder of(View view) {
        return new ViewBuilder(view);
    }



    public static void addShadow(View view,int elevation){
        // Elevation exists only from Lollipop on; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
    }
    public static void addShadow(View view) {
       // Default elevation of 3 pixels.
       addShadow(view,3);
    }
}
