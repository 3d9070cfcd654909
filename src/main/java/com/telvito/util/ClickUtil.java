/*
 * Debounces user input around one shared, lazily built instance that build selects by an integer
 * tag: back-key exit confirmation, single versus double clicks, fast-click rejection and
 * long-press staging of key events. The exit flag, the last accepted click time, the click count
 * and the registered listener live on that instance, so calls must keep going through the same tag
 * to see each other's state. All delayed work runs on one Handler made on the thread that builds
 * the instance, so that thread needs a Looper.
 */
package com.telvito.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 功能：防多次点击处理
 */
public class ClickUtil {

    /**
     * 长按开始
     */
    public static final int LONG_CLICK_START = 0;

    /**
     * 长按进行中
     */
    public static final int LONG_CLICK_ING = -1;

    /**
     * 长按完成
     */
    public static final int LONG_CLICK_FINISH = 1;

    /**
     * 是否退出
     */
    private boolean isExit;
    /**
     * 用于延时退出时间线程
     */
    private Handler mHandler = new Handler();

    private long lastClickTime;

    /**
     * 记录上一个是否为长按
     */
    private boolean isLongClickFinish;

    private ClickSumListener listener;

    private int clickSum = 0;

    private ClickUtil() {

    }

    private static int tag;
    private static ClickUtil instance;

    /**
     * 按tag标识保证连续的唯一性
     *
     * @param tag
     * @return
     */
    public static ClickUtil build(int tag) {
        // Only one instance is kept: a call with a different tag replaces it and drops its click
        // time, exit flag and listener, so alternating tags never rate-limit. The first call
        // builds the instance whatever its tag, including tag 0.
        if (instance == null || ClickUtil.tag != tag) {
            instance = new ClickUtil();
            ClickUtil.tag = tag;
        }
        return instance;
    }

    /**
     * 处理点击返回键。
     * 需要在Activity中重写：{@link Activity#onKeyDown(int, KeyEvent)} 方法
     *
     * @param activity 上下文
     * @param keyCode  键值
     */
    public boolean isExit(Activity activity, int keyCode) {
        // Only the back key is consumed; any other key returns false so the caller can fall
        // through to default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // The first press arms a 2000 ms window. A second press inside it exits, and the delayed
        // reset disarms it afterwards.
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort("再次点击退出");
            mHandler.postDelayed(() -> isExit = false, 2000);
            return true;
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }

            // finishAffinity also closes the activities below this one in the same task, and the
            // process is killed 100 ms later.
            activity.finishAffinity();
            mHandler.postDelayed(() -> System.exit(0), 100);
            return true;
        }
    }

    /**
     * @Description: 处理点击返回键
     */
    public boolean isExit(int keyCode, ClickSumListener listener) {
        // Same 2000 ms window as above but with no toast: a press inside the window calls
        // onDoubleClick without clearing the flag, so a third quick press is also reported as a
        // double. Only the listener argument is used here, not the stored field.
        boolean isReturnKey = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;

                if (listener != null) {
                    listener.onSingleClick();
                }

                mHandler.postDelayed(() -> isExit = false, 2000);
            } else {
                if (listener != null) {
                    listener.onDoubleClick();
                }
            }

            isReturnKey = true;
        }

        return isReturnKey;
    }


    /**
     * @Description: 处理长按键
     * 用法：
     * @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
     * int longClickState = ClickUtil.build(keyCode).longClick(event, 20);
     * if (longClickState == ClickUtil.LONG_CLICK_START) {
     * } else if (longClickState == ClickUtil.LONG_CLICK_ING) {
     * } else if (longClickState == ClickUtil.LONG_CLICK_FINISH) {
     * <p>
     * }
     * return super.onKeyDown(keyCode, event);
     * }
     */
    public int longClick(KeyEvent event, int longClickCount) {
        // With longClickCount 20, repeat count 0 gives 0, 1 to 19 give -1, 20 gives 1, and later
        // repeats or the key-up after that give -999. A key-up before 20 gives -1. With
        // longClickCount 0 the first branch always wins, so 1 is never returned.
        int longClickState;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            longClickState = 0;
            isLongClickFinish = false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == longClickCount) {
            longClickState = 1;
            isLongClickFinish = true;
        } else {
            longClickState = isLongClickFinish ? -999 : -1;
        }
        return longClickState;
    }

    /**
     * @Description: 处理过快点击
     */
    public boolean isFastClick(int interval) {
        // lastClickTime starts at 0, so the first call is never fast. Rejected clicks do not move
        // the time, so with interval 500, clicks at 1000, 1300 and 1600 return false, true and
        // false.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (Math.abs(curClickTime - lastClickTime) < interval) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * 处理单击和双击事件
     *
     * @param listener 点击回调
     */
    public void clickOneOrTwo(View view, ClickSumListener listener) {
        // This clears every pending message on the shared Handler, including a pending
        // single-click and the exit-flag reset from isExit.
        mHandler.removeCallbacksAndMessages(null);
        // Only the first listener is kept and wired to the view. Later calls reuse it and ignore
        // their own listener argument.
        if (this.listener == null) {
            this.listener = listener;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickSum++;
                        clickOneOrTwo(v, ClickUtil.this.listener);
                    }
                });
            }
        }

        // Without a view, each direct call counts as one click. With a view, clicks are counted in
        // onClick, so the registering call itself counts nothing.
        if (view == null) {
            clickSum++;
        }

        // One click waits 300 ms before onSingleClick. A second click within that time cancels the
        // wait through the clear above and fires onDoubleClick at once.
        if (clickSum == 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickSum = 0;
                    if (ClickUtil.this.listener != null) {
                        ClickUtil.this.listener.onSingleClick();
                    }
                }
            }, 300);
        } else if (clickSum == 2) {
            clickSum = 0;

            if (ClickUtil.this.listener != null) {
                ClickUtil.this.listener.onDoubleClick();
            }
        }
    }

    /**
     * 处理单击和双击事件
     */
    public interface ClickSumListener {
        /**
         * 单击
         */
        void onSingleClick();

        /**
         * 双击
         */
        void onDoubleClick();
    }
}
