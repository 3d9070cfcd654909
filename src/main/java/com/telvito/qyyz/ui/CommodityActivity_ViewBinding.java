/*
 * Connects CommodityActivity's view fields and click handling to its layout using ButterKnife. The
 * constructor looks up each id in the source view, stores it in the activity, and gives the
 * clickable ones a DebouncingOnClickListener. All ten listeners forward to target.onViewClicked.
 * Each clicked view is also kept in its own field, so unbind can later clear the activity fields
 * and remove every listener. Binding must run once after the layout is set, and unbind may be
 * called only once after that.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

public class CommodityActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind nulls it and uses that state to reject a second call.
	 */
	private CommodityActivity target;
	
	/**
	 * These ten fields each hold one view that received a click listener, including five views
	 * that have no activity field, so unbind can reach them.
	 */
	private View view7f0a03b2;
	private View view7f0a00ed;
	private View view7f0a00e4;
	private View view7f0a00e6;
	private View view7f0a0477;
	private View view7f0a0370;
	private View view7f0a06e7;
	private View view7f0a0389;
	private View view7f0a0373;
	private View view7f0a06f8;
	
	/**
	 * Uses the window's decor view as the root, so it must run after the content view is set;
	 * otherwise the required lookups throw.
	 */
	public CommodityActivity_ViewBinding(CommodityActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	/**
	 * Views are bound in order; a missing id or a wrong view type throws at that point, leaving
	 * earlier fields already assigned.
	 */
	public CommodityActivity_ViewBinding(final CommodityActivity target, View source) {
		this.target = target;
		
		// The quoted description is used only in the exception message when the view is missing or
		// has the wrong type.
		target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
		target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
		target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
		target.mBanner = Utils.findRequiredViewAsType(source, R.id.preview_banner, "field 'mBanner'", Banner.class);
		target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
		target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tvCommodity, "field 'tvCommodity'", TextView.class);
		target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
		target.rvTurn = Utils.findRequiredViewAsType(source, R.id.rvTurn, "field 'rvTurn'", RecyclerView.class);
		target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggleAgree, "field 'toggleAgree'", ImageView.class);
		View view;
		// The shared local keeps the untyped view, so one lookup serves the activity field, the
		// listener field and the listener itself.
		view = Utils.findRequiredView(source, R.id.layoutTurn, "field 'layoutTurn' and method 'onViewClicked'");
		target.layoutTurn = view;
		view7f0a03b2 = view;
		// The debouncing listener filters rapid repeat clicks. Every clickable view routes to the
		// same onViewClicked, which must tell them apart by the view passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnTurn, "field 'btnTurn' and method 'onViewClicked'");
		// castView checks the type after lookup, so a mismatch reports the field name rather than
		// the method binding.
		target.btnTurn = Utils.castView(view, R.id.btnTurn, "field 'btnTurn'", ImageView.class);
		view7f0a00ed = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
		target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onViewClicked'");
		target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
		view7f0a00e4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvGetPopup = Utils.findRequiredViewAsType(source, R.id.tv_get_popup, "field 'tvGetPopup'", TextView.class);
		target.layoutPopup = Utils.findRequiredView(source, R.id.layoutPopup, "field 'layoutPopup'");
		target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tvPopup, "field 'tvPopup'", TextView.class);
		target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.ivDiscount, "field 'ivDiscount'", ImageView.class);
		target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
		// This id is resolved from com.telvito.xxsc.R rather than this package's R, so the layout
		// must use the id from that resource class.
		target.tvPrice = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tvPrice, "field 'tvPrice'", TextView.class);
		target.layoutTip = Utils.findRequiredView(source, R.id.layoutTip, "field 'layoutTip'");
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onViewClicked'");
		target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", SVGAImageView.class);
		view7f0a00e6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.huaweilayout = Utils.findRequiredView(source, R.id.huaweilayout, "field 'huaweilayout'");
		target.btnDemo = Utils.findRequiredView(source, R.id.btnDemo, "field 'btnDemo'");
		target.huaweiRule = Utils.findRequiredViewAsType(source, R.id.huaweiRule, "field 'huaweiRule'", WebView.class);
		view = Utils.findRequiredView(source, R.id.noticeTitle, "field 'noticeTitle' and method 'onViewClicked'");
		target.noticeTitle = Utils.castView(view, R.id.noticeTitle, "field 'noticeTitle'", TextView.class);
		view7f0a0477 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivNotarization = Utils.findRequiredViewAsType(source, R.id.iv_notarization, "field 'ivNotarization'", ImageView.class);
		// From here on the views have only a click binding and no activity field, so the view
		// fields are their only reference here.
		view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
		view7f0a0370 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Resolved from com.telvito.xxsc.R, like tvPrice and layoutBox.
		view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.tvPlus, "method 'onViewClicked'");
		view7f0a06e7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layoutHeader, "method 'onViewClicked'");
		view7f0a0389 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.layoutBox, "method 'onViewClicked'");
		view7f0a0373 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
		view7f0a06f8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}
	
	@Override
	public void unbind() {
		// Reads the target into a local before clearing the field, so the rest of the method can
		// still reach the activity.
		CommodityActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later call fail on the check above instead of touching
		// fields twice.
		this.target = null;
		
		// Nulling every bound field stops the activity from holding views after unbinding.
		target.layoutNested = null;
		target.layoutTool = null;
		target.tvAction = null;
		target.mBanner = null;
		target.tvOriginal = null;
		target.tvCommodity = null;
		target.ivArrow = null;
		target.rvTurn = null;
		target.toggleAgree = null;
		target.layoutTurn = null;
		target.btnTurn = null;
		target.rvType = null;
		target.rvProduct = null;
		target.btnGet = null;
		target.tvGetPopup = null;
		target.layoutPopup = null;
		target.tvPopup = null;
		target.ivDiscount = null;
		target.tvAmount = null;
		target.tvPrice = null;
		target.layoutTip = null;
		target.tvTip = null;
		target.btnOpen = null;
		target.huaweilayout = null;
		target.btnDemo = null;
		target.huaweiRule = null;
		target.noticeTitle = null;
		target.ivNotarization = null;
		
		// Removing each listener drops the view's reference back to target through the anonymous
		// listener, then the stored view is released.
		view7f0a03b2.setOnClickListener(null);
		view7f0a03b2 = null;
		view7f0a00ed.setOnClickListener(null);
		view7f0a00ed = null;
		view7f0a00e4.setOnClickListener(null);
		view7f0a00e4 = null;
		view7f0a00e6.setOnClickListener(null);
		view7f0a00e6 = null;
		view7f0a0477.setOnClickListener(null);
		view7f0a0477 = null;
		view7f0a0370.setOnClickListener(null);
		view7f0a0370 = null;
		view7f0a06e7.setOnClickListener(null);
		view7f0a06e7 = null;
		view7f0a0389.setOnClickListener(null);
		view7f0a0389 = null;
		view7f0a0373.setOnClickListener(null);
		view7f0a0373 = null;
		view7f0a06f8.setOnClickListener(null);
		view7f0a06f8 = null;
	}
}
