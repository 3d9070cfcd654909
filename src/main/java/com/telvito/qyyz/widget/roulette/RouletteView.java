/*
 * Draws a prize wheel of equal pie slices in two alternating colours, each with an icon and a
 * curved label, and a pointer bitmap over the centre. Callers set pieces, colours, text and
 * pointer through the chained setters, then call commit(), which sets slice geometry from the
 * bitmap count; the wheel cannot be drawn before that. All drawing starts from InitAngle, which is
 * shared by every path that turns the wheel: start(rank) animates it, drags set it directly, and
 * flings drive it through an OverScroller read in computeScroll. A tap on the pointer clears
 * isCanStart and notifies the listener, and the flag is set again one second after a spin ends.
 */
package com.telvito.qyyz.widget.roulette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 大转盘和摇奖结合的自定义控件
 */
public class RouletteView extends View {

    /**
     * Divides both drag distance and fling velocity before they become degrees, so the wheel turns
     * slower than the finger travels.
     */
    public static final int FLING_VELOCITY_DOWNSCALE = 4;
    private final Paint oddPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 单数画笔
    private final Paint evenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 双数画笔
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 文本画笔
    /**
     * InitAngle is the wheel's rotation in degrees and is the start angle handed to drawArc.
     * verPanRadius is one slice's sweep, diffRadius half of it, and panNum the slice count.
     */
    private int verPanRadius, diffRadius, ringWidthDp, roulettePointerWidth, screeHeight, screenWidth, InitAngle = 0,
            panNum = 0, radius = 0;
    private List<Bitmap> rouletteBmpList = new ArrayList<>();
    private List<String> rouletteNameList = new ArrayList<>();
    /**
     * Set only when the pointer is drawn and used as the tap target in onTouchEvent, so taps do
     * nothing until a pointer bitmap has been drawn.
     */
    private Rect rectRoulettePointer;//需要转动的曲柄或按钮
    /**
     * Start lock: cleared by a pointer tap and set again one second after the spin animation ends.
     */
    private boolean isCanStart = true;
    private Bitmap bmpRoulettePointer;
    private RouletteListener rouletteListener;
    private GestureDetectorCompat mDetector;
    private OverScroller scroller;
    private Context context;
    /**
     * Spin length per full turn, in milliseconds; a spin of 8 turns lasts 4000 ms.
     */
    private static final long ONE_WHEEL_TIME = 500;

    public RouletteView(Context context) {
        this(context, null);
    }

    public RouletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        roulettePointerWidth = 200;
        ringWidthDp = 38;
        screeHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        mDetector = new GestureDetectorCompat(context, new RouletteGestureListener());
        scroller = new OverScroller(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dip2px(context, 16));
        oddPaint.setColor(Color.rgb(255, 133, 132));
        evenPaint.setColor(Color.rgb(254, 104, 105));

