/*
 * Builds and shows the app's pop-up dialogs: a gift dialog, a box-opening option picker,
 * group-booking award, share and create dialogs, a guide video, a card-flip prize game, rule text,
 * an SVGA animation, a one-button notice and three ranking-list dialogs. The gift dialog goes
 * through a FragmentManager. Every other dialog is built with AnyLayer: a builder sets the layout,
 * gravity, dimming and cancel rules, a bindData callback looks up views by id and wires their
 * listeners, and show() displays it. Several methods first request data through ApiHttpUtil and
 * only build the dialog inside onSuccess, so nothing appears until the response arrives. The
 * dialogs open one another in a few places, such as the rule-text dialog opened from the flip-card
 * and ranking dialogs. ClickUtil fast-click guards keep repeated taps from stacking copies.
 */
package com.telvito.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.OpenBoxDialogAdapter;
import com.telvito.adapters.RankingListAdapter;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.bean.GetFlipCardAwardBean;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.bean.RankingListBean;
import com.telvito.bean.RankingListConfigBean;
import com.telvito.fragments.RankingListDayFrag;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.adapter.SpinnerBaseAdapter;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.flipcard.FlipCardAnimLayout;
import com.telvito.widget.MediaPlayerControllerView;
import com.telvito.widget.PrivateProtocolView;
import com.telvito.widget.SelectorButton;
import com.telvito.widget.TabViewPagerNew;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Has only static methods and no fields, so each call builds a new dialog and no state carries
 * over between calls.
 */
public class CommonDialogUtil {

    /**
     * 礼包弹窗
     */
    public static void show(Object obj, String titleStr, String giftStr) {
        // Passes a null cancel listener, so cancelling this gift dialog notifies nobody.
        show(obj, titleStr, giftStr, null);
    }

    /**
     * obj must be a FragmentActivity or a Fragment; for any other object, or null, no
     * FragmentManager is found and the dialog is silently not shown.
     */
    public static void show(Object obj, String titleStr, String giftStr, BaseDialog.OnCancelListener onCancelListener) {
        GiftDialog giftDialog = GiftDialog.getInstance(titleStr, giftStr);
        giftDialog.setOnCancelListener(onCancelListener);
        FragmentManager fm = null;

        if (obj instanceof FragmentActivity) {
            fm = ((FragmentActivity) obj).getSupportFragmentManager();
        } else if (obj instanceof Fragment) {
            // A Fragment host uses its child manager, so the dialog belongs to that fragment
            // rather than to its activity.
            fm = ((Fragment) obj).getChildFragmentManager();
        }

        if (fm != null) {
            // The host's fully qualified class name is the fragment tag, so two gift dialogs shown
            // from the same host share one tag.
            giftDialog.show(fm, obj.getClass().getName());
        }
    }

