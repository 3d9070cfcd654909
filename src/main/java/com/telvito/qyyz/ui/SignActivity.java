/*
 * Shows a sign-in calendar as a grid and lets the user sign in for the day. initEvents builds the
 * grid and calls onReload; the presenter replies through setLabel, which stores the ClockEntity
 * that both click paths read, and through loadClockData, which picks a column count from the list
 * size and fills the adapter. Tapping a signable cell or the sign button opens the welfare dialog
 * when the stored entity allows it, and otherwise asks the presenter to punch. punchSuccessful
 * then reloads the data, waiting until the gift dialog is cancelled if one is shown.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SignContract;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.presenter.SignPresenter;
import com.telvito.qyyz.ui.adapter.SignMultipleNewAdapter;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.dialog.SignWelfareDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 签到
 **/
public class SignActivity extends BaseActivity<SignPresenter> implements SignContract.View {
    @BindView(R.id.fly_action_bar)
    FrameLayout flyActionBar;
    @BindView(R.id.tv_continuous_sign_day)
    TextView tvContinuousSignDay;
    @BindView(R.id.rv_sign_list)
    RecyclerView rvSign;
    @BindView(R.id.iv_immediately_sign)
    ImageView ivSign;

    /**
     * Kept as a field so loadClockData can change the span count and span lookup after the grid is
     * attached.
     */
    private GridLayoutManager gridLayoutManager;
    private SignMultipleNewAdapter signMultipleAdapter;
    /**
     * Last entity passed to setLabel; it stays null until the first reply, so a tap before then
     * always goes to punchTheClock.
     */
    private ClockEntity data;

    public static String DATA = "DATA";
    public static String INDEX_TYPE = "INDEX_TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        // Top padding equal to the status bar height keeps the action bar below the transparent
        // status bar set in initStatusBar.
        flyActionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Starts with 7 columns; loadClockData replaces this once a non-empty list arrives.
        gridLayoutManager = new GridLayoutManager(this, 7);
        rvSign.setLayoutManager(gridLayoutManager);
        signMultipleAdapter = new SignMultipleNewAdapter();
        rvSign.setAdapter(signMultipleAdapter);
        signMultipleAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignMultipleEntity item = signMultipleAdapter.getData().get(position);
            // Only cells whose body reports isCanSign 1 react to taps; every other cell ignores
            // them.
            if (item.getBody().getIsCanSign() == 1) {
                // Same choice as the sign button in onViewClicked: the dialog if the entity can be
                // opened, otherwise a punch request.
                if (data != null && data.isCanOpen()) {
                    SignWelfareDialog.checkShow(data, this, getSupportFragmentManager(), null);
                } else {
                    mPresenter.punchTheClock();
                }
            }
        });
        // First data request; the results come back through setLabel and loadClockData.
        onReload();
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    public void onReload() {
        // Shared reload entry, also used after a successful punch.
        mPresenter.getPunchClockData();
    }

    @OnClick({R.id.iv_close, R.id.iv_immediately_sign, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_immediately_sign:
                if (data != null && data.isCanOpen()) {
                    SignWelfareDialog.checkShow(data, this, getSupportFragmentManager(), null);
                } else {
                    mPresenter.punchTheClock();
                }
                break;
            case R.id.tv_rule:
                Navigator.openWeb(this, WebActivity.MODE_SIGN);
                break;
        }
    }

    @Override
    public void setLabel(ClockEntity data, String dayStr, boolean isCanSign) {
        // Stored so later taps can decide between the welfare dialog and a punch request.
        this.data = data;
        tvContinuousSignDay.setText(dayStr);
        ivSign.setVisibility(View.VISIBLE);
        // When signing is not allowed the button stays visible but is disabled, so it gets no
        // clicks.
        ivSign.setEnabled(isCanSign);
    }


    @Override
    public void loadClockData(List<SignMultipleEntity> list) {

        // For a null or empty list the grid settings stay as they were, but the adapter still
        // receives the list below.
        if (CollectionUtils.isNotEmpty(list)) {
            int size = list.size();
            // Column choice by size: 7 gives 3 columns, 14 gives 4, 31 and any other size give 7.
            if (size == 7) {
                gridLayoutManager.setSpanCount(3);
            } else if (size == 14) {
                gridLayoutManager.setSpanCount(4);
            } else if (size == 31) {
                gridLayoutManager.setSpanCount(7);
            } else {
                gridLayoutManager.setSpanCount(7);
            }

            // Spacing is added only on the first non-empty load, using that load's span count, so
            // repeated reloads do not stack spacing.
            if (rvSign.getItemDecorationCount() == 0) {
                int spanCount = gridLayoutManager.getSpanCount();
                rvSign.addItemDecoration(new GridSpacingItemDecoration(spanCount, AutoSizeUtils.dp2px(this, 7), false));
            }

            // The last item stretches to fill the remainder of its row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Size 7 in 3 columns: positions 0 to 5 fill two rows, and position 6 takes
                    // all 3 columns of the third row. Size 14 in 4 columns: 13 items leave one
                    // cell on the fourth row, so the last takes 3. Size 31 in 7 columns: 30 items
                    // leave two cells, so the last takes 5.
                    if (size == 7) {
                        if (position == 6) {
                            return 3;
                        } else {
                            return 1;
                        }
                    } else if (size == 14) {
                        if (position == 13) {
                            return 3;
                        } else {
                            return 1;
                        }
                    } else if (size == 31) {
                        if (position == 30) {
                            return 5;
                        } else {
                            return 1;
                        }
                    } else {
                        // Other sizes use 7 columns. For size 10 the remainder is 3, so the last
                        // row holds two single cells plus the last item, which spans 8 - 3 = 5. A
                        // remainder of 0 means the last item already closes a full row, so it
                        // spans 1.
                        int remainder = size % 7;
                        if (position == (size - 1)) {
                            return remainder == 0 ? 1 : (8 - remainder);
                        } else {
                            return 1;
                        }
                    }
                }
            });
        }
        // Replaces the adapter's data on every call, including an empty or null list.
        signMultipleAdapter.setNewInstance(list);
    }

    @Override
    public void punchSuccessful(PunchEntity obj) {
        toast("签到成功");
        // When a gift dialog is shown, the refresh is deferred until it is cancelled; otherwise
        // the calendar refreshes at once.
        if (obj.isDialog()) {
            GiftDialog instance = GiftDialog.getInstance(obj.getDialogTitle(), obj.getDialogImage());
            instance.setOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    mPresenter.getPunchClockData();
                }
            });
            instance.show(getSupportFragmentManager(), "GiftDialog");
        } else {
            mPresenter.getPunchClockData();
        }
    }

}
