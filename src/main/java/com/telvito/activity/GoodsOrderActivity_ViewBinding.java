/*
 * Connects the views of the goods-order layout to GoodsOrderActivity: construction finds each view
 * by id, assigns it straight to the activity's field and attaches click forwarding, and unbind
 * undoes both exactly once. All six click listeners call the same onViewClicked with the clicked
 * view, so that method has to tell the sources apart by view id. Fields are assigned directly, so
 * they must be visible from this package. The activity can call unbind only after a successful
 * construction, because a failed lookup throws before the binding exists.
 */
package com.telvito.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.widget.Icon2TextView;

/**
 * Binder for GoodsOrderActivity, written from its @BindView and @OnClick annotations: fills the 27
 * view fields and routes clicks on the back icon, the address row, the count buttons, the postage
 * label and the pay button to onViewClicked. unbind clears the fields and detaches the listeners.
 */
public class GoodsOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind treats null as "already unbound".
     */
    private GoodsOrderActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners, including the two (back
     * icon, address row) that have no field on the activity.
     */
    private View ivBackClick;
    private View layoutAddressClick;
    private View tvDecreaseClick;
    private View tvIncreaseClick;
    private View tvPostageClick;
    /**
     * Holds the view found under the xxsc package's btnPay id, which also fills btnConfirm.
     */
    private View btnPayClick;

    /**
     * Binds against the activity's whole window, so setContentView must have run.
     */
    public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
        // The decor view is the window's root, so the lookups search all of the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another type throws, naming the field
     * or method that needed it.
     */
    public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
        this.target = target;

        View view;
        // The pay button's id comes from com.telvito.xxsc.R while the other ids come from the
        // imported R; the view is found once, then cast for the field and also given the listener.
        view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.btnPay, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, com.telvito.xxsc.R.id.btnPay, "field 'btnConfirm'", TextView.class);
        btnPayClick = view;
        // The debouncing listener ignores clicks that follow too quickly after one just handled,
        // so a fast double tap does not pay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the activity can branch on its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the checked cast in one call.
        target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.ivCommodity, "field 'ivCommodity'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tvParams, "field 'tvParams'", TextView.class);
        target.i2tvPrice = Utils.findRequiredViewAsType(source, R.id.i2tv_price, "field 'i2tvPrice'", Icon2TextView.class);
        target.i2TvPointCoin = Utils.findRequiredViewAsType(source, R.id.i2tv_point_coin, "field 'i2TvPointCoin'", Icon2TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
        // Like the pay button, the postage label is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tvPostage, "field 'tvPostage' and method 'onViewClicked'");
        target.tvPostage = Utils.castView(view, R.id.tvPostage, "field 'tvPostage'", TextView.class);
        tvPostageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        // The decrease and increase buttons beside tvCount also report to onViewClicked, which
        // tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tvDecrease, "field 'tvDecrease' and method 'onViewClicked'");
        target.tvDecrease = Utils.castView(view, R.id.tvDecrease, "field 'tvDecrease'", TextView.class);
        tvDecreaseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIncrease, "field 'tvIncrease' and method 'onViewClicked'");
        target.tvIncrease = Utils.castView(view, R.id.tvIncrease, "field 'tvIncrease'", TextView.class);
        tvIncreaseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stvNoteTotal = Utils.findRequiredViewAsType(source, R.id.stv_note_total, "field 'stvNoteTotal'", StyleTextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
        target.tvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tvTotalLabel'", TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        // These layout fields are plain View, so no cast is needed.
        target.layoutPlus = Utils.findRequiredView(source, R.id.layoutPlus, "field 'layoutPlus'");
        target.layoutMethod = Utils.findRequiredView(source, R.id.layoutMethod, "field 'layoutMethod'");
        target.layoutCount = Utils.findRequiredView(source, R.id.layoutCount, "field 'layoutCount'");
        target.layoutRemark = Utils.findRequiredView(source, R.id.layoutRemark, "field 'layoutRemark'");
        // Click-only views: no field on the activity.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        // Kept only so unbind can remove the listener.
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onViewClicked'");
        layoutAddressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsOrderActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity stop referencing views of a layout it no longer
        // uses.
        target.btnConfirm = null;
        target.ivCommodity = null;
        target.tvName = null;
        target.tvContact = null;
        target.tvAddress = null;
        target.tvHint = null;
        target.tvProduct = null;
        target.tvParams = null;
        target.i2tvPrice = null;
        target.i2TvPointCoin = null;
        target.tvUnit = null;
        target.tvHalf = null;
        target.tvMethod = null;
        target.tvPostage = null;
        target.tvCount = null;
        target.tvDecrease = null;
        target.tvIncrease = null;
        target.stvNoteTotal = null;
        target.etRemark = null;
        target.tvReward = null;
        target.tvRemind = null;
        target.tvTotalLabel = null;
        target.tvAction = null;
        target.layoutPlus = null;
        target.layoutMethod = null;
        target.layoutCount = null;
        target.layoutRemark = null;

        // Each listener captures target, so removing them stops the views from keeping the
        // activity reachable.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        layoutAddressClick.setOnClickListener(null);
        layoutAddressClick = null;
        tvDecreaseClick.setOnClickListener(null);
        tvDecreaseClick = null;
        tvIncreaseClick.setOnClickListener(null);
        tvIncreaseClick = null;
        tvPostageClick.setOnClickListener(null);
        tvPostageClick = null;
        btnPayClick.setOnClickListener(null);
        btnPayClick = null;
    }
}
