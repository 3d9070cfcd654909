package com.telvito.qyyz.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseListFragment;
import com.telvito.qyyz.contract.CouponContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.presenter.CouponPresenter;
import com.telvito.qyyz.ui.adapter.CouponAdapter;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.ArrayList;

/**
 * One page of the user's coupons. The page position picks the coupon status, in the order of the
 * tab titles (R.array.arrayOfType): 0 未使用 (status 1), 1 已使用 (status 0), 2 已过期 (status 2).
 * "立即使用" on a usable coupon opens its box (see useCoupon); IS_ON_CLICK false (the screen opened from the
 * order form) shows the coupons without the "立即使用" action.
 */
public class CouponFragment extends BaseListFragment<CouponEntity, CouponPresenter> implements CouponContract.View {
    public static final String POSITION = "POSITION";
    public static final String IS_ON_CLICK = "IS_ON_CLICK";
    /**
     * Coupons per request.
     */
    private static final int PAGE_SIZE = 10;

    private CouponAdapter couponAdapter;

    public static CouponFragment getInstance(int position, boolean isOnClick) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putBoolean(IS_ON_CLICK, isOnClick);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The status sent to the server and used by CouponAdapter: 1 usable, 0 used, 2 expired.
     */
    public int getCouponType() {
        // With no position argument this is page 0, and every position above 1 counts as expired:
        // position 0 gives 1, 1 gives 0, and 2 or 5 give 2.
        int position = requireArguments().getInt(POSITION, 0);
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 0;
        }
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // The server can configure its own empty-list picture (check/version couponEmptyImags).
        String emptyUrl = SPManager.getCouponEmptyImages();
        ImageView emptyImage = contentView.findViewById(R.id.empty_image);
        // A layout without the view, or no stored URL, keeps the default empty picture.
        if (!TextUtils.isEmpty(emptyUrl) && emptyImage != null) {
            ImageLoader.load(requireContext(), emptyImage, emptyUrl);
        }
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        // The list is requested only when the page is first shown, not when it is created.
        initUrl();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The flag comes from the arguments, so a value refreshAdapterBack wrote before the list
        // existed still applies here.
        couponAdapter = new CouponAdapter(getCouponType(), requireArguments().getBoolean(IS_ON_CLICK, true));
        // Only a tap on the card view reaches useCoupon; there is no plain item click.
        couponAdapter.addChildClickViewIds(R.id.item_card_view);
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> useCoupon(couponAdapter.getItem(position)));
        return couponAdapter;
    }

    /**
     * A usable coupon is spent when a box is bought: "立即使用" opens the coupon's box (when it is
     * on sale, see loadTargetBox), or the home box list for a coupon good for any box.
     */
    private void useCoupon(CouponEntity coupon) {
        // Used and expired pages, and a screen opened without the action, ignore the tap.
        if (getCouponType() != 1 || couponAdapter == null || !couponAdapter.isOnClick()) {
            return;
        }
        int boxId = 0;
        try {
            // Examples: "12" gives box 12; null or "" gives 0; "abc" fails to parse and stays 0;
            // "-3" gives -3, which like 0 opens the home box list.
            boxId = TextUtils.isEmpty(coupon.getBoxId()) ? 0 : Integer.parseInt(coupon.getBoxId());
        } catch (NumberFormatException e) {
            // Not a box id: the coupon counts as one for any box.
        }
        if (boxId > 0) {
            int couponId = 0;
            try {
                // An id that does not parse is sent as 0.
                couponId = Integer.parseInt(coupon.getId());
            } catch (NumberFormatException e) {
                // The id only travels back with the answer.
            }
            mPresenter.getTargetBox(boxId, couponId, 0);
        } else {
            Navigator.openMain(requireActivity(), MainNewActivity.MODE_HOME);
        }
    }

    @Override
    protected void initUrl() {
        mPresenter.getCouponList(pagerNumber, PAGE_SIZE, getCouponType());
    }

    @Override
    protected int getEmptyImage() {
        return R.drawable.image_empty;
    }

    @Override
    protected int getEmptyText() {
        return R.string.text_coupon_empty;
    }

    /**
     * Shows or hides the "立即使用" action on this page (CouponPageAdapter.refreshBack); the flag is
     * also kept in the arguments for a page whose list is not built yet.
     */
    public void refreshAdapterBack(boolean isOnClick) {
        if (getArguments() != null) {
            // The arguments keep the flag for a list that getListAdapter builds later.
            getArguments().putBoolean(IS_ON_CLICK, isOnClick);
        }
        if (couponAdapter != null) {
            couponAdapter.setOnClick(isOnClick);
            // Every row is redrawn so the action appears or disappears on the rows already shown.
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadCouponData(Paging<CouponEntity> data) {
        ArrayList<CouponEntity> list = new ArrayList<>();
        if (data != null && data.getData() != null) {
            list.addAll(data.getData());
        }
        // onNext always gets a non-null list; a missing answer or body counts as an empty page.
        getCallBack().onNext(list);
        // A short page is the last one.
        if (list.size() < PAGE_SIZE) {
            setEnableLoadMore(false);
        }
    }

    /**
     * Opens the coupon's box when it is on sale.
     */
    @Override
    public void loadTargetBox(CaseEntity data, int type, int boxId) {
        if (data == null) {
            return;
        }
        // Any value other than 1 counts as off sale.
        if (data.getIsOnSale() == 1) {
            Navigator.openProduct(requireActivity(), new BoxEntity(data.getId(), data.getName(), data.getIcon(), data.getPrice(), data.getLevelList()));
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }

    @Override
    public void jumpToLogin() {
        Navigator.openLogin(requireActivity());
    }
}
