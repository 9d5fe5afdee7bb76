/*
 * Makes an image view draggable by finger and, when released after a drag, slides it to the nearer
 * screen side over 500 ms. A down event records the raw finger position, and each move shifts the
 * view by the finger's change since the last event, clamped to the screen width and the parent's
 * height. While isDrag is set, the return skips super.onTouchEvent, so a drag is consumed without
 * reaching the base view's click handling.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetScreenUtils;

public class DragImageView extends AppCompatImageView {
    /**
     * These hold the raw screen coordinates of the last handled event and are used to compute each
     * move's delta.
     */
    private int lastX, lastY;
    private int lastAction;
    /**
     * Each move past the tap threshold sets this, and it decides at the up event whether the view
     * snaps.
     */
    private boolean isDrag;
    private int statusHeight;//状态栏目的高度
    private int virtualHeight;//虚拟按键的高度
    private int screenWidth,screenWidthHalf,screenHeight;

    public DragImageView(Context context) {
        super(context);
        init();
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        screenWidth = GetScreenUtils.getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = GetScreenUtils.getScreenHeight(getContext());
        statusHeight = GetScreenUtils.getStatusHeight(getContext());
        virtualHeight = GetScreenUtils.getVirtualBarHeigh(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //  手指到屏幕的距离，可能超出view的大小（用户点击的地方）
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                Log.e("down---->", "getX="+getX()+"；screenWidthHalf="+screenWidthHalf);
                lastAction = MotionEvent.ACTION_DOWN;
                break;

            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                //sqrt（x）返回正确四舍五入的 double 类型正平方根。 x 不为零或负，则结果为正。
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // A first move shorter than 2 px right after the down counts as a tap. For
                // example, dx 1 and dy 1 give sqrt(2) ≈ 1.41, which the cast turns into 1, so
                // isDrag stays false and lastX/lastY stay at the down point.
                Log.e("distance---->",distance+"");         if (distance < 2 && lastAction == MotionEvent.ACTION_DOWN) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
                //处理顶部 状态栏 和 最底部 虚拟导航键
                ViewGroup  parent = (ViewGroup) getParent();
                // The vertical clamp uses the parent's height, while the horizontal clamp above
                // uses the screen width.
                int bottomY = parent.getHeight();
                //更新的y+图片高度超出parent父控件
                y = y < 0 ? 0 : y + getHeight() >= bottomY ? bottomY - getHeight() : y;
                //防止拖到屏幕外面去
                if(y>screenHeight-statusHeight-getHeight()){
                    y=  (screenHeight-statusHeight-getHeight());
                }
                setX(x);
                setY(y);

                // These are updated only after the view moves, so each delta is measured from the
                // previous move, not from the down point.
                lastX = rawX;
                lastY = rawY;
                Log.e("move---->", "getX="+getX()+"；screenWidthHalf="+screenWidthHalf+" "+isDrag+"  statusHeight="+statusHeight+" virtualHeight"
                        + virtualHeight + " screenHeight"+screenHeight+"  getHeight="+getHeight()+" y"+y+" parentHeight="+bottomY);
                lastAction = MotionEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);
                    Log.e("ACTION_UP---->", "getX="+getX()+"；screenWidthHalf="+screenWidthHalf);
                    // The side is chosen from the finger's raw x, not from the view's centre. xBy
                    // adds the remaining distance to the right edge, which is screenWidth -
                    // getWidth() - getX().
                    if (rawX >= screenWidthHalf) {//靠右吸附
                        animate()
                                .setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(screenWidth - getWidth() - getX())
                                .start();

                    } else {//靠左吸附
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }
                Log.e("up---->", ""+isDrag);

                lastAction = MotionEvent.ACTION_MOVE;
                break;
        }
        //true 事件不在往上分发，被消费掉  false往上分发
        return (!isDrag && !super.onTouchEvent(event)) ? false : true;
    }

}
