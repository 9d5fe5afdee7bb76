/*
 * Lays the content and menu children out in one row and reveals the menus by scrolling the view
 * horizontally between 0 and menuWidth. On ACTION_DOWN, dispatchTouchEvent decides whether this
 * row owns the gesture. onInterceptTouchEvent takes the gesture over once the finger moves
 * sideways past the touch slop, and onTouchEvent tracks the finger and snaps open or closed on
 * release. The static isTouching flag is shared by every row.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行: 第一个子控件是内容(占满宽度), 其后的子控件是菜单, 排在内容右边;
 * 左滑露出菜单, 松手时滑过菜单一半则展开, 否则收起
 */
public class SwipeMenuLayout extends ViewGroup {

    //同一时间只有一行处理滑动
    private static boolean isTouching;
    private boolean swipeEnable = true;
    //本次手势由这一行处理
    private boolean swiping;
    /**
     * Sum of the menu children's widths, recomputed on each measure; it is also the largest scroll
     * offset.
     */
    private int menuWidth;
    private float downX;
    private int downScrollX;
    private final int touchSlop;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menus take their natural width and exactly the content's height, so every menu child
            // matches the row height.
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed left to right from 0, so the menus sit beyond the right edge
            // until scrollX brings them into view.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // If another row already holds the shared flag, this row leaves the whole gesture
                // to normal handling.
                swiping = swipeEnable && !isTouching;
                if (swiping) {
                    isTouching = true;
                    downX = ev.getRawX();
                    downScrollX = getScrollX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the row that set the shared flag clears it.
                if (swiping) {
                    isTouching = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //横向移动超过滑动阈值时接管手势
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used so the row's own scrolling does not shift the reference
        // point.
        return swiping && swipeEnable && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getRawX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping || !swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Stops the parent list from taking the gesture as a vertical scroll while the row
                // is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example with menuWidth 200, starting closed: a 150 px drag to the left gives x =
                // 150, and on release 150 > 100 snaps it to 200; an 80 px drag snaps back to 0.
                // Left of 0 or past menuWidth, x is clamped.
                int x = downScrollX + (int) (downX - ev.getRawX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                break;
        }
        // Consumes every event of an owned gesture so the rest of it keeps arriving here.
        return true;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setIsTouching(boolean touching) {
        // Writes the flag shared by all rows, not just this one.
        isTouching = touching;
    }

    //立即收起菜单
    public void quickClose() {
        scrollTo(0, 0);
    }
}
