/*
 * Hosts a roulette wheel: it paints a ring background behind its children and adds a RouletteView
 * built from the stored settings. With two backgrounds set, a self-reposting timer toggles
 * isYellow and redraws, so the ring alternates like lights. The setters only store values; commit
 * waits for the first non-zero layout, then creates the RouletteView, copies every setting and the
 * listener into it, and centres it. rotate forwards a spin to that view and retunes the light
 * timer's interval.
 */
package com.telvito.qyyz.widget.roulette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RouletteLayout extends ConstraintLayout {
	private Bitmap            bmpRingBg;//转盘背景
	private Bitmap            bmpRingBg2; //交替显示的转盘背景
	private Bitmap            bmpRoulettePointer;//转盘指针
	private RouletteListener  rouletteListener;
	private int               ringWidthDp;//奖品区域到转盘边框的宽度
	private int               roulettePointerWidthDp;//指针长度
	private int               textColor;
	private float             textSizeSp;
	private int               evenColor;
	private int               oddColor;
	private boolean           textIsBold;
	private RouletteView      rouletteView;
	private int               screeHeight;
	private int               screenWidth;
	/**
	 * Toggled on each timer tick; onDraw paints bmpRingBg when true and bmpRingBg2 when false.
	 */
	private boolean           isYellow     = false;
	/**
	 * Interval in ms between light ticks; the timer copies defDelayTime into it whenever the
	 * RouletteView reports it can start, e.g. after rotate(n, 100) ticks come every 100 ms until
	 * isCanStart() is true, then every 400 ms.
	 */
	private int               delayTime    = 500;
	private int               defDelayTime = 500;
	private final Context context;

	private boolean isCanStart     = true;//是否可以抽奖
	/**
	 * Cleared by onDraw when only one background is set; nothing sets it back, so the timer stops
	 * for good.
	 */
	private boolean isRingAnim = true;//是否执行灯光动画

	private final List<Bitmap> rouletteBmpList  = new ArrayList<>();
	private final List<String> rouletteNameList = new ArrayList<>();

	public RouletteLayout (Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public RouletteLayout (Context context) {
		this(context, null);
	}

	public RouletteLayout (Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		screeHeight = this.getResources().getDisplayMetrics().heightPixels;
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;

		// A non-null background also makes the ViewGroup call onDraw, which the ring drawing
		// relies on.
		setBackgroundColor(Color.TRANSPARENT);
		startLuckLight();
	}

	public void setEnableStartBtn (boolean isCanStart) {
		this.isCanStart = isCanStart;
		if (rouletteView != null) {
			rouletteView.setEnableStartBtn(isCanStart);
		}
		// Recomputes the idle interval from whatever delayTime currently is.
		defDelayTime = delayTime + 300;
	}


	/**
	 * Copies the elements into this layout's own lists, so later changes to the caller's lists are
	 * not seen; a null argument fails in addAll.
	 */
	public RouletteLayout setRoulettePiece (List<String> rouletteNameList, List<Bitmap> rouletteBmpList) {
		this.rouletteNameList.clear();
		this.rouletteBmpList.clear();
		this.rouletteNameList.addAll(rouletteNameList);
		this.rouletteBmpList.addAll(rouletteBmpList);
		return this;
	}

	public void setRingStyle (Bitmap ringBg, Bitmap ringBg2, int ringWidthDp) {
		this.bmpRingBg = ringBg;
		this.bmpRingBg2 = ringBg2;
		this.ringWidthDp = ringWidthDp;
	}

	/**
	 * Leaves any earlier bmpRingBg2 in place, so an earlier two-bitmap call still alternates.
	 */
	public void setRingStyle (Bitmap ringBg, int ringWidthDp) {
		this.bmpRingBg = ringBg;
		this.ringWidthDp = ringWidthDp;
	}

	public RouletteLayout setRoulettePointer (Bitmap bmpRoulettePointer, int roulettePointerWidthDp) {
		this.bmpRoulettePointer = bmpRoulettePointer;
		this.roulettePointerWidthDp = roulettePointerWidthDp;
		return this;
	}

	public RouletteLayout setRoulettePieceBg (int oddColor, int evenColor) {
		this.oddColor = oddColor;
		this.evenColor = evenColor;
		return this;
	}

	public RouletteLayout setTextStyle (int textColor, float textSize_sp, boolean textIsBold) {
		this.textColor = textColor;
		this.textSizeSp = textSize_sp;
		this.textIsBold = textIsBold;
		return this;
	}


	@Override protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
	}

	@Override
	protected void onDraw (Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect(0, 0, getWidth(), getHeight());

		// The return stops the single-background branch from clearing isRingAnim, which keeps the
		// light timer running.
		if (bmpRingBg != null && bmpRingBg2 != null) {//两张背景交替绘制
			if (isYellow) {
				canvas.drawBitmap(bmpRingBg, null, rect, null);
			} else {
				canvas.drawBitmap(bmpRingBg2, null, rect, null);
			}
			return;
		}

		if (bmpRingBg != null) {
			isRingAnim = false;
			canvas.drawBitmap(bmpRingBg, null, rect, null);
		} else if (bmpRingBg2 != null) {
			isRingAnim = false;
			canvas.drawBitmap(bmpRingBg2, null, rect, null);
		}
	}

	/**
	 * Does nothing when no piece names are set. Settings are read when the first non-zero layout
	 * happens, so setters and setAnimationEndListener called before then still take effect.
	 */
	public void commit () {
		if (CollectionUtils.isEmpty(rouletteNameList)) {
			return;
		}

		this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout () {
				if (getWidth() != 0) {
					int centerX = getWidth() / 2;
					int centerY = getHeight() / 2;

					// Removes a RouletteView left by an earlier commit so only one wheel exists.
					for (int i = 0; i < getChildCount(); i++) {
						if (getChildAt(i) == rouletteView) {
							removeView(rouletteView);
							rouletteView = null;
							break;
						}
					}

					rouletteView = new RouletteView(context);
					LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layout.startToStart = layout.endToEnd = layout.topToTop = layout.bottomToBottom = LayoutParams.PARENT_ID;
					// Index 0 puts the wheel under any children declared in XML, such as overlay
					// buttons.
					addView(rouletteView, 0, layout);

					rouletteView.setEnableStartBtn(isCanStart);
					rouletteView.setRoulettePiece(rouletteNameList, rouletteBmpList);
					rouletteView.setRoulettePieceBg(oddColor, evenColor);
					rouletteView.setTextStyle(textColor, textSizeSp, textIsBold);
					rouletteView.setRingWidthDp(ringWidthDp);
					rouletteView.setRoulettePointer(bmpRoulettePointer, roulettePointerWidthDp);
					rouletteView.commit();
					rouletteView.setRouletteListener(rouletteListener);
					rouletteView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout () {
							int rouletteViewWidth = rouletteView.getWidth();
							int rouletteViewHeight = rouletteView.getHeight();
							if (rouletteViewWidth != 0) {
								// Centres the wheel; for example, in a 1000×1200 layout an 800×800
								// wheel gets left 100, top 200, right 900 and bottom 1000, and the
								// margins below store the same offsets so later layout passes keep
								// it there.
								rouletteView.layout(centerX - (rouletteViewWidth / 2), centerY - (rouletteViewHeight / 2), centerX + (rouletteViewWidth / 2), centerY + (rouletteViewHeight / 2));

								ConstraintLayout.LayoutParams layout1 = (ConstraintLayout.LayoutParams) rouletteView.getLayoutParams();
								layout1.leftMargin = centerX - (rouletteViewWidth / 2);
								layout1.topMargin = centerY - (rouletteViewHeight / 2);
								layout1.rightMargin = layout1.leftMargin;
								layout1.bottomMargin = layout1.topMargin;
								rouletteView.setLayoutParams(layout1);

								rouletteView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
						}
					});
					// Unregisters only after a non-zero width, so the setup runs exactly once per
					// commit.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	/**
	 * Ignored when commit has not yet created the RouletteView.
	 */
	public void rotate (int randomInt, int delayTime) {
		if (rouletteView != null) {
			rouletteView.startRotate(randomInt);
			this.delayTime = delayTime;
			this.defDelayTime = delayTime + 300;
		}
	}

	private void startLuckLight () {
		this.postDelayed(new Runnable() {
			@Override
			public void run () {
				//不需要执行
				if (!isRingAnim) {
					return;
				}
				isYellow = !isYellow;
				if (rouletteView != null && rouletteView.isCanStart()) {
					delayTime = defDelayTime;
				}
				invalidate();
				// Reposting itself keeps the timer alive until isRingAnim is cleared.
				postDelayed(this, delayTime);
			}
		}, delayTime);
	}

	/**
	 * 设置转盘动画的监听
	 */
	public void setAnimationEndListener (RouletteListener rouletteListener) {
		this.rouletteListener = rouletteListener;
	}
}
