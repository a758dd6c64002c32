/*
 * Overlays a mask on the image: a rectangle in the background-white colour with a
 * rounded-rectangle hole, so the image shows with rounded corners. The mask is built on the first
 * draw and then reused.
 */
package com.brivedex.yueyun.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivedex.yueyun.finaldata.XColor;

public class RoundRectImageView extends ImageView {
    //画笔
    private Paint paint,bitmapPaint;
    //记录中间空白处bitmap
    private Bitmap bitmap;

    public RoundRectImageView(Context context) {
        super(context);
        initialize();
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    //初始化
    private void initialize(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    //初始化bitmap
    private void initializeBitmap(int width,int height){
        // Built only once, at the size of the first draw, so later size changes keep the old mask;
        // a zero width or height would make createBitmap throw.
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            //填充白色背景
            bitmapPaint.setColor(XColor.BACKGROUND_WHITE);
            canvas.drawRect(0,0,getWidth(),getHeight(),bitmapPaint);

            bitmapPaint.setColor(XColor.BACKGROUND);
            // DST_OUT erases the white wherever the rounded rect, with a 10 px corner radius, is
            // drawn, leaving the mask opaque only at the corners.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()),10,10,bitmapPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the mask lands on top of it.
        super.onDraw(canvas);
        //1.初始化bitmap
        initializeBitmap(getWidth(),getHeight());

        //2.绘制bitmap
        canvas.drawBitmap(bitmap,0,0,paint);
    }
}
