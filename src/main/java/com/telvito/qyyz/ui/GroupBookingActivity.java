/*
 * Shows one group-buying room, in a stepped or a PK variant, and lets the user buy, claim a
 * reward, invite others and refresh. A room is loaded by room code, or its code is first looked up
 * from an order id. Each loaded entity goes through loadApiData into setDetailData, which styles
 * the screen once and then sets the button state, base info and lists. Fields such as roomCode,
 * roomId and mData are refreshed on every load and read by the click handlers. Pull-to-refresh,
 * the countdown ending, event-bus messages, the animation ending and reward claiming all reload
 * through the presenter's getApiData.
 */
package com.telvito.qyyz.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PKGroupBookingContract;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.PKGroupBookingPresenter;
import com.telvito.qyyz.ui.adapter.GroupBookingBoxRecordAdapter;
import com.telvito.qyyz.ui.adapter.GroupBookingPeopleAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListDivideDecoration;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.GroupBookingRuleView;
import com.telvito.qyyz.widget.MyCheckBox;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.AppUtil;
import com.telvito.util.CommonDialogUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public class GroupBookingActivity extends BaseActivity<PKGroupBookingPresenter>
        implements PKGroupBookingContract.View, View.OnClickListener {
    /**
     * The value "1" is also compared against getGroupType, where it marks a room still in
     * progress; "2" there marks a finished one.
     */
    private final String TYPE_STEP = "1";
    private final String TYPE_PK = "2";

    private ConstraintLayout clyGroupBookingDetail;
    private TextView tvTitle;
    private ImageView ivBoxIcon;
    private SmartRefreshLayout srlGroupBooking;
    private TextView tvBoxName;
    private StyleTextView stvSellPrice;
    private StyleTextView stvOriginalPrice;
    private TextView tvLimitBuyNum;
    private TextView tvState;
    private TextView tvJoinPeopleNum;
    private CountdownLayout ctvGroupBooking;
    private TextView tvTeamNum;
    private TextView tvCopyTeamNum;
    private RecyclerView rvJoinPeople;
    private TextView tvBuyJoin;
    private TextView tvInviteJoin;
    private RecyclerView rvBoxRecord;
    private MyCheckBox mcbBoxRecordFooter;
    private CardView cvBoxRecord;
    private TextView tvAppLabel;
    private GroupBookingRuleView gbrvGroupBookingInfo;
    private ImageView ivLotteryCountdown;

    private GroupBookingPeopleAdapter peopleAdapter;
    private GroupBookingBoxRecordAdapter recordAdapter;

    /**
     * Text shared by the invite button; it is replaced from each loaded entity.
     */
    private String shareCodeText;

    private String orderId;
    /**
     * Comes from the intent, or from the order-id lookup, and is overwritten by every detail load;
     * it is the key for every reload and reward request.
     */
    private String roomCode;
    private int roomId;
    /**
     * Most recent entity; checkCanGroupBooking and the copy-share dialog read it, so before the
     * first load they see null.
     */
    private GroupBookingDetailEntity mData;
    private String groupRoomRule;
    private boolean isPauseLife;

    private void initView() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);

        clyGroupBookingDetail = findViewById(R.id.cly_group_booking_detail);
        tvTitle = findViewById(R.id.tv_title);
        ivBoxIcon = findViewById(R.id.iv_box_icon);
        srlGroupBooking = findViewById(R.id.srl_group_booking);
        tvBoxName = findViewById(R.id.tv_box_name);
        stvSellPrice = findViewById(R.id.stv_sell_price);
        stvOriginalPrice = findViewById(R.id.stv_original_price);
        tvLimitBuyNum = findViewById(R.id.tv_limit_buy_num);
        tvState = findViewById(R.id.tv_state);
        tvJoinPeopleNum = findViewById(R.id.tv_join_people_num);
        ctvGroupBooking = findViewById(R.id.ctv_group_booking);
        tvTeamNum = findViewById(R.id.tv_team_num);
        tvCopyTeamNum = findViewById(R.id.tv_copy_team_num);
        rvJoinPeople = findViewById(R.id.rv_join_people);
        tvBuyJoin = findViewById(R.id.tv_buy_join);
        tvInviteJoin = findViewById(R.id.tv_invite_join);
        rvBoxRecord = findViewById(R.id.rv_box_record);
        mcbBoxRecordFooter = findViewById(R.id.mcb_box_record_footer);
        cvBoxRecord = findViewById(R.id.cv_box_record);
        tvAppLabel = findViewById(R.id.tv_app_label);
        gbrvGroupBookingInfo = findViewById(R.id.gbrv_group_booking_info);
        ivLotteryCountdown = findViewById(R.id.iv_lottery_countdown);

        // Only pull-to-refresh is used; the record list is not paged.
        srlGroupBooking.setEnableLoadMore(false);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvCopyTeamNum.setOnClickListener(this);
        tvBuyJoin.setOnClickListener(this);
        tvInviteJoin.setOnClickListener(this);

        ctvGroupBooking.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The reload waits 3 seconds after the countdown reaches zero rather than firing
                // at once.
                ctvGroupBooking.postDelayed(() -> {
                    isPushToRefresh = true;
                    mPresenter.getApiData(roomCode);
                }, 3000);

            }
        });
    }

    private boolean isPushToRefresh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(GroupBusMessage entity) {
        // When Util.isFastClick(2000) reports true the message is dropped, so no reload is
        // requested for it.
        if (Util.isFastClick(2000 )) return;
        // 接收到消息刷新页面
        isPushToRefresh = true;
        mPresenter.getApiData(roomCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPauseLife = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPauseLife = true;
    }

    @Override
    public void loadApiData(GroupBookingDetailEntity entity) {
        mData = entity;
        // The lottery countdown animation applies only to a PK room whose group type is not "1",
        // and only while this screen is on top.
        if (TYPE_PK.equals(entity.getGroupActivityType()) &&
                AppUtil.isActivityTop(mActivity) && !"1".equals(entity.getGroupType())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date finishDate = sdf.parse(entity.getFinishTime());
                if (finishDate != null) {
                    long finishTime = finishDate.getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Room numbers stored here have already played the animation. The reload after
                    // the animation therefore reaches this loop, finds its room and shows the data
                    // directly instead of animating again.
                    List<String> isGroupBookingCountdownAnim = SPManager.getIsGroupBookingCountdownAnim();
                    for (String s : isGroupBookingCountdownAnim) {
                        if (TextUtils.equals(s, entity.getGroupRoomNo())) {
                            setDetailData(entity);
                            return;
                        }
                    }
                    // 相差的时间小于15分钟
                    if (currentTimeMillis - finishTime < 30 * 30 * 1000) {
                        // The group type is forced to "1" so the room renders as in progress while
                        // the animation plays.
                        entity.setGroupType("1");
                        setDetailData(entity);
                        // The room is recorded before the animation starts, so any reload during
                        // or after it skips this branch.
                        SPManager.setIsGroupBookingCountdownAnim(entity.getGroupRoomNo());
                        int animId = 5;
                        // Plays a 5-step animation built from images with the "icon_countdown_"
                        // prefix. Its end marks the room finished and fetches fresh data.
                        Util.countdownAnim(ivLotteryCountdown, animId, "icon_countdown_", new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                entity.setGroupType("2");
                                mPresenter.getApiData(roomCode);
                            }
                        });
                        return;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        setDetailData(entity);
    }

    @Override
    public void loadApiDataByOrderId(GroupBookingDetailEntity entity) {
        // Adopting the room code here lets later reloads and clicks work even when the screen was
        // opened with only an order id.
        roomCode = entity.getGroupRoomNo();
        if (!TextUtils.isEmpty(roomCode)) {
            mPresenter.getApiData(roomCode);
        }
    }

    private void setDetailData(GroupBookingDetailEntity entity) {
        // The step/PK styling is fixed by the first entity, because setInitStyle returns early
        // once the adapters exist.
        setInitStyle(TYPE_STEP.equals(entity.getGroupActivityType()));
        setGroupBookingBtnStateStyle(entity);
        setBaseInfo(entity);
        setListInfo(entity);
    }

    private void setListInfo(GroupBookingDetailEntity entity) {
        // The grid has one column per expected participant, with at least 1 so a count of 0 still
        // gives a valid GridLayoutManager.
        int spanCount = entity.getGroupUserCount() == 0 ? 1 : entity.getGroupUserCount();
        // The spacing decoration is added only once, so it keeps the first load's span count even
        // though the layout manager is rebuilt each time.
        if (rvJoinPeople.getItemDecorationCount() == 0) {
            rvJoinPeople.addItemDecoration(new GridSpacingItemDecoration(spanCount, AutoSizeUtils.dp2px(this, 10), false));
        }
        rvJoinPeople.setLayoutManager(new GridLayoutManager(this, spanCount));
        List<GroupBookingDetailEntity.ListBean> list = new ArrayList<>(entity.getList());
        // Pads the list with null entries up to the span count so empty seats show. For example, 3
        // expected users with 1 joined adds 2 nulls. A list longer than the span count is left as
        // is.
        int valSize = spanCount - list.size();
        while (valSize > 0) {
            list.add(null);
            valSize = spanCount - list.size();
        }
        peopleAdapter.setNewInstance(list);
        peopleAdapter.setIsCanGroupBooking(TYPE_STEP.equals(entity.getGroupType()));

        // The box record list exists only in the PK variant; setInitStyle hides its card for
        // stepped rooms.
        if (!TYPE_PK.equals(entity.getGroupActivityType())) return;
        List<GroupBookingDetailEntity.RecordListBean> recordEntityList = entity.getRecordList();
        // With more than 2 records the footer becomes an expand toggle whose listener in
        // initEvents switches the adapter between 2 and 5 items. With 2 or fewer it is a disabled
        // status label whose text depends on whether the room is still running.
        if (recordEntityList.size() > 2) {
            mcbBoxRecordFooter.setText("展开全部");
            mcbBoxRecordFooter.setSelector(ContextCompat.getDrawable(this, R.drawable.sel_expand_arrow_top_bottom_gray));
            mcbBoxRecordFooter.setEnabled(true);
        } else {
            if (TYPE_STEP.equals(entity.getGroupType())) {
                mcbBoxRecordFooter.setText("等待好友参团");
            } else {
                mcbBoxRecordFooter.setText("拼团已结束");
            }
            mcbBoxRecordFooter.setSelector(null);
            mcbBoxRecordFooter.setEnabled(false);
        }
        recordAdapter.setNewInstance(recordEntityList);
        recordAdapter.setIsCanGroupBooking(TYPE_STEP.equals(entity.getGroupType()));
    }

    private void setBaseInfo(GroupBookingDetailEntity entity) {
        clyGroupBookingDetail.setVisibility(View.VISIBLE);
        groupRoomRule = entity.getGroupRoomRule();
        shareCodeText = entity.getShareCodeText();
        roomId = entity.getId();
        // These values are cached for the click handlers: roomId for the buy check, roomCode for
        // copy, claim and reloads, and shareCodeText for inviting.
        roomCode = entity.getGroupRoomNo();

        ImageLoader.load(this, ivBoxIcon, entity.getBoxIcon());
        gbrvGroupBookingInfo.setRuleImgUrl(groupRoomRule);
        gbrvGroupBookingInfo.setAward(entity.getTopAwardText());
        gbrvGroupBookingInfo.setIsPkGroup(TYPE_PK.equals(entity.getGroupActivityType()));
        gbrvGroupBookingInfo.setIsActivityList(false);
        tvBoxName.setText(entity.getBoxName());
        // The order price goes through Double.valueOf and the box price through Integer.valueOf
        // before rounding. "-" is the fallback passed to setFormatText2.
        stvSellPrice.setFormatText2("¥%s", "-", FormatUtil.toRoundUp(Double.valueOf(entity.getOrderPrice())));
        stvOriginalPrice.setFormatText2("原价：¥%s", "-", FormatUtil.toRoundUp(Integer.valueOf(entity.getBoxPrice())));
        int groupUserCount = entity.getGroupUserCount() == 0 ? 1 : entity.getGroupUserCount();
        tvJoinPeopleNum.setText(String.valueOf(groupUserCount));
        // The countdown runs only for a room in progress; the remaining time is finish minus now
        // in milliseconds.
        if (TYPE_STEP.equals(entity.getGroupType())) {
            // 设置倒计时
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                long currentTimeMillis = System.currentTimeMillis();
                Date date = sdf.parse(entity.getFinishTime());
                if (date != null) {
                    long finishTime = date.getTime();
                    ctvGroupBooking.setTime(finishTime - currentTimeMillis);
                    ctvGroupBooking.start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvTeamNum.setText(entity.getGroupRoomNo());
    }

    @Override
    public void checkCanGroupBooking(String timeId) {
        // An empty timeId means buying is allowed; any other value is shown as a toast.
        if (TextUtils.isEmpty(timeId)) {
            if (mData == null) return;
            RushEntity rushEntity = new RushEntity();
            rushEntity.setBoxIcon(mData.getBoxIcon());
            rushEntity.setGroupActivityId(mData.getGroupActivityId() + "");
            // The purchase is built as a non-leader one, since the user is joining an existing
            // room by its roomId.
            rushEntity.setIsLeader("0");
            rushEntity.setBoxId(Integer.parseInt(mData.getBoxId()));
            rushEntity.setRoomId(mData.getId() + "");
            rushEntity.setType(String.valueOf(mData.getGroupActivityType()));
            rushEntity.setBoxName(mData.getBoxName());
            rushEntity.setSeckillPrice(String.valueOf(mData.getOrderPrice()));
            Navigator.openSec(this, rushEntity);
        } else {
            toast(timeId);
        }
    }

    @Override
    public void drawGroupBookingAward(DrawGroupBookingAwardEntity entity, String message) {
        // A null award opens no dialog.
        if (entity == null) return;
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_group_booking_draw_award)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .backgroundDimDefault()
                .bindData(layer -> {
                    TextView tvAwardName = layer.getView(R.id.tv_award_name);
                    ImageView ivAwardIcon = layer.getView(R.id.iv_award_icon);
                    TextView tvDrawAward = layer.getView(R.id.tv_draw_award);

                    tvAwardName.setText(entity.getAwardName());
                    Glide.with(ivAwardIcon).load(entity.getAwardIcon()).into(ivAwardIcon);

                    tvDrawAward.setOnClickListener(v -> {
                        // After the dialog closes, the room is reloaded so the button can switch
                        // to its claimed state.
                        layer.dismiss();
                        // 重新获取数据
                        mPresenter.getApiData(roomCode);
                    });

                })
                .show();
    }

    private void setGroupBookingBtnStateStyle(GroupBookingDetailEntity entity) {
        boolean isGroupStep = TYPE_STEP.equals(entity.getGroupType());
        boolean isCanBuy = "1".equals(entity.getCanBuy());
        boolean isCanGetAward = "1".equals(entity.getCanGetAward());

        // The in-progress flag decides the status text and whether the countdown stops. Buy
        // availability and reward flags then choose the action button.
        tvState.setText(isGroupStep ? "拼团中" : "拼团\n结束");

        if (!isGroupStep) {
            ctvGroupBooking.stop();
        }
        if (!isGroupStep) {
            tvInviteJoin.setVisibility(View.GONE);
        }
        // The label is cleared first because onClicks picks its action by comparing this exact
        // text.
        tvBuyJoin.setText("");

        if (isCanBuy) {
            // 可以购买
            tvBuyJoin.setVisibility(View.VISIBLE);
            tvBuyJoin.setText("购买");
        } else {
            // Stepped rooms mark the invite button with selected and PK rooms with hovered, so the
            // drawable can style each variant.
            if (TYPE_STEP.equals(entity.getGroupActivityType())) {
                tvInviteJoin.setSelected(true);
            } else {
                tvInviteJoin.setHovered(true);
            }
            // While the room is in progress and the user cannot buy, the button is hidden. It
            // still gets a disabled waiting label, which matches no click action.
            tvBuyJoin.setVisibility(isGroupStep ? View.GONE : View.VISIBLE);
            if (isGroupStep) {
                tvBuyJoin.setText("已购买,等待开奖");
                tvBuyJoin.setEnabled(false);
            } else {
                // 不可以购买（或者标识已购买，已领取）
                if (isCanGetAward) {
                    tvBuyJoin.setText("领取奖励");
                    tvBuyJoin.setEnabled(true);
                } else {
                    tvBuyJoin.setText("1".equals(entity.getIsGetAward()) ? "已领取" : "再接再厉");
                    tvBuyJoin.setEnabled(false);
                }
            }
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_booking;
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_copy_team_num:
                Util.copyText(this, roomCode);
                CommonDialogUtil.groupBookingCopyShare(mActivity, mData);
                break;
            case R.id.tv_buy_join:
                // The action is chosen by the current button label, so these strings must stay
                // identical to the ones set in setGroupBookingBtnStateStyle. Any other label does
                // nothing.
                if ("领取奖励".equals(tvBuyJoin.getText().toString())) {
                    mPresenter.drawGroupBookingAward(roomCode);
                } else if ("购买".equals(tvBuyJoin.getText().toString())) {
                    mPresenter.checkCanGroupBooking(String.valueOf(roomId));
                }
                break;
            case R.id.tv_invite_join:
                ShareUtil.shareText(shareCodeText);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {
        // initView must run first: the listeners below use srlGroupBooking and mcbBoxRecordFooter,
        // which it looks up.
        initView();

        roomCode = getIntent().getStringExtra("roomCode");
        orderId = getIntent().getStringExtra("orderId");

        srlGroupBooking.setOnRefreshListener(refreshLayout -> {
            mPresenter.getApiData(roomCode);
            // The spinner is closed right away instead of waiting for the response.
            refreshLayout.finishRefresh();
        });
        // Checked shows up to 5 records and unchecked shows 2, matching the more-than-2 threshold
        // in setListInfo.
        mcbBoxRecordFooter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recordAdapter.setItemCount(5);
                mcbBoxRecordFooter.setText("折叠全部");
            } else {
                recordAdapter.setItemCount(2);
                mcbBoxRecordFooter.setText("展开全部");
            }
        });

        // Both extras may be present, in which case both requests are made; with neither, nothing
        // loads.
        if (!TextUtils.isEmpty(roomCode)) {
            mPresenter.getApiData(roomCode);
        }
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.getApiDataByOrderId(orderId);
        }
    }

    private void setInitStyle(boolean isGroupStep) {
        // Existing adapters mean the screen is already styled, so this body runs once per
        // activity.
        if (peopleAdapter != null) return;
        tvTitle.setText(isGroupStep ? "阶梯拼团" : "PK拼团");
        // The activated state carries the step-versus-PK difference to the drawables and text
        // colors of these views.
        clyGroupBookingDetail.setActivated(isGroupStep);
        stvSellPrice.setActivated(isGroupStep);
        tvLimitBuyNum.setActivated(isGroupStep);
        tvState.setActivated(isGroupStep);
        tvTeamNum.setActivated(isGroupStep);
        tvBuyJoin.setActivated(isGroupStep);
        tvInviteJoin.setActivated(isGroupStep);
        tvAppLabel.setActivated(isGroupStep);
        cvBoxRecord.setVisibility(isGroupStep ? View.GONE : View.VISIBLE);

        peopleAdapter = new GroupBookingPeopleAdapter(R.layout.item_group_booking_people);
        peopleAdapter.setIsStep(isGroupStep);
        rvJoinPeople.setAdapter(peopleAdapter);
        rvBoxRecord.setLayoutManager(new LinearLayoutManager(this));
        rvBoxRecord.addItemDecoration(new ListDivideDecoration(this, R.drawable.line_lr10_ebebeb));
        recordAdapter = new GroupBookingBoxRecordAdapter(R.layout.item_group_booking_box_record);
        rvBoxRecord.setAdapter(recordAdapter);
    }
}
