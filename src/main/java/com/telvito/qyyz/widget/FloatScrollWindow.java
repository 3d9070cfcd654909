/*
 * Hosts a content view in its own overlay window that can be dragged and snaps to the left or
 * right edge on release. The constructor converts the dp size to pixels, builds the WindowManager
 * params, adds the window and hides it, so show and hide only toggle visibility and destroy
 * removes it. onTouchEvent turns raw touch coordinates into window x and y, and autoView picks the
 * edge after a drag, possibly forced by setSingleSide.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * desc  窗口漂浮
 */
public class FloatScrollWindow extends FrameLayout {

    /**
     * Raw screen coordinates of the latest touch event.
     */
    private float x;

    private float y;

    /**
     * Touch point inside the view at ACTION_DOWN; keeps the grabbed spot under the finger while
     * dragging.
     */
    private float mTouchStartX;

    private float mTouchStartY;

    /**
     * 布局参数.
     **/
    private WindowManager.LayoutParams wmParams;

    /**
     * 创建浮动窗口设置布局参数的对象
     **/
    private WindowManager wm;

    private final int height;
    private final int width;
    private boolean isScroll;

    // 结束在左边
    private static final int LEFT = 0;
    // 结束在右边
    private static final int RIGHT = 1;
    // 结束在顶部
    private static final int TOP = 3;
    // 结束在底部
    private static final int BOTTOM = 4;
    private int screenWidth;
    private int screenHeight;
    private boolean isLeft;
    private boolean isRight;

    public FloatScrollWindow(Context context, View contentView, int mWidth, int mHeight)  {
        super(context);


        // dp to pixels, rounded by adding 0.5 before truncation: 50 dp at density 2.75 is 137.5,
        // giving 138.
        height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHeight, context.getResources().getDisplayMetrics()) + 0.5f);
        width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, context.getResources().getDisplayMetrics()) + 0.5f);

        //将布局加入到这个FrameLayout中
        this.addView(contentView, new LayoutParams(width, height));

        //获得屏幕的宽度高度

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;

        Point point = new Point(w_screen, h_screen);
        screenWidth = point.x;
        screenHeight = point.y;

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wmParams = new WindowManager.LayoutParams();

        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        wmParams.format = PixelFormat.TRANSLUCENT; // 设置图片格式，效果为背景透明

        // 以左上角为坐标原点
        wmParams.gravity = Gravity.START | Gravity.TOP;

        // 设置浮动窗口不可聚焦
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                // 窗口外的触摸事件传递给下面一层
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // 设置悬浮窗的长得宽
        wmParams.width = width;
        wmParams.height = height;

        // 初始纵向位置为屏幕剩余高度的四分之一
        wmParams.y = screenHeight - height >>2;

        // Initial y is (screenHeight - height) >> 2, since subtraction binds before the shift:
        // 2000 and 200 give 450.
        wm.addView(this, wmParams);
        hide();
    }

    public void show() {
        if (isShown()) return;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void destroy() {
        hide();
        wm.removeViewImmediate(this);
    }

    public void setSingleSide(boolean isLeft, boolean isRight) {
        this.isLeft = isLeft;
        this.isRight = isRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                if (isScroll) {
                    updateViewPosition();
                } else {
                    // Before a drag starts the finger must move more than a third of the view's
                    // width or height; a 165 px wide view needs over 55 px. Smaller moves are
                    // consumed without moving the window.
                    boolean _x = Math.abs(mTouchStartX - event.getX()) > width / 3;
                    boolean _y = Math.abs(mTouchStartY - event.getY()) > height / 3;
                    if (_x || _y) {
                        updateViewPosition();
                    } else {
                        return true;
                    }
                }
                isScroll = true;

                break;
            case MotionEvent.ACTION_UP:
                // Only a real drag snaps to an edge; a tap just resets the start offsets.
                if (isScroll) {
                    autoView();
                }
                isScroll = false;
                mTouchStartX = mTouchStartY = 0;

                break;
            default:
                break;
        }

        return true;
    }

    private void autoView() {

        int[] outLocation = new int[2];
        getLocationOnScreen(outLocation);

        if (isLeft || isRight) {
            if (isLeft) {
                updateViewPosition(LEFT);
            } else {
                updateViewPosition(RIGHT);
            }
        } else if (outLocation[0] < (screenWidth / 2) - (getWidth() / 2)) {
            updateViewPosition(LEFT);
        } else {
            updateViewPosition(RIGHT);
        }
    }

    /**
     * Sets the window flush against one screen edge; LEFT and RIGHT change only x, TOP and BOTTOM
     * only y.
     */
    private void updateViewPosition(int dir) {
        switch (dir) {
            case LEFT:
                wmParams.x = 0;
                break;
            case RIGHT:
                wmParams.x = screenWidth - width;
                break;
            case TOP:
                wmParams.y = 0;
                break;
            case BOTTOM:
                wmParams.y = screenHeight - height;
                break;
            default:
                break;
        }
        wm.updateViewLayout(this, wmParams);
    }

    private void updateViewPosition() {
        //更新浮动窗口位置参数
        wmParams.x = (int) (x - mTouchStartX);
        // Raw point minus grab offset is the new top-left corner; y is raised a further
        // twenty-fifth of the screen height, 80 px on a 2000 px screen.
        wmParams.y = (int) (y - mTouchStartY - screenHeight / 25);
        wm.updateViewLayout(this, wmParams); //刷新显示
    }

}
