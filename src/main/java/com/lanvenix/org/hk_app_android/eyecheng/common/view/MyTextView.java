/*
 * Draws a radar-like display: three white ring outlines centred in the view, plus a disc filled
 * with a sweep gradient that turns 2 more degrees each time onDraw runs. The view takes whatever
 * size its measure specs offer, and the ring radii scale with that width through jishu. The
 * gradient paint is built once at construction, while the ring paint is rebuilt on every draw.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanvenix.org.hk_app_android.R;

public class MyTextView extends View {
    public String goodsName;
    public String goodsNum;
    public String goodsFeel;
    public String peiSongTime;
    public String juli;
    public int mMeasureWidth;
    public int mMeasureHeight;
    public Paint sweepPaint;
    SweepGradient sweepGradient;
    public MyTextView(Context context) {
        super(context);
        initPaint();
    }
    /**
     * This is the divisor for the ring radii: with a width of 850 and jishu 8.5, width/jishu is
     * 100, which gives radii of 150, 250 and 400.
     */
    public float jishu = 8.5f;
    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec modes are ignored, so the view takes the full offered size even under
        // wrap_content.
        mMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMeasureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mMeasureWidth, mMeasureHeight);
    }
    /**
     * This is the rotation angle in degrees, raised by 2 on each draw and never wrapped back to
     * zero.
     */
    int degree = 0;
    float startOffset = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All three rings are stroked with this 2 px white paint.
        Paint paint2 = new Paint();
        paint2.setTextSize(2);
        paint2.setStrokeWidth(2);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);


        Paint paint3 = new Paint();
        paint2.setTextSize(2);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setAntiAlias(true);
        paint3.setColor(Color.WHITE);
        canvas.drawCircle(mMeasureWidth/2,   mMeasureHeight/2,  mMeasureWidth/jishu * 1.5F,  paint2);//数字越大  离圈越远

        Paint paint4 = new Paint();
        paint2.setTextSize(2);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setAntiAlias(true);
        paint4.setColor(Color.WHITE);
        canvas.drawCircle(mMeasureWidth/2,   mMeasureHeight/2,  mMeasureWidth/jishu * 2.5F,paint2);//数字越大  离圈越远


        Paint paint5 = new Paint();
        paint2.setTextSize(2);
        paint5.setStyle(Paint.Style.STROKE);
        paint5.setAntiAlias(true);
        paint5.setColor(Color.WHITE);
        canvas.drawCircle(mMeasureWidth/2,   mMeasureHeight/2,  mMeasureWidth/jishu * 4,paint2);//数字越大  离圈越远

            int width =   getMeasuredWidth();
            int height = getMeasuredHeight();
            int w = width/2;
            int h = height/2;
            canvas.save();
            degree += 2;
            canvas.translate(w,h);// 将画布的圆点移到屏幕中心
            // The extra 270 degrees moves the gradient's start from the right side to the top; at
            // degree 2 the canvas turns 272 degrees.
            canvas.rotate( degree + 270f);// 旋转画布
            // This uses a fixed 8.5 rather than jishu, so the disc matches the outer ring only
            // while jishu stays 8.5; a width of 850 gives 400.
            int test = (int) (width/8.5*4);

            canvas.drawCircle(0f, 0f, test, sweepPaint);// 以原点为圆心画圆
            canvas.restore();
            canvas.save();
            canvas.translate(mMeasureWidth/2,   mMeasureHeight/2);// 将画布的圆点移到屏幕中心

    }


    private void initPaint(){

        Resources resources =  this.getResources();

        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        sweepPaint.setStrokeCap(Paint.Cap.ROUND);//圆角笔触
        sweepPaint.setStrokeWidth(4);//线条宽度
        // The gradient is centred at 0,0, so it lines up with the disc only because onDraw moves
        // the origin to the view centre before drawing.
        sweepGradient = new SweepGradient(0,0, resources.getColor(R.color.tuoming),resources.getColor(R.color.white));
        sweepPaint.setShader(sweepGradient); //需要设置渐变效果使用 setShader 方法设置即可
    }


    /**
     * This only stores the values and does not request a redraw.
     */
    public void setText(String goodsName, String goodsNum ,String goodsFeel,String peiSongTime,String juli){
        this.goodsName = goodsName;
        this.goodsNum  = goodsNum;
        this.goodsFeel = goodsFeel;
        this.peiSongTime = peiSongTime;
        this.juli = juli;
    }
}