        // Android's View.onTouchEvent returns true for clickable views, so the view keeps
        // receiving the MOVE and UP events the gesture detector and the pointer tap test need.
        setClickable(true);
    }

    /**
     * 设置转盘块及对应说明
     *
     * @param rouletteNameList 名称集合
     * @param rouletteBmpList  图片集合
     */
    public RouletteView setRoulettePiece(List<String> rouletteNameList, List<Bitmap> rouletteBmpList) {
        // Entries are copied into this view's own lists, so later edits to the caller's lists have
        // no effect, while the bitmaps themselves are shared. onDraw reads one name per bitmap by
        // the same index, so the name list needs at least as many entries as the bitmap list.
        this.rouletteNameList.clear();
        this.rouletteBmpList.clear();
        this.rouletteNameList.addAll(rouletteNameList);
        this.rouletteBmpList.addAll(rouletteBmpList);
        return this;
    }

    /**
     * 设置转盘块背景色，2个一组，交替显示
     *
     * @param color1 原色一
     * @param color2 原色二
     */
    public RouletteView setRoulettePieceBg(int color1, int color2) {
        oddPaint.setColor(color1);
        evenPaint.setColor(color2);
        return this;
    }

    /**
     * 设置摇奖时可以转动的点，bitmap为null时不可点动。
     *
     * @param bmp     转动的图片
     * @param pointer 指针或按钮宽，单位DP
     */
    public RouletteView setRoulettePointer(Bitmap bmp, int pointer) {
        bmpRoulettePointer = bmp;
        // Converts dp to px and rounds to nearest; with density 1.5, 100 dp becomes 150.5 and then
        // 150. A null bitmap is never drawn and gives no tap area.
        roulettePointerWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pointer, this.getResources().getDisplayMetrics()) + 0.5f);
        return this;
    }

    /**
     * 设置转盘圆环宽度，单位DP
     */
    public RouletteView setRingWidthDp(int ringWidthDp) {
        this.ringWidthDp = ringWidthDp;
        // Setting the same LayoutParams again requests a new layout pass. post defers this to the
        // UI thread, and nothing happens while the view has no params.
        this.post(() -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                setLayoutParams(params);
            }
        });
        return this;
    }

    /**
     * 摇奖字体的颜色,大小，是否加粗
     */
    public RouletteView setTextStyle(int textColor, float textSize, boolean isBold) {
        // The size is taken in sp, so it follows the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, this.getResources().getDisplayMetrics());
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(isBold);

        return this;
    }

    /**
     * 提交 渲染界面
     */
    public void commit() {
        // The bitmap list must be non-empty here, because a panNum of 0 makes the integer
        // divisions below throw ArithmeticException.
        panNum = rouletteBmpList.size();
        verPanRadius = 360 / panNum;
        diffRadius = verPanRadius / 2;
        // Each commit resets the rotation to one slice width; with 6 slices, verPanRadius and
        // InitAngle are both 60 and diffRadius is 30.
        InitAngle = 360 / panNum;
        invalidate();
    }

    /**
     * @param rank 多少等奖或者指定位置
     */
    public void start(int rank) {
        // Does not check isCanStart; the tap handler in onTouchEvent does that.
        startRotate(rank);
    }

    /**
     * 需要加锁，防止重复点击屏幕，使得播放动画
     */
    public boolean isCanStart() {
        return isCanStart;
    }

    public void setEnableStartBtn(boolean isCanStart) {
        this.isCanStart = isCanStart;
    }

    /**
     * 动画播放监听器
     */
    public void setRouletteListener(RouletteListener rouletteListener) {
        this.rouletteListener = rouletteListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRigth = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // 宽度和高度去除padding
        int width = getWidth() - paddingLeft - paddingRigth;
        int height = getHeight() - paddingTop - paddingBottom;

        // Radius fits the smaller padded side; a 600 by 500 content area gives radius 250, centred
        // inside the padding.
        radius = Math.min(width, height) / 2;
        int centerX = paddingLeft + width / 2;
        int centerY = paddingTop + height / 2;
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);// 确定绘制 半径
        // Counts divisible by 4 start at InitAngle, others half a slice earlier. With 6 slices and
        // InitAngle 60, slice 0 spans 30 to 90 degrees, slice 1 spans 90 to 150, and so on.
        int startAngle = panNum % 4 == 0 ? InitAngle : InitAngle - diffRadius;
        int angle = InitAngle;
        for (int i = 0; i < panNum; i++) {
            if (i % 2 == 0) {
                canvas.drawArc(rectF, startAngle, verPanRadius, true, oddPaint);

            } else {
                canvas.drawArc(rectF, startAngle, verPanRadius, true, evenPaint);
            }
            startAngle += verPanRadius;//多少条bitmap就需要多少等份
        }

        for (int i = 0; i < panNum; i++) {//bitmap数目放在每一分的中间位置
            if (rouletteBmpList.size() > 0) {
                if (panNum % 4 != 0) {
                    drawIcon(centerX, centerY, radius, angle, i, canvas);
                } else {
                    drawIcon(centerX, centerY, radius, angle + diffRadius, i, canvas);
                }
                // angle is advanced for every icon and again for every label inside onDraw;
                // after n slices each loop has moved it by a multiple of 360 minus the
                // integer-division loss, which the later drawing offsets depend on. It is a
                // local copy, so InitAngle itself is not changed by drawing.
                angle += verPanRadius;
            }
        }

        for (int i = 0; i < panNum; i++) {
            if (rouletteNameList.size() > 0) {
                float startNameAngle;
                if (panNum % 4 == 0) {
                    startNameAngle = angle + diffRadius + 3 * diffRadius / 4f;
                } else {
                    startNameAngle = angle + diffRadius;
                }
                // Labels follow the circle's own edge (rectF) and are then pulled inward by
                // vOffset inside drawText.
                drawText(startNameAngle, rouletteNameList.get(i), radius * 2, textPaint, canvas, rectF);
                angle += verPanRadius;
            }

        }
        // Drawn last so the pointer sits above slices, icons and labels.
        drawRoulettePointer(radius, canvas);
    }

    /**
     * rectF 内切正圆 画弧
     */
    private void drawText(float startAngle, String text, int minRadius2, Paint paint, Canvas canvas, RectF rectF) {
        // 存放 轨迹
        Path path = new Path();
        // The text path is one slice-wide arc on the outer circle, starting at the given angle and
        // running clockwise.
        path.addArc(rectF, startAngle, verPanRadius);
        // 测量文本的 长度(方便位于 中间)
        float textWidth = paint.measureText(text);
        // 创造 d = r * 2π / n * x - (文本的宽度) / 2
        float hoffset;
        // hoffset is half the slice's arc length minus half the text width, which centres the text
        // on the arc; radius 240 with 6 slices gives 480π/6/2 ≈ 125.7, and text 64 px wide starts
        // at 93.7. vOffset is a sixth of the radius, 40 px for radius 240.
        if (panNum % 4 != 0) {
            hoffset = (float) (minRadius2 * Math.PI / panNum / 2 - textWidth / 2);
        } else {
            hoffset = (float) (minRadius2 * Math.PI / panNum / 2);
        }
        // 负数 ： 顺时针弧形向外 整数：相反
        // 画在 扇形的 垂线上 的百分比
        float vOffset = minRadius2 / 2f / 6f;
        // 我们知道 p = d - a / 2;相对 水平文本左边 距离 垂直中心线 半文本 距离
        canvas.drawTextOnPath(text, path, hoffset, vOffset, paint);

    }

    /**
     * 在扇形中绘制图片
     */
    private void drawIcon(int ponitX, int pointY, int radius, float initAngle, int i, Canvas canvas) {
        // 边长为半径的 4分之一
        int mWidth = radius / 4;
        RectF rectf = null;
        // imgWidth is half the icon's side, so radius 240 gives mWidth 60, imgWidth 40 and an 80
        // by 80 box. The icon centre sits radius/2 + radius/12 from the centre, 140 px for radius
        // 240, using integer division.
        float imgWidth = mWidth * 2 / 3f;
        int sweepAngle = verPanRadius;
        // The icon centre lies one slice sweep beyond initAngle; with initAngle 60 and 60-degree
        // slices it is at 120 degrees.
        float midAngle = (float) Math.toRadians(sweepAngle + initAngle);
        // 图片中心到圆心的距离
        double distance = radius / 2 + radius / 12;
        // 图片的中心位置即需要显示图片的位置点
        float x = (float) (ponitX + Math.cos(midAngle) * distance);
        float y = (float) (pointY + distance * Math.sin(midAngle));
        rectf = new RectF(x - imgWidth, y - imgWidth, x + imgWidth, y + imgWidth);
        canvas.drawBitmap(rouletteBmpList.get(i), null, rectf, null);

    }

    /**
     * 摇奖点点图
     *
     * @param radius 半径
     * @param canvas 画布
     */
    private void drawRoulettePointer(int radius, Canvas canvas) {
        if (bmpRoulettePointer != null) {
            // Keeps the bitmap's aspect ratio at the chosen width; a 100 by 150 bitmap at width
            // 200 gets height 300.
            int mHeight = roulettePointerWidth * bmpRoulettePointer.getHeight() / bmpRoulettePointer.getWidth();
            // The pointer is centered on the center of the padded content area, where the wheel is.
            int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
            rectRoulettePointer = new Rect(centerX - roulettePointerWidth / 2, centerY - mHeight / 2, centerX + roulettePointerWidth / 2, centerY + mHeight / 2);
            canvas.drawBitmap(bmpRoulettePointer, null, rectRoulettePointer, null);
        }
    }

    /**
     * 控件的 转动
     */
    protected void startRotate(int rank) {
        // Gives 4 to 15 full turns, since Math.random()*12 truncates to 0 through 11.
        int multiple = (int) (Math.random() * 12) + 4;
        int oneWheel = 360;
        int endAngle;
        // 未指定位置时随机
        if (rank < 0) {
            endAngle = (int) (Math.random() * 360);
        } else {
            // 这个表示 哪个位置
            int cPosition = queryPosition();
            // The wheel has to travel the gap between the current and requested slice; when the
            // target index is higher, it goes the long way round, 360 minus the gap, and one turn
            // is dropped so the total spin stays about the same.
            if (rank > cPosition) {
                int diffPositon = (rank - cPosition) * verPanRadius;
                multiple--;
                endAngle = oneWheel - diffPositon;
            } else if (rank < cPosition) {
                int diffPositon = (cPosition - rank) * verPanRadius;
                endAngle = diffPositon;
            } else {
                endAngle = 0;
            }
        }

        int enR = multiple * oneWheel + endAngle;// 转过总的 角度
        // endAngle is below 360 in these branches, so the spin time is normally just multiple
        // times ONE_WHEEL_TIME.
        int enT = multiple + endAngle / oneWheel;
        long stT = ONE_WHEEL_TIME * enT;
        int startAngle = InitAngle;
        int sumAngle = enR + startAngle;

        // Snaps the end value onto a slice boundary plus half a slice. With 6 slices, start 60, 5
        // turns and endAngle 100: sumAngle is 1960, 1960 % 360 % 60 is 40, so the target is 1960 −
        // 40 + 30 = 1950, which rests at 150 degrees.
        ValueAnimator animator = ValueAnimator.ofInt(startAngle, sumAngle - sumAngle % oneWheel % verPanRadius + diffRadius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(stT);
        animator.addUpdateListener(animation -> {
            int current = (Integer) animation.getAnimatedValue();
            // Keeps InitAngle in 0 to 359 while the raw animated value runs past 360.
            current = ((current % 360) + 360) % 360;
            InitAngle = current;
            ViewCompat.postInvalidateOnAnimation(RouletteView.this);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rouletteListener != null) {
                    rouletteListener.onEndAnimation(queryPosition());
                }
                // The lock is only released here, so if no spin follows a pointer tap, isCanStart
                // stays false until setEnableStartBtn(true).
                postDelayed(() -> isCanStart = true, 1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (rouletteListener != null) {
                    rouletteListener.onStartAnimation(animation);
                }
            }
        });
        animator.start();

    }

    /**
     * 查询当前是哪个位置
     */
    private int queryPosition() {
        // Also writes the normalised angle back into InitAngle, so calling it changes the shared
        // rotation state.
        InitAngle = (InitAngle % 360 + 360) % 360;
        // Gives the slice index under the reference point; with 60-degree slices, 150 degrees is
        // index 2.
        int rank = InitAngle / verPanRadius;
        if (panNum == 4) {
            rank += 1;
        }
        return calculateAngle(rank);
    }

    /**
     * 计算抽奖 从1 到n
     */
    private int calculateAngle(int cPosition) {
        // Counts slices in the other direction from half the count. For 6 slices, indexes 0 to 5
        // map to 3, 2, 1, 0, 5, 4, so 150 degrees (index 2) reports position 1.
        if (cPosition < 0 || cPosition > panNum / 2) {
            cPosition = panNum / 2 + (panNum - cPosition);
        } else {
            cPosition = panNum / 2 - cPosition;
        }
        return cPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();// 退出界面 清空动画
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击指针或按钮区域才开始
        if (rectRoulettePointer != null && event.getX() > rectRoulettePointer.left && event.getX() < rectRoulettePointer.right
                && event.getY() > rectRoulettePointer.top && event.getY() < rectRoulettePointer.bottom) {
            // Only the release inside the pointer box counts, and isCanStart makes repeated taps
            // during a spin send just one onGoClick.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isCanStart) {
                    isCanStart = false;
                    if (rouletteListener != null) {
                        rouletteListener.onGoClick();
                    }
                }
            }
        }
        // Every event reaches the gesture detector, so dragging anywhere on the view turns the
        // wheel, not only on the pointer.
        mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 设置当前角度，归一到 0~359
     */
    private void setRotate(int rotate) {
        // Folds any int into 0 to 359, including negatives; −30 becomes 330 and 725 becomes 5.
        rotate = (rotate % 360 + 360) % 360;
        InitAngle = rotate;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 计算 比例
     */
    private float vectorToScalarScroll(float dx, float dy, float x, float y) {
        // get the length of the vector
        float l = (float) Math
                .sqrt(dx * dx + dy * dy);

        // decide if the scalar should be negative or positive by finding
        // the dot product of the vector perpendicular to (x,y).
        float crossX = -y;
        // (−y, x) is the position vector turned a quarter turn; on screen, where y points down, it
        // points clockwise around the centre.
        float crossY = x;

        float dot = (crossX * dx + crossY * dy);
        // The sign is positive for motion in the clockwise direction and negative for
        // counter-clockwise motion, and the magnitude is the full vector length.
        float sign = Math.signum(dot);
        return l * sign;
    }

    /**
     * Turns drags into direct rotation and flings into an OverScroller run on the Y axis, which
     * stands in for the angle.
     */
    private class RouletteGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float centerX = (getLeft() + getRight()) * 0.5f;
            float centerY = (getTop() + getBottom()) * 0.5f;
            float scrollTheta = vectorToScalarScroll(
                    distanceX,
                    distanceY,
                    e2.getX() - centerX,
                    e2.getY() - centerY);
            // GestureDetector reports distance as previous minus current position, so a clockwise
            // drag gives a negative scalar, and subtracting it raises InitAngle, which turns the
            // drawing clockwise with the finger. The cast comes before the division, so 10.7 px
            // becomes 10 and then 2 degrees.
            int newRotate = InitAngle - (int) scrollTheta / FLING_VELOCITY_DOWNSCALE;
            setRotate(newRotate);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float centerX = (getLeft() + getRight()) * 0.5f;
            float centerY = (getTop() + getBottom()) * 0.5f;
            float scrollTheta = vectorToScalarScroll(
                    velocityX,
                    velocityY,
                    e2.getX() - centerX,
                    e2.getY() - centerY);
            // Stops any fling still running so the new one starts from the current angle.
            scroller.abortAnimation();
            // The Y range is unbounded; setRotate folds each value back into 0 to 359.
            scroller.fling(
                    0,
                    InitAngle,
                    0,
                    (int) scrollTheta / FLING_VELOCITY_DOWNSCALE,
                    0,
                    0,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; setRotate posts another invalidate, which keeps this loop running
        // until the fling finishes.
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.getCurrY());
        }
        super.computeScroll();
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float pxValue) {
        // Adds 0.5 before truncating to round to the nearest pixel; 15 dp at density 1.5 is 22.5,
        // which becomes 23.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 角度转弧度
     */
    public static double change(double degrees) {
        // 90 degrees becomes π/2; changeAngle below does the reverse.
        return degrees * Math.PI / 180;
    }

    /**
     * 弧度转角度
     */
    public static double changeAngle(double radian) {
        return radian * 180 / Math.PI;
    }
}
