/*
 * Draws a vertical divider in the paint's fill colour: a half circle cut into the top edge, a
 * dashed line down the centre, and a half circle rising from the bottom edge.
 */
package com.brivedex.yueyun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

public class MyPrivilegeActivityLineView extends View {
    //画笔
    private Paint paint;
    //间隔
    private int dashHeight,space;

    public MyPrivilegeActivityLineView(Context context) {
        super(context);
        initialize();
    }

    public MyPrivilegeActivityLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MyPrivilegeActivityLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    //初始化
    private void initialize(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(XColor.BACKGROUND_WHITE);
        // Three times Global.space, used as the stroke width of the dashes.
        space = Global.space(getContext());
        space = space * 3;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dash length and the gap after each dash are both half the view width.
        dashHeight = getWidth() / 2;
        //1.绘制上方半圆
        canvas.drawCircle(getWidth()/2,-1,getWidth()/2,paint);

        //2.绘制中间虚线
        paint.setStrokeWidth(space);
        // Dashes start one width down and stop before the bottom circle; e.g. width 20, height
        // 200: dashes of 10 start at 20, 40, up to 160, the last ending at 170.
        for(int i=getWidth();i<getHeight() - getWidth() - dashHeight;i+=dashHeight*2){
            canvas.drawLine(getWidth()/2,i,getWidth()/2,i + dashHeight,paint);
        }

        //3.绘制下方半圆
        canvas.drawCircle(getWidth()/2,getHeight(),getWidth()/2,paint);
    }
}