    /**
     * 宝箱详情
     */
    public static void showOpenBox(Activity activity, BoxEntity boxEntity) {
        // The id is read before the request and captured both for the request and for navigation
        // after the user picks an option.
        int boxId = boxEntity.getId();
        // The dialog is only built in onSuccess, after the option list for this box has arrived;
        // no failure path is handled here.
        ApiHttpUtil.getOpenBoxData(boxId, new ApiHttpUtil.Callback<List<OpenBoxDataBean>>() {

            @Override
            public void onSuccess(List<OpenBoxDataBean> data) {
                // A null or empty option list shows an error toast and opens no dialog.
                if (CollectionUtils.isEmpty(data)) {
                    ToastUtils.showShort(R.string.text_box_error);
                    return;
                }
                // Back key and outside taps both close this dialog.
                AnyLayer.dialog(activity)
                        .backgroundDimDefault()
                        .contentView(R.layout.dialog_open_box)
                        .gravity(Gravity.CENTER)
                        .avoidStatusBar(false)
                        .cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true)
                        .bindData(layer -> {
                            ImageFilterView ifvBoxImg = layer.getView(R.id.ifv_box_img);
                            TextView tvBoxName = layer.getView(R.id.tv_box_name);
                            RecyclerView rvOpenBoxType = layer.getView(R.id.rv_open_box_type);
                            PrivateProtocolView ppvUserNotice = layer.getView(R.id.ppv_user_notice);
                            // If the layout lacks any of these views, binding stops and the dialog
                            // shows with nothing filled in.
                            if (ifvBoxImg == null || tvBoxName == null || rvOpenBoxType == null || ppvUserNotice == null) {
                                return;
                            }
                            ImageLoader.load(activity, ifvBoxImg, boxEntity.getIcon(), 189, 192);
                            tvBoxName.setText(boxEntity.getName());
                            // The notice checkbox starts checked for paid users, and that checked
                            // state gates every option click further down.
                            ppvUserNotice.setChecked(UserManager.getInstance().isPaid());
                            ppvUserNotice.setOnPrivateProtocolListener(new PrivateProtocolView.OnPrivateProtocolListener() {
                                @Override
                                public void onClick(String title, int wordPaddingLeft) {
                                    // Opening the agreement link shows the rule page from the
                                    // stored system config in the in-app browser with a fixed
                                    // title.
                                    Navigator.gotoWebBrowser(activity, "产品规则",
                                            SPManager.getSystemConfigInfo(activity).getRule());
                                }

                                // Left empty because the checkbox state is read at click time
                                // instead of being tracked here.
                                @Override
                                public void onCheckboxChange(boolean isChecked) {

                                }
                            });
                            // The size is captured once, so the span lookup below assumes the list
                            // does not change after binding.
                            int size = data.size();
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                            // Lays the options out on a two-column grid by item count: 1 item
                            // takes the full row; 2 or 4 items each take half; with 3, position 0
                            // takes the full row and the other two share one; with 5, positions 0
                            // to 3 fill two rows and position 4 takes the full row; any other
                            // count gives every item half a row.
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (size == 1) {
                                        return 2;
                                    } else if (size == 2) {
                                        return 1;
                                    } else if (size == 3) {
                                        if (position == 0) {
                                            return 2;
                                        } else {
                                            return 1;
                                        }
                                    } else if (size == 4) {
                                        return 1;
                                    } else if (size == 5) {
                                        if (position == 4) {
                                            return 2;
                                        } else {
                                            return 1;
                                        }
                                    }
                                    return 1;
                                }
                            });
                            // The decoration is created with a column count of 2 to match the two
                            // spans of the grid manager.
                            rvOpenBoxType.addItemDecoration(new GridSpacingItemDecoration(2, 5, false));
                            rvOpenBoxType.setLayoutManager(gridLayoutManager);
                            OpenBoxDialogAdapter adapter = new OpenBoxDialogAdapter(data);
                            rvOpenBoxType.setAdapter(adapter);
                            // Clicks do nothing while the notice is unchecked, so the user must
                            // accept it before an option opens.
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                if (ppvUserNotice.isChecked()) {
                                    // The open count comes back as text and has to be parsed
                                    // before the branch can be chosen.
                                    String openTimes = adapter.getItem(position).getTimes();
                                    try {
                                        int times = Integer.parseInt(openTimes);
                                        // A count of 1 navigates with "1" and false; a larger
                                        // count passes the original text and true, e.g. "10" gives
                                        // openNewNote(activity, boxId, "10", true, ""). A count of
                                        // 0 or below navigates nowhere, but the dialog still
                                        // closes.
                                        if (times == 1) {
                                            Navigator.openNewNote(activity, String.valueOf(boxId), "1", false, "");
                                        } else if (times > 1) {
                                            Navigator.openNewNote(activity, String.valueOf(boxId), openTimes, true, "");
                                        }
                                        layer.dismiss(false);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }).show();
            }
        });
    }

    /**
     * 拼团抽奖弹窗
     *
     * @param context          上下文
     * @param awardName        奖品名称
     * @param awardIconUrl     奖品图片
     * @param onClickListener  领取按钮点击回调
     */
    public static void showGroupBookingAward(Context context, String awardName, String awardIconUrl, View.OnClickListener onClickListener) {
        // Outside taps cannot close this dialog, so the claim button is the exit path set up here.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_group_booking_draw_award)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .backgroundDimDefault()
                .bindData(layer -> {
                    TextView tvAwardName = layer.getView(R.id.tv_award_name);
                    ImageView ivAwardIcon = layer.getView(R.id.iv_award_icon);
                    TextView tvDrawAward = layer.getView(R.id.tv_draw_award);
                    // These views are used without null checks, so the layout must contain all
                    // three ids.
                    tvAwardName.setText(awardName);
                    Glide.with(ivAwardIcon).load(awardIconUrl).into(ivAwardIcon);
                    // The layer is dismissed before the caller's listener runs, and the listener
                    // receives the tapped claim view.
                    tvDrawAward.setOnClickListener(v -> {
                        layer.dismiss();
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    });
                })
                .show();
    }


    /**
     * 新手指导
     *
     * @param context
     * @param url
     */
    public static Layer showNewPlayerGuide(Context context, String url,AudioUtil mBgMusicPlayer) {
        // An empty url returns null without showing anything, so callers must handle a null layer.
        if (BaseUtil.isEmpty(url)) {
            return null;
        }
        // The built layer is kept so it can be shown and then returned for the caller to control.
        Layer layer = AnyLayer.dialog(context)
                .contentView(R.layout.dialog_new_player_guide)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault()
                .bindData(newPlayerGuideLayer -> {
                    VideoView vvNewPlayerGuide = newPlayerGuideLayer.getView(R.id.vv_new_player_guide);
                    MediaPlayerControllerView mpcvNewPlayerGuide = newPlayerGuideLayer.getView(R.id.mpcv_new_player_guide);
                    ImageView iv_close = newPlayerGuideLayer.getView(R.id.iv_close);
                    if (vvNewPlayerGuide == null || mpcvNewPlayerGuide == null || iv_close == null) {
                        return;
                    }
                    // The close icon dismisses the layer, which also triggers the dismiss listener
                    // below.
                    iv_close.setOnClickListener(v1 -> newPlayerGuideLayer.dismiss(false));
                    vvNewPlayerGuide.setVideoPath(url);
                    mpcvNewPlayerGuide.bindVideoView(vvNewPlayerGuide);
                    // Showing and dismissing are paired: onShown pauses the background music and
                    // onDismissed releases the guide player and resumes the music. mBgMusicPlayer
                    // is called without a null check, so it must be non-null.
                    newPlayerGuideLayer.onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        @Override
                        public void onDismissed(Layer layer) {
                            // 释放播放器资源
                            mpcvNewPlayerGuide.releasePlay();
                            // Music resumes on every dismissal, whether it came from the close
                            // icon or an outside tap.
                            mBgMusicPlayer.playAudio();
                        }
                    });
                    newPlayerGuideLayer.onShowListener(new Layer.OnShowListener() {
                        @Override
                        public void onShowing(Layer layer) {

                        }

                        @Override
                        public void onShown(Layer layer) {
                            // 暂停背景音乐
                            mBgMusicPlayer.pauseAudio();
                        }
                    });
                    // Tapping the video toggles the controller between GONE and VISIBLE; a
                    // controller that is INVISIBLE counts as not GONE and becomes GONE.
                    vvNewPlayerGuide.setOnClickListener(v -> mpcvNewPlayerGuide.setVisibility(mpcvNewPlayerGuide.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
                });
        // The layer is shown before it is returned, so the caller gets a dialog that is already
        // visible.
        layer.show();
        return layer;
    }

    /**
     * 拼团复制分享
     *
     * @param context
     * @param shareEntity
     */
    public static void groupBookingCopyShare(final Context context, GroupBookingDetailEntity shareEntity) {
        // A null entity shows nothing.
        if (shareEntity == null)
            return;
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_copy_group_booking_room)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .bindData(groupBookingCopyShareLayer -> {
                    StyleTextView stv_share_content = groupBookingCopyShareLayer.getView(R.id.stv_share_content);
                    TextView tv_goto_wx = groupBookingCopyShareLayer.getView(R.id.tv_goto_wx);
                    if (stv_share_content == null || tv_goto_wx == null) {
                        return;
                    }
                    // The full share text is set first, then the share code and share URL inside
                    // it are styled in the orange text color.
                    stv_share_content.setText(shareEntity.getShareCodeText());
                    ArrayList<String> styleStr = new ArrayList<>();
                    styleStr.add(shareEntity.getShareCode());
                    styleStr.add(shareEntity.getShareCodeUrl());
                    stv_share_content.setStyle(styleStr, ContextCompat.getColor(context, R.color.cxm_text_color_orange), 14, 1);
                    // The sheet closes before the share text is handed to ShareUtil.
                    tv_goto_wx.setOnClickListener(v -> {
                        groupBookingCopyShareLayer.dismiss();
                        ShareUtil.shareText(shareEntity.getShareCodeText());
                    });
                })
                .show();
    }

    /**
     * Requests the flip-card state first and builds the dialog only when onSuccess receives a
     * non-null bean.
     */
    public static void showFlipCard(final Context context) {
        ApiHttpUtil.getFlipCardInfo(new ApiHttpUtil.Callback<FlipCardInfoBean>() {
            @Override
            public void onSuccess(FlipCardInfoBean flipCardInfoBean) {
                if (flipCardInfoBean != null) {
                    AnyLayer.dialog(context)
                            .contentView(R.layout.dialog_flip_card)
                            .backgroundDimAmount(0.8f)
                            .gravity(Gravity.CENTER)
                            .bindData(layer -> {
                                bindFlipCardData(flipCardInfoBean, layer, context);
                            })
                            .show();
                }
            }
        });
    }

    /**
     * 绑定翻牌数据
     *
     * @param flipCardInfoBean
     * @param layer
     */
    private static void bindFlipCardData(FlipCardInfoBean flipCardInfoBean, Layer layer, Context context) {
        // Binds the flip-card dialog. None of the views is null-checked, so the layout must hold
        // every id. The card list must have at most three entries, one for each name slot, and the
        // prize bitmap and prize name lists must be at least as long as the card list, or indexing
        // throws.
        ImageView iv_close = layer.getView(R.id.iv_close);
        FlipCardAnimLayout fcaly_award = layer.getView(R.id.fcaly_award);
        TextView tv_award_name1 = layer.getView(R.id.tv_award_name1);
        TextView tv_award_name2 = layer.getView(R.id.tv_award_name2);
        TextView tv_award_name3 = layer.getView(R.id.tv_award_name3);
        StyleTextView stv_flip_card = layer.getView(R.id.stv_flip_card);
        TextView tv_rule = layer.getView(R.id.tv_rule);
        ImageView iv_prize_receive = layer.getView(R.id.iv_prize_receive);
        ConstraintLayout cly_prize_pop = layer.getView(R.id.cly_prize_pop);
        TextView tvPrizeName = layer.getView(R.id.tv_prize_name);

        // One reference is shared by the initial status text and the refresh after each flip, so
        // both update the same view.
        StyleTextView stvTargetTv = stv_flip_card;

        // The three name labels, indexed like the cards, so card index i writes its prize name
        // into slot i.
        TextView tvAwardName[] = {tv_award_name1, tv_award_name2, tv_award_name3};

        // Chooses the status text in three cases. With no flips left and a positive again-box
        // count, it shows that count. With no flips left and no again boxes, it shows the
        // all-prizes-won text. Otherwise it shows the remaining count, e.g. 2 flips left gives the
        // format string filled with 2.
        if (flipCardInfoBean.getSurplusCardNum() == 0) {
            if (flipCardInfoBean.getAgainBoxNum() > 0) {
                stvTargetTv.setStvText(String.valueOf(flipCardInfoBean.getAgainBoxNum()));
            } else {
                stvTargetTv.setText("已获得所有奖品");
            }
        } else {
            stvTargetTv.setFormatText("当前剩余次数: %s", flipCardInfoBean.getSurplusCardNum());
        }

        iv_close.setOnClickListener(v -> {
            layer.dismiss();
        });
        // The receive button only closes the prize pop inside the flip layout; the dialog stays
        // open for more flips.
        iv_prize_receive.setOnClickListener(v -> {
            //关闭奖品弹窗
            fcaly_award.closeAwardPop();
        });
        tv_rule.setOnClickListener(v -> {
            // The rule button opens the text rule dialog with this activity's brand rule.
            CommonDialogUtil.showActivityRuleString(context,"活动规则",flipCardInfoBean.getBrandRule());
        });
        //记录已翻开的卡片
        ArrayList<Integer> alreadyFilpIndex = new ArrayList<>();
        // Adds one card per entry with default and selected drawables and that entry's prize
        // bitmap, and shows every prize name during the opening reveal. Cards already opened are
        // marked flipped with their bitmap and their index is recorded.
        for (int index = 0; index < flipCardInfoBean.getListMhPokerCard().size(); index++) {
            Bitmap bitmap = flipCardInfoBean.getPrizeBmpList().get(index);
            String prizeName = flipCardInfoBean.getPrizeNameList().get(index);
            fcaly_award.addCard(R.drawable.icon_flip_card_def, R.drawable.icon_flip_card_sel, bitmap, 30, 500);
            tvAwardName[index].setText(prizeName);
            tvAwardName[index].setVisibility(View.VISIBLE);
            if (flipCardInfoBean.getListMhPokerCard().get(index).isOpenCard()) {
                fcaly_award.setAlreadyFlip(index, bitmap);
                alreadyFilpIndex.add(index);
            }
        }
        // The remaining flip count is handed to the layout so it can control further flips.
        fcaly_award.setFlipCardCount(flipCardInfoBean.getSurplusCardNum());
        // The recorded opened indices are passed along with the reveal timings.
        fcaly_award.showBackContent(1000, 500, alreadyFilpIndex);
        fcaly_award.setOnFlipCardListener(new FlipCardAnimLayout.OnFlipCardListener() {
            //卡片被点击后回调
            @Override
            public void onItemClick(View view, int index) {
                // An index of -1 is handled as having no draws left and only shows a toast; any
                // other index requests the prize for that card.
                if (index != -1) {
                    // Asks the server for the prize of this card. On success the layout's award
                    // image is swapped in and the response is stored as the tag of the prize pop,
                    // which startPopLayoutAnim reads later.
                    ApiHttpUtil.getFlipCardAward(flipCardInfoBean.getActivityId(), index, new ApiHttpUtil.Callback<GetFlipCardAwardBean>() {
                        @Override
                        public void onSuccess(GetFlipCardAwardBean getFlipCardAwardBean) {
                            //动态替换奖品图片
                            fcaly_award.setAward(getFlipCardAwardBean.getBmpPrize());
                            // The view tag carries the award response from this callback to the
                            // pop animation callback.
                            cly_prize_pop.setTag(getFlipCardAwardBean);
                        }
                    });
                } else {
                    ToastUtils.showShort("当前无抽奖次数");
                }

            }

            //获取奖品弹窗视图
            @Override
            public View getPopLayout() {
                // Gives the layout the prize pop view that it animates.
                return cly_prize_pop;
            }

            //弹出奖品弹窗
            @Override
            public void startPopLayoutAnim(View view, int index) {
                // The name labels are updated only if an award response is stored in the tag;
                // without one the pop opens with the previous text.
                Object tag = view.getTag();
                if (tag instanceof GetFlipCardAwardBean) {
                    GetFlipCardAwardBean getFlipCardAwardBean = (GetFlipCardAwardBean) tag;
                    tvPrizeName.setText(getFlipCardAwardBean.getPrizeName());
                    // The prize name also appears under the flipped card, at that card's index.
                    tvAwardName[index].setText(getFlipCardAwardBean.getPrizeName());
                    tvAwardName[index].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void endPopLayoutAnim(View view, int index) {
                // After the pop animation ends, the state is fetched again and the status text is
                // recomputed with the same three-way rule used at bind time. The new bean is used
                // without a null check.
                ApiHttpUtil.getFlipCardInfo(new ApiHttpUtil.Callback<FlipCardInfoBean>() {
                    @Override
                    public void onSuccess(FlipCardInfoBean newFlipCardInfoBean) {
                        if (newFlipCardInfoBean.getSurplusCardNum() == 0) {
                            if (newFlipCardInfoBean.getAgainBoxNum() > 0) {
                                stvTargetTv.setStvText(String.valueOf(newFlipCardInfoBean.getAgainBoxNum()));
                            } else {
                                stvTargetTv.setText("已获得所有奖品");
                            }
                        } else {
                            stvTargetTv.setFormatText("当前剩余次数: %s", newFlipCardInfoBean.getSurplusCardNum());
                        }
                    }
                });
            }

            @Override
            public void endShowContentAnim(View view) {
                //未翻开的卡片清空并隐藏奖品名称
                for (int i = 0; i < tvAwardName.length; i++) {
                    TextView textView = tvAwardName[i];
                    if (!alreadyFilpIndex.contains(i)) {
                        textView.setText("");
                        textView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 显示活动规则弹窗(文字)
     *
     * @param context
     * @param title   标题
     * @param rule    规则内容
     */
    public static void showActivityRuleString(final Context context, String title, String rule) {
        // Returns without a dialog when ClickUtil.build(7) reports a fast click within 500, so
        // rapid taps do not stack rule dialogs.
        if (ClickUtil.build(7).isFastClick(500))
            return;

        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_activity_rule_string)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView tv_rule_content = layer.getView(R.id.tv_rule_content);
                    TextView tv_title = layer.getView(R.id.tv_title);
                    SelectorButton selbtn_i_know = layer.getView(R.id.selbtn_i_know);
                    // These views are used without null checks, so the layout must provide them.
                    tv_title.setText(title);
                    tv_rule_content.setText(rule);
                    selbtn_i_know.setOnClickListener(v -> {
                        layer.dismiss();
                    });
                    // Scrolling is enabled on the text view so rule text longer than the view can
                    // still be read.
                    tv_rule_content.setVerticalScrollBarEnabled(true);
                    tv_rule_content.setMovementMethod(ScrollingMovementMethod.getInstance());
                })
                .show();
    }

    /**
     * svga动画
     */
    public static void showSvga(final Context context, int resourceId) {
        // Neither back nor outside taps close this dialog; it closes on a tap on the animation or
        // when playback finishes.
        AnyLayer.dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_red_rain)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData(layer -> {
                    SVGAImageView svgaiv_red_rain = layer.getView(R.id.svgaiv_red_rain);
                    if (svgaiv_red_rain == null) {
                        return;
                    }
                    // Tapping the animation closes the dialog early.
                    svgaiv_red_rain.setOnClickListener(v -> {
                        layer.dismiss();
                    });
                    // One parser serves both the first attempt and the fallback below.
                    SVGAParser svgaParser = new SVGAParser(context);
                    try {
                        // The callback is set before decoding starts. When playback finishes it
                        // dismisses the dialog, stops the animation with its cleanup flag and
                        // clears itself, so it cannot fire again.
                        svgaiv_red_rain.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                layer.dismiss();
                                svgaiv_red_rain.stopAnimation(true);
                                svgaiv_red_rain.setCallback(null);
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                            }
                        });
                        // The resource id is turned into a local file path through the
                        // AppResourceUtil map, and the file is first opened as a plain path.
                        String resToFilePath = AppResourceUtil.getInstance().resourceMap.get(resourceId);
                        svgaParser.decodeFromInputStream(new FileInputStream(resToFilePath),
                                resToFilePath,
                                new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                        svgaiv_red_rain.setVideoItem(svgaVideoEntity);
                                        svgaiv_red_rain.startAnimation();
                                    }

                                    // A decode error is ignored, so the dialog stays with no
                                    // animation until it is tapped.
                                    @Override
                                    public void onError() {

                                    }
                                }, true, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            String resToFilePath = AppResourceUtil.getInstance().resourceMap.get(resourceId);
                            svgaParser.decodeFromInputStream(new FileInputStream(Uri.parse(resToFilePath).getPath()),
                                    resToFilePath,
                                    new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                            svgaiv_red_rain.setVideoItem(svgaVideoEntity);
                                            svgaiv_red_rain.startAnimation();
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    }, true, null, null);
                        } catch (FileNotFoundException fileNotFoundException) {
                            // If the fallback file is also missing, only a stack trace is printed
                            // and the dialog shows no animation.
                            fileNotFoundException.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /**
     * 显示common弹窗
     */
    public static void showCommonSingle(final Context context, String titleName, String contentText, String btnText, Layer.OnDismissListener listener) {
        // The caller's dismiss listener may be null; both dismiss phases are forwarded to it only
        // when it is set.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_common_single)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView tv_title = layer.getView(R.id.tv_title);
                    TextView tv_content = layer.getView(R.id.tv_content);
                    TextView tv_i_know = layer.getView(R.id.tv_i_know);
                    tv_title.setText(titleName);
                    tv_content.setText(contentText);
                    tv_i_know.setText(btnText);
                    // The button only dismisses; the caller learns about it through the forwarded
                    // dismiss listener.
                    tv_i_know.setOnClickListener(v -> {
                        layer.dismiss();
                    });
                })
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                        if (listener != null)
                            listener.onDismissing(layer);
                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        if (listener != null) {
                            listener.onDismissed(layer);
                        }
                    }
                })
                .show();
    }


    /**
     * Shows the create-group dialog, where the user picks a group size and the matching prize from
     * data and then goes to checkout.
     */
    public static void setCreateGroupBooking(final Context context, ArrayList<GroupAwardListEntity> data, MhGroupActivityVo shareEntity, boolean startNewGroup) {
        AnyLayer.dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_new_create_group_booking)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(anyLayer1 -> {
                    Spinner spinner_people_num = anyLayer1.getView(R.id.spinner_people_num);
                    TextView tv_award_name = anyLayer1.getView(R.id.tv_award_name);
                    TextView tv_cancel = anyLayer1.getView(R.id.tv_cancel);
                    TextView tv_create = anyLayer1.getView(R.id.tv_create);

                    // A placeholder entry is inserted at index 0 of the caller's own list. The
                    // change is visible to the caller, and the list grows by one each time this
                    // binds. Position 0 therefore means nothing has been chosen.
                    GroupAwardListEntity entity = new GroupAwardListEntity();
                    entity.setAwardContent("暂无奖品");
                    entity.setUserCount("请选择拼团人数");
                    data.add(0, entity);
                    // The dropdown opens 49dp lower, converted to pixels with AutoSizeUtils, and
                    // is shifted left by the spinner's left padding.
                    spinner_people_num.setDropDownVerticalOffset(AutoSizeUtils.dp2px(context, 49));
                    spinner_people_num.setDropDownHorizontalOffset(-spinner_people_num.getPaddingLeft());
                    spinner_people_num.setAdapter(new SpinnerBaseAdapter(spinner_people_num, data));
                    spinner_people_num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Spinner positions index the same list, placeholder included, so
                            // position 0 shows the placeholder's no-prize text.
                            GroupAwardListEntity awardEntity = data.get(position);
                            tv_award_name.setText(awardEntity.getAwardContent());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    tv_cancel.setOnClickListener(v -> {
                        anyLayer1.dismiss();
                    });
                    tv_create.setOnClickListener(v -> {
                        int selectPosition = spinner_people_num.getSelectedItemPosition();
                        // Position 0 is the placeholder, so a toast asks for a group size and the
                        // dialog stays open.
                        if (selectPosition == 0) {
                            com.telvito.qyyz.utils.AppUtil.getInstance().showToast("请选择拼团人数");
                            return;
                        }
                        GroupAwardListEntity awardEntity = data.get(selectPosition);
                        // Builds the checkout request as the group leader with an empty room id;
                        // the type is "1" when starting a new group and "2" otherwise.
                        RushEntity rushEntity = new RushEntity();
                        rushEntity.setGroupActivityId(shareEntity.getId());
                        rushEntity.setIsLeader("1");
                        rushEntity.setRoomId("");
                        rushEntity.setType(startNewGroup?"1":"2");
                        rushEntity.setBoxName(shareEntity.getGroupBoxName());
                        rushEntity.setSeckillPrice(shareEntity.getGroupBoxPrice());
                        rushEntity.setBoxIcon(shareEntity.getIcon());
                        // The group box id arrives as text and is parsed here, so non-numeric text
                        // throws inside the click handler.
                        rushEntity.setBoxId(Integer.parseInt(shareEntity.getGroupBoxId()));
                        rushEntity.setActivityAwardId(awardEntity.getId());
                        // The context is cast to Activity, so this dialog must be opened with an
                        // Activity.
                        Navigator.openSec((Activity) context, rushEntity);
                        anyLayer1.dismiss();
                    });

                })
                .show();
    }

    /**
     * 显示排行榜
     */
    public static void showRankingListDialog(final FragmentActivity activity) {
        // Uses the same ClickUtil.build(6) guard with 500 as the last-period and award dialogs.
        if (ClickUtil.build(6).isFastClick(500))
            return;

        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_ranking_list)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .contentAnimator(DialogRouteUtil.anyLayerAnimVertical)
                .bindData(anyLayer -> {
                    TabViewPagerNew tvp_ranking_list = anyLayer.getView(R.id.tvp_ranking_list);
                    ImageView iv_back = anyLayer.getView(R.id.iv_back);
                    ImageView iv_rule = anyLayer.getView(R.id.iv_rule);
                    // Only the pager is checked; the back and rule icons are used without checks.
                    if (tvp_ranking_list == null)
                        return;
                    tvp_ranking_list.setTabTextSize(15f);
                    tvp_ranking_list.setTabPadding(2, 2, 20, 20, 10, false);
                    tvp_ranking_list.setTabLayoutBackgroundColor(Color.TRANSPARENT);
                    tvp_ranking_list.setTabMode(TabLayout.MODE_FIXED);
                    tvp_ranking_list.setTabGravity(Gravity.CENTER);
                    tvp_ranking_list.setTabTextColor("#99FFFFFF", "#FFFFFF");
                    tvp_ranking_list.setSelectedTabIndicator(60, 20, Color.WHITE, true);
                    // Both tabs use the same fragment class and are told apart by the isDay
                    // parameter: true for the day tab, false for the week tab.
                    tvp_ranking_list.addPager("日榜", RankingListDayFrag.class).setParam("isDay", true);
                    tvp_ranking_list.addPager("周榜", RankingListDayFrag.class).setParam("isDay", false);
                    // The pages are committed with the activity only after both are added and
                    // styled.
                    tvp_ranking_list.commit(activity);
                    // On each tab switch, the config for that tab is fetched (position 0 is the
                    // day board) and the rule icon is rebound to its explanation. The requests are
                    // asynchronous, so whichever response arrives last sets the handler.
                    tvp_ranking_list.setOnTabViewPagerListener((titleId, position) -> {
                        ApiHttpUtil.getRankingListConfig(position == 0,new ApiHttpUtil.Callback<RankingListConfigBean>() {
                            @Override
                            public void onSuccess(RankingListConfigBean rankingListConfigBean) {
                                iv_rule.setOnClickListener(v1 -> {
                                    // The config's explanation field is passed as rule text to the
                                    // text rule dialog.
                                    CommonDialogUtil.showActivityRuleString(activity,"榜单说明",rankingListConfigBean.getRankExplainPicture());
                                });
                            }
                        });
                    });
                    // The day config is loaded right away so the rule icon works before any tab
                    // switch.
                    ApiHttpUtil.getRankingListConfig(true,new ApiHttpUtil.Callback<RankingListConfigBean>() {
                        @Override
                        public void onSuccess(RankingListConfigBean rankingListConfigBean) {
                            iv_rule.setOnClickListener(v1 -> {
                                CommonDialogUtil.showActivityRuleString(activity,"榜单说明",rankingListConfigBean.getRankExplainPicture());
                            });
                        }
                    });
                    // The back icon closes the whole ranking dialog.
                    iv_back.setOnClickListener(v -> {
                        anyLayer.dismiss();
                    });

                })
                .show(true);
    }

    /**
     * 排行榜上期
     *
     * @param context
     * @param isDay   是否日榜
     * @param rule    榜单说明
     */
    public static void showRankingListLastPeriodDialog(final Context context, boolean isDay, String rule) {

        if (ClickUtil.build(6).isFastClick(500))
            return;

        // Requests the previous period's ranking for the chosen board and builds the dialog only
        // in onSuccess.
        ApiHttpUtil.getRankingListLastPeriodData(isDay, new ApiHttpUtil.Callback<Paging<RankingListBean.DataBean>>() {

            @Override
            public void onSuccess(Paging<RankingListBean.DataBean> dataBeanPaging) {
                // The page's data list is captured and handed to the adapter once the views are
                // bound.
                List<RankingListBean.DataBean> data = dataBeanPaging.getData();
                AnyLayer.dialog(context)
                        .contentView(R.layout.dialog_ranking_list_last_period)
                        .backgroundDimDefault()
                        .gravity(Gravity.BOTTOM)
                        .contentAnimator(DialogRouteUtil.anyLayerAnimVertical)
                        .bindData(anyLayer -> {
                            ImageView iv_back = anyLayer.getView(R.id.iv_back);
                            ImageView iv_rule = anyLayer.getView(R.id.iv_rule);
                            StyleTextView stv_label_top10 = anyLayer.getView(R.id.stv_label_top10);
                            ImageView iv_close = anyLayer.getView(R.id.iv_close);
                            RecyclerView rv_last_period = anyLayer.getView(R.id.rv_last_period);
                            // One listener serves both the back and close icons, and both dismiss
                            // with animation.
                            View.OnClickListener onClickListener = v -> {
                                anyLayer.dismiss(true);
                            };
                            iv_back.setOnClickListener(onClickListener);
                            iv_close.setOnClickListener(onClickListener);
                            // The rule icon shows the explanation text passed in by the caller,
                            // not fetched data.
                            iv_rule.setOnClickListener(v -> {
                                CommonDialogUtil.showActivityRuleString(context,"榜单说明",rule);
                            });
                            // The label shows the day or week title, and it is selected for the
                            // week board so the layout can style the two cases apart.
                            stv_label_top10.setStvText(isDay ? "日榜" : "周榜");
                            stv_label_top10.setSelected(!isDay);
                            rv_last_period.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            // Rows are separated by the white divider drawable.
                            DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                            itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divide_white));
                            rv_last_period.addItemDecoration(itemDecoration);
                            RankingListAdapter rankingListAdapter = new RankingListAdapter();
                            rv_last_period.setAdapter(rankingListAdapter);
                            // The adapter's list is replaced with the fetched data.
                            rankingListAdapter.setNewInstance(data);
                        })
                        .show(true);
            }
        });
    }

    /**
     * 显示排行榜奖励界面
     *
     * @param context          上下文
     * @param haveConsumed     为 false 时选中奖励布局
     * @param rankExplainPhoto 内容图片
     */
    public static void showRankingListAward(final Context context, boolean haveConsumed, String rankExplainPhoto) {
        // Shares the build(6) fast-click guard with the other ranking dialogs.
        if (ClickUtil.build(6).isFastClick(500))
            return;
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_ranking_list_award)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData(anyLayer -> {
                    ImageView iv_award_content = anyLayer.getView(R.id.iv_content);
                    ImageView btn_close = anyLayer.getView(R.id.btn_close);
                    ConstraintLayout cly_ranking_list_award = anyLayer.getView(R.id.cly_ranking_list_award);
                    TextView tv_wx_welfare_officer = anyLayer.getView(R.id.tv_wx_welfare_officer);
                    // The explanation image is loaded through ImageLoader's original-bitmap
                    // method.
                    ImageLoader.loadOriginalBmp(context, iv_award_content, rankExplainPhoto);
                    // The layout is selected when haveConsumed is false, which the layout uses to
                    // switch its look.
                    cly_ranking_list_award.setSelected(!haveConsumed);
                    tv_wx_welfare_officer.setOnClickListener(v -> {
                        // The welfare-officer link opens the QR-code flow from DialogRouteUtil and
                        // leaves this dialog open.
                        DialogRouteUtil.getInstance().setWxWelfareOfficeQrcode(context);
                    });
                    btn_close.setOnClickListener(v -> {
                        anyLayer.dismiss();
                    });
                })
                .show();
    }
}
