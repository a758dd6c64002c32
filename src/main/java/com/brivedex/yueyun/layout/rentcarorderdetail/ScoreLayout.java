/*
 * A row of star images that shows a score and, while touch is enabled, lets the user pick one by
 * touching. initialize builds the stars through XDesigner from the on and off images and the
 * spacing, then attaches the touch listener. showScore repaints the stars and reports the score to
 * the callback, whether the score came from a touch or from a caller. setTouchEnabled(false) makes
 * the row display-only.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.rentcarorderdetail.designer.ScoreLayoutDesigner;

public class ScoreLayout extends RelativeLayout
{

    private XDesigner designer;
    private ScoreLayoutDesigner uiDesigner;

    /**
     * 控制触摸，用于只读情况下的显示
     */
    private boolean touchEnabled;

    private ScoreLayoutCallBack callBack;

    public ScoreLayout(Context context)
    {
        super(context);
    }


    public void initialize(int starOnResId, int starOffResId, double padding)
    {
        designer = new XDesigner();
        uiDesigner = (ScoreLayoutDesigner) designer.design(
                this, -1,
                starOnResId, starOffResId, padding);
        // Touch input is on by default once initialized.
        touchEnabled = true;

        addListener();
    }


    private void addListener()
    {
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // In read-only mode each touch event is consumed and passed to performClick, so a
                // click listener on the layout can still respond while the score stays unchanged.
                if (!touchEnabled)
                {
                    performClick();

                    return true;
                }

                // Star i (1-based) covers x below i*(size+padding)-padding. With size 40 and
                // padding 10, a touch at x=45 fails for i=1 (55<50 is false) and picks 2 (55<100).
                // Touches past the last star change nothing. Each move event is checked too, so
                // dragging updates the score.
                for (int i = 1; i < uiDesigner.count+1; i++)
                {
                    if ((event.getX()+uiDesigner.padding) < (uiDesigner.size+uiDesigner.padding) * i)
                    {
                        showScore(i);

                        break;
                    }
                }

                return true;
            }
        });
    }


    public void showScore(int score)
    {
        // The callback fires on every showScore call, including calls from outside the touch
        // listener.
        if (callBack != null)
        {
            callBack.score(score);
        }
        // score must be between 0 and imageViews.size(), or get(i) throws. A score of 0 turns
        // every star off.
        for (int i = 0; i < score; i++)
        {
            Glide.with(getContext())
                    .load(uiDesigner.starOnResId)
                    .into(uiDesigner.imageViews.get(i));
        }
        for (int i = score; i < uiDesigner.imageViews.size(); i++)
        {
            Glide.with(getContext())
                    .load(uiDesigner.starOffResId)
                    .into(uiDesigner.imageViews.get(i));
        }
    }


    /**
     * 响应触摸事件
     *
     * @param touchEnabled
     */
    public void setTouchEnabled(boolean touchEnabled)
    {
        this.touchEnabled = touchEnabled;
    }


    public void setCallBack(ScoreLayoutCallBack callBack)
    {
        this.callBack = callBack;
    }


    /**
     * Receives each score that showScore displays.
     */
    public interface ScoreLayoutCallBack
    {
        void score(int score);
    }

}
