/*
 * A tappable menu row built on MRelativeLayout, with an optional left cover image, a title, a
 * right-side text, an arrow and a small icon beside the title. initialize builds the views through
 * XDesigner and attaches the listeners. Tapping the row reports click, while tapping the side icon
 * or the title reports clickFlag with 1. showData and setupCoverImageViewToTextRight each hide the
 * other's icon, so whichever is called last decides which icon shows.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.ItemMessageLayoutDesigner;

public class ItemMessageLayout extends MRelativeLayout {
    private XDesigner designer;
    public ItemMessageLayoutDesigner uiDesigner;

    private ItemMessageLayoutCallBack callBack;

    public ItemMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMessageLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (ItemMessageLayoutDesigner) designer.design(this, -1, x, y, width, height);

        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.click();
                }
            }
        });

        // Both the side icon and the title send flag 1, so a callback cannot tell these two taps
        // apart.
        uiDesigner.coverImageViewToTextRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickFlag(1);
                }
            }
        });

        uiDesigner.contentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickFlag(1);
                }
            }
        });

    }


    /**
     * @param coverTextRightIcon <1> coverImageView 的右侧是一个小图标 如果的值是-1的话, coverImageViewToTextRight 小图标是看不见的
     */
    public void setupCoverImageViewToTextRight(int coverTextRightIcon) {
        uiDesigner.coverImageView.setVisibility(GONE);
        // A value of -1 means no icon; any other value is used as a drawable resource id.
        if (coverTextRightIcon == -1) {
            uiDesigner.coverImageViewToTextRight.setVisibility(GONE);
        } else {
            uiDesigner.coverImageViewToTextRight.setVisibility(VISIBLE);
            uiDesigner.coverImageViewToTextRight.setImageResource(coverTextRightIcon);
        }
    }

    public void setupRightTextStyleRed() {
        uiDesigner.rightTextView.setTextColor(Color.RED);
    }

    /**
     * @param cover 左边图片
     * @param title 提示词
     * @param isGo 是否带前往图标
     */
    public void showData(int cover, String title, boolean isGo) {
        uiDesigner.coverImageViewToTextRight.setVisibility(GONE);
        // As in setupCoverImageViewToTextRight, -1 means no image.
        if (cover == -1) {
            uiDesigner.coverImageView.setVisibility(GONE);
        } else {
            uiDesigner.coverImageView.setVisibility(VISIBLE);
            uiDesigner.coverImageView.setImageResource(cover);
        }

        uiDesigner.contentTextView.setText(title);

        if (isGo) {
            uiDesigner.arrowImageView.setVisibility(VISIBLE);
        } else {
            uiDesigner.arrowImageView.setVisibility(GONE);
        }

        // Left padding separates the title from the cover only when a cover is shown. Without a
        // cover, the title sits flush to the left.
        if (cover != -1) {
            uiDesigner.contentTextView.setPadding(uiDesigner.padding, 0, 0, 0);
        } else {
            uiDesigner.contentTextView.setPadding(0, 0, 0, 0);
        }
    }


    public boolean haveContent(){
        // Returns true when the title has any non-whitespace text; a title made only of spaces
        // counts as empty.
        return !uiDesigner.contentTextView.getText().toString().trim().equals("");
    }

    public void showRight(String s) {
        uiDesigner.rightTextView.setText(s);
    }

    /**
     * These getters expose the views so callers can style them beyond what setupRightTextStyleRed
     * does.
     */
    public TextView getRightTextView() {
        return uiDesigner.rightTextView;
    }

    public ImageView getArrowImageView() {
        return uiDesigner.arrowImageView;
    }

    public void setCallBack(ItemMessageLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemMessageLayoutCallBack {
        void click();

        void clickFlag(int flag);
    }
}
