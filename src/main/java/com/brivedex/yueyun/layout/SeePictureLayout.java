/*
 * Full-screen viewer for one or many images, with a page indicator and a toggle that marks the
 * current image as selected. showData turns the ImageVO list into path strings for the paging
 * photo view, which calls back into Glide to fill each page. Page changes and the toggle both go
 * through changeTheSelect, which keeps theSelectIndex, the indicator and theShowImageVO matched to
 * the page on screen. Taps on the photo or outside it go to callback.clickOther. initialize must
 * run before showData.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xmediaimgeselector.vo.ImageVO;
import asum.xframework.xphotoview.interfaces.PhotoLoaderCallBack;
import asum.xframework.xphotoview.interfaces.PhotoViewScaleCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.SeePictureLayoutDesigner;
import com.brivedex.yueyun.tools.BitmapResizeTools;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class SeePictureLayout extends RelativeLayout {
    private SeePictureLayoutCallBack callBack;

    /**
     * The image on the current page. The select toggle flips this same object, so the change shows
     * in the list that was passed to showData.
     */
    private ImageVO theShowImageVO;
    private ArrayList<ImageVO> imageVOs;
    /**
     * The page index last given to changeTheSelect; it is reset to 0 by every showData on a
     * non-null list.
     */
    private int theSelectIndex;

    private SeePictureLayoutDesigner uiDesigner;
    private XDesigner designer;

    //region 生命周期
    public SeePictureLayout(Context context) {
        super(context);
    }

    public void initialize(double screenW, double screenH, double contentW, double contentH) {
        designer = new XDesigner();
        uiDesigner = (SeePictureLayoutDesigner) designer.design(SeePictureLayout.this, -1,
                screenW, screenH, contentW, contentH);
        addListener();
    }

    private void addListener() {
        uiDesigner.photoView.setOnScaleChangeListener(new PhotoViewScaleCallBack(){
            @Override
            public void onPhotoTap(int position, View view, float x, float y) {
                if (callBack != null) {
                    callBack.clickOther();
                }
            }

            @Override
            public void onMatrixChanged(int position, float scale, RectF rectF) {

            }

            @Override
            public void onOutSide() {
                if (callBack != null) {
                    callBack.clickOther();
                }
            }
        });

        uiDesigner.photoView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pPageStat) {

            }

            @Override
            public void onPageScrolled(int pPageIndex, float pPositionOffset, int pPositionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pPageIndex) {
                // Keeps the indicator and the select icon in step with swiping.
                changeTheSelect(pPageIndex);
            }
        });


        uiDesigner.selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (theShowImageVO != null) {
                    // The flag is flipped first so changeTheSelect redraws the icon from the new
                    // value before the callback reads it.
                    theShowImageVO.isSelect = !theShowImageVO.isSelect;
                    changeTheSelect(theSelectIndex);
                    if (callBack != null) callBack.select(theShowImageVO);
                }
            }
        });
    }
    //endregion

    //region 数据绑定

    public void showData(ImageVO image) {
        // Wraps a single image in a new list. A null image gives an empty list that still goes
        // through the list overload.
        imageVOs = new ArrayList<>();
        if (image != null) {
            imageVOs.add(image);
        }
        showData(imageVOs);
    }

    public void showData(ArrayList<ImageVO> images) {
        if (images != null) {
            // The list itself is stored, not copied.
            this.imageVOs = images;

            final ArrayList<String> uris = new ArrayList<>();
            for (ImageVO image : images) {
                uris.add(image.path );
            }

            uiDesigner.photoView.showFromUrls(uris, new PhotoLoaderCallBack() {
                @Override
                public void pleaseLoadImageView(PhotoView imageView, final String uri) {
                    // needResize decides whether the resize target is applied as an override, and
                    // resize is computed either way. thumbnail(0.3f) first shows a copy at 30%
                    // size while the full image loads.
                    boolean pNeedDonwLoad = BitmapResizeTools.needResize(uri);
                    Point pPoint = BitmapResizeTools.resize(uri);
                    if (pNeedDonwLoad) {
                        Glide.with(getContext()).fromFile().override(pPoint.x, pPoint.y).thumbnail(0.3f).dontAnimate().load(new File(uri)).into(imageView);
                    } else {
                        Glide.with(getContext()).fromFile().thumbnail(0.3f).dontAnimate().load(new File(uri)).into(imageView);
                    }

                }
            }, false);

            // A single image needs no page indicator.
            if (uris.size() == 1) {
                uiDesigner.pppLayout.setVisibility(GONE);
            }

            // The indicator gets one point per image, sized by the designer's pointSize.
            uiDesigner.pppLayout.showData(uris.size(), uiDesigner.pointSize);

            // Starts on the first page, which also sets the select icon and theShowImageVO for it.
            changeTheSelect(0);
        }
    }
    //endregion

    private void changeTheSelect(int pIndex) {
        theSelectIndex = pIndex;
        uiDesigner.pppLayout.setCurrentSelect(theSelectIndex);
        // For an index past the end of the list, including any index on an empty list, only the
        // indicator moves and theShowImageVO keeps its old value.
        if (imageVOs != null && theSelectIndex < imageVOs.size()) {
            ImageVO image = imageVOs.get(theSelectIndex);
            if (image.isSelect) {
                // A blue circle marks a selected image and a gray one an unselected image.
                uiDesigner.selectImageView.setBackgroundResource(R.drawable.shape_circle_blue1);
            } else {
                uiDesigner.selectImageView.setBackgroundResource(R.drawable.shape_circle_gray_background);
            }

            theShowImageVO = imageVOs.get(theSelectIndex);
        }

    }

    //region 监听回调
    public void setCallBack(SeePictureLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SeePictureLayoutCallBack {
        void select(ImageVO image);

        void clickOther();
    }
    //endregion
}
