/*
 * Binds the views of GoodsDetailOldActivity's layout to its fields and routes the clicks of
 * fourteen views to its one onViewClicked handler, which must tell them apart by the view passed
 * in. The constructor looks up every view in a fixed order and stops with an exception at the
 * first id that is missing or of the wrong type, so a partly bound activity can result. unbind
 * reverses the work: it clears the activity's fields and detaches each listener. The binding keeps
 * its own references to the clickable views so that unbind can reach them, including three views
 * that the activity has no field for.
 */
package com.telvito.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GoodsDetailOldActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private GoodsDetailOldActivity target;

    /**
     * These fields hold the clickable views, set in the constructor and nulled in unbind, so that
     * their listeners can be removed even where the activity keeps no field for the view.
     */
    private View layoutCombinationView;
    private View layoutStickyView;
    private View layoutCollectView;
    private View layoutServiceView;
    private View tvBuyView;
    private View tvExchangeView;
    private View tvPayView;
    private View dialogCloseView;
    private View layoutParamsView;
    private View tvSubtractView;
    private View tvPlusView;
    private View layoutBackView;
    private View layoutContentView;
    private View layoutCloseView;

    public GoodsDetailOldActivity_ViewBinding(GoodsDetailOldActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set; lookups then cover the whole window, not only the content area.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailOldActivity_ViewBinding(final GoodsDetailOldActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view before it is stored and given its
        // listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class; the description string goes into that message to name the field.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", ConstraintLayout.class);
        target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
        target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        // The description names both the field and the handler, so a missing layoutCombination
        // reports that both depend on it.
        view = Utils.findRequiredView(source, R.id.layoutCombination, "field 'layoutCombination' and method 'onViewClicked'");
        target.layoutCombination = view;
        layoutCombinationView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been posted back to the main thread, and that guard is shared by all such listeners, so
        // fast taps on two different views also collapse into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, so onViewClicked must branch on its id
                // to know which of the fourteen views fired.
                target.onViewClicked(p0);
            }
        });
        target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
        target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tvCombination, "field 'tvCombination'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutSticky, "field 'layoutSticky' and method 'onViewClicked'");
        target.layoutSticky = view;
        layoutStickyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSticky = Utils.findRequiredViewAsType(source, R.id.ivSticky, "field 'ivSticky'", ImageView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
        // This id comes from the com.telvito.xxsc R class rather than com.telvito.qyyz; tvPrice,
        // tvDescription, ivThumb and tvPlus do the same.
        target.webView = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.webView, "field 'webView'", WebView.class);
        target.layoutAbility = Utils.findRequiredView(source, R.id.layoutAbility, "field 'layoutAbility'");
        // Collect and service follow the same pattern: the same view is stored both on the
        // activity and here for unbind.
        view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'layoutCollect' and method 'onViewClicked'");
        target.layoutCollect = view;
        layoutCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService' and method 'onViewClicked'");
        target.layoutService = view;
        layoutServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutStorage = Utils.findRequiredView(source, R.id.layoutStorage, "field 'layoutStorage'");
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        // For typed clickable views, the raw View is looked up first and kept for the listener,
        // while castView checks that it is a TextView before storing it on the activity; a
        // mismatch throws with the field name.
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
        tvExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close control is bound like the other clickable views, so it shares the same
        // debounce guard and handler.
        view = Utils.findRequiredView(source, R.id.dialogClose, "field 'dialogClose' and method 'onViewClicked'");
        target.dialogClose = view;
        dialogCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The preview pager and its indicator list are bound only as fields; no listener is
        // attached here.
        target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager2.class);
        target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
        target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
        target.tvPrice = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
        target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
        // The layout id is in snake case while the field is camel case; the description string
        // uses the field name, so an error names the field, not the id.
        target.tvPopOriginal = Utils.findRequiredViewAsType(source, R.id.tv_pop_original, "field 'tvPopOriginal'", TextView.class);
        target.layoutPoint = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint'");
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.layoutDetail = Utils.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
        target.layoutIntroduction = Utils.findRequiredView(source, R.id.layoutIntroduction, "field 'layoutIntroduction'");
        view = Utils.findRequiredView(source, R.id.layoutParams, "field 'layoutParams' and method 'onViewClicked'");
        target.layoutParams = view;
        layoutParamsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivThumb = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.ivThumb, "field 'ivThumb'", ImageFilterView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tvEqual, "field 'tvEqual'", TextView.class);
        target.rvParams = Utils.findRequiredViewAsType(source, R.id.rvParams, "field 'rvParams'", RecyclerView.class);
        target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
        // The quantity controls tvSubtract and tvPlus both lead to the same handler; tvCount,
        // bound just after them, is only a field.
        view = Utils.findRequiredView(source, R.id.tvSubtract, "field 'tvSubtract' and method 'onViewClicked'");
        target.tvSubtract = Utils.castView(view, R.id.tvSubtract, "field 'tvSubtract'", TextView.class);
        tvSubtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
        target.tvPlus = Utils.castView(view, com.telvito.xxsc.R.id.tvPlus, "field 'tvPlus'", TextView.class);
        tvPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvBoxPrice = Utils.findRequiredViewAsType(source, R.id.tv_box_price, "field 'tvBoxPrice'", TextView.class);
        target.textFree = Utils.findRequiredViewAsType(source, R.id.textFree, "field 'textFree'", TextView.class);
        // layoutBack has no field on the activity; the view is held only in layoutBackView so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutContent is likewise bound for its click alone, with no activity field.
        view = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
        layoutContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutClose is the last lookup; a missing id here throws after every earlier field has
        // already been set on the activity.
        view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
        layoutCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields can still be
        // reached through it.
        GoodsDetailOldActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields the constructor assigned are nulled; the three handler-only views never had
        // activity fields.
        target.layoutRoot = null;
        target.layoutNested = null;
        target.layoutTool = null;
        target.tvAction = null;
        target.layoutCombination = null;
        target.ivBox = null;
        target.tvCombination = null;
        target.layoutSticky = null;
        target.ivSticky = null;
        target.ivTip = null;
        target.webView = null;
        target.layoutAbility = null;
        target.layoutCollect = null;
        target.layoutService = null;
        target.layoutStorage = null;
        target.tvCoin = null;
        target.tvBuy = null;
        target.ivCollect = null;
        target.tvExchange = null;
        target.tvPay = null;
        target.dialogClose = null;
        target.vpPreview = null;
        target.rvIndicator = null;
        target.layoutPrice = null;
        target.tvPrice = null;
        target.tvHalf = null;
        target.tvOriginal = null;
        target.tvPopOriginal = null;
        target.layoutPoint = null;
        target.tvPoint = null;
        target.tvDescription = null;
        target.layoutDetail = null;
        target.tvSales = null;
        target.layoutIntroduction = null;
        target.layoutParams = null;
        target.ivThumb = null;
        target.tvProduct = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvEqual = null;
        target.rvParams = null;
        target.tvStorage = null;
        target.tvSubtract = null;
        target.tvPlus = null;
        target.tvCount = null;
        target.tvBoxPrice = null;
        target.textFree = null;

        // Each listener captures the activity, so removing it drops the view's reference back to
        // the activity; the view field is then nulled as well.
        layoutCombinationView.setOnClickListener(null);
        layoutCombinationView = null;
        layoutStickyView.setOnClickListener(null);
        layoutStickyView = null;
        layoutCollectView.setOnClickListener(null);
        layoutCollectView = null;
        layoutServiceView.setOnClickListener(null);
        layoutServiceView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
        layoutParamsView.setOnClickListener(null);
        layoutParamsView = null;
        tvSubtractView.setOnClickListener(null);
        tvSubtractView = null;
        tvPlusView.setOnClickListener(null);
        tvPlusView = null;
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        layoutContentView.setOnClickListener(null);
        layoutContentView = null;
        // layoutCloseView is the last view the constructor bound, and it is released last here, so
        // every listener attached above has been removed.
        layoutCloseView.setOnClickListener(null);
        layoutCloseView = null;
    }
}
