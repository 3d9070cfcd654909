/*
 * Connects NewActivity's fields to views in its layout and routes clicks on ten views to its
 * single onViewClicked handler, then undoes this in unbind. The constructor looks up each view by
 * id; a missing view, or one of the wrong type, makes the lookup throw rather than leave a field
 * null. Each clicked view is kept in its own field so unbind can detach it later. Every listener
 * is a DebouncingOnClickListener, which drops a click that arrives before the previous click's
 * re-enable post has run on the main thread.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then throws.
     */
    private NewActivity target;

    /**
     * The views whose listeners unbind must detach. ivBack, layoutLocation, layoutContent and
     * tvConfirm have no field in the activity and are reachable only through these.
     */
    private View tvPlusClick;
    private View layoutAddressClick;
    private View tvProvinceClick;
    private View tvCityClick;
    private View tvCountyClick;
    private View btnSaveClick;
    private View ivBackClick;
    private View layoutLocationClick;
    private View layoutContentClick;
    private View tvConfirmClick;

    public NewActivity_ViewBinding(NewActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewActivity_ViewBinding(final NewActivity target, View source) {
        this.target = target;

        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        // The description text appears in the exception message if the view is missing; it names
        // both the field and the click method the view is needed for.
        View tvPlus = Utils.findRequiredView(source, com.telvito.xxsc.R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
        target.tvPlus = Utils.castView(tvPlus, com.telvito.xxsc.R.id.tvPlus, "field 'tvPlus'", TextView.class);
        tvPlusClick = tvPlus;
        tvPlus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etClient = Utils.findRequiredViewAsType(source, R.id.etClient, "field 'etClient'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
        target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.toggleSwitch, "field 'toggleSwitch'", Switch.class);
        // Stored as a plain View, so no type cast is needed.
        View layoutAddress = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onViewClicked'");
        target.layoutAddress = layoutAddress;
        layoutAddressClick = layoutAddress;
        layoutAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvProvince = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(tvProvince, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        tvProvinceClick = tvProvince;
        tvProvince.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvCity = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(tvCity, R.id.tvCity, "field 'tvCity'", TextView.class);
        tvCityClick = tvCity;
        tvCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvCounty = Utils.findRequiredView(source, R.id.tvCounty, "field 'tvCounty' and method 'onViewClicked'");
        target.tvCounty = Utils.castView(tvCounty, R.id.tvCounty, "field 'tvCounty'", TextView.class);
        tvCountyClick = tvCounty;
        tvCounty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rvArea, "field 'rvArea'", RecyclerView.class);
        View btnSave = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(btnSave, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveClick = btnSave;
        btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are needed only for their click handler, so nothing is assigned on the
        // activity.
        View ivBack = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackClick = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View layoutLocation = Utils.findRequiredView(source, R.id.layoutLocation, "method 'onViewClicked'");
        layoutLocationClick = layoutLocation;
        layoutLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
        layoutContentClick = layoutContent;
        layoutContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvConfirm = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        tvConfirmClick = tvConfirm;
        tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewActivity target = this.target;
        // target is cleared before anything else, so even a repeated call fails at this check
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are null after this, so no activity code may touch them after
        // unbind.
        target.tvAction = null;
        target.tvPlus = null;
        target.etClient = null;
        target.etNumber = null;
        target.tvLocation = null;
        target.etDetail = null;
        target.toggleSwitch = null;
        target.layoutAddress = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCounty = null;
        target.rvArea = null;
        target.btnSave = null;

        // Removing each listener stops the views from holding a listener that refers back to the
        // activity.
        tvPlusClick.setOnClickListener(null);
        tvPlusClick = null;
        layoutAddressClick.setOnClickListener(null);
        layoutAddressClick = null;
        tvProvinceClick.setOnClickListener(null);
        tvProvinceClick = null;
        tvCityClick.setOnClickListener(null);
        tvCityClick = null;
        tvCountyClick.setOnClickListener(null);
        tvCountyClick = null;
        btnSaveClick.setOnClickListener(null);
        btnSaveClick = null;
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        layoutLocationClick.setOnClickListener(null);
        layoutLocationClick = null;
        layoutContentClick.setOnClickListener(null);
        layoutContentClick = null;
        tvConfirmClick.setOnClickListener(null);
        tvConfirmClick = null;
    }
}
