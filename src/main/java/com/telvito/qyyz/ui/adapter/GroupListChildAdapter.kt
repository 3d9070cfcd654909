/*
 * Binds the child list of group-booking activities with three item types. Type 0 is a box card,
 * type 1 is the rules panel with a quick-join button, and type 2 is a static no-more footer. The
 * types flag, fixed at construction, selects the styling and is passed through every onClick call.
 * Taps go either to onClick or to the login, join-room and rule-image screens.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.widget.GroupBookingRuleView

/**
 * 拼团列表子列表适配器
 */
class GroupListChildAdapter : BaseMultiItemQuickAdapter<MhGroupActivityVo, BaseViewHolder> {
    /**
     * Is set in the constructor, and each bind reads it for the layout's selected state, the rule
     * view's group mode and the quick-join button's activated state.
     */
    var types: Boolean//是否为达人拼团页面

    /**
     * Both box card taps pass 0 as the position, whatever the row's real position is, together
     * with the item and types.
     */
    var onClick: (position: Int, mallListEntity: MhGroupActivityVo, isRecycle: Boolean) -> Unit

    constructor(
        types: Boolean,
        onClick: (position: Int, mallListEntity: MhGroupActivityVo, isRecycle: Boolean) -> Unit
    ) : super(
        null
    ) {
        this.types = types
        this.onClick = onClick
        // Each item type is paired with a layout here, and convert switches on item.index with the
        // same three values.
        addItemType(0, R.layout.item_group_child_layout)
        addItemType(1, R.layout.layout_group_booking_rule1)
        addItemType(2, R.layout.layout_no_more)
    }


    override fun convert(holder: BaseViewHolder, item: MhGroupActivityVo) {
        when (item.index) {
            0 -> {
                holder.setText(R.id.boxName, item.groupBoxName);
                holder.setText(R.id.boxNum, item.groupBoxPrice);
                holder.setText(R.id.subtitle, "最多" + item.userCount + "人团");
                holder.setText(R.id.price, "原价:" + item.groupBoxOriginalPrice);
                holder.setText(R.id.allNumber, context.getString(R.string.text_all_number, item.purchaseCount));
                // Assigning paintFlags leaves only strike-through on the original price text.
                holder.getView<TextView>(R.id.price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                ImageLoader.load(context, holder.getView(R.id.imageLogo1), item.icon)
                holder.getView<View>(R.id.layout).isSelected = types//设置是否为达人拼团
                holder.getView<View>(R.id.enter).setOnClickListener {
                    onClick(0, item, types)
                }
                holder.getView<View>(R.id.layout).setOnClickListener {
                    onClick(0, item, types)
                }
            }

            1 -> {
                val group =
                    holder.getView<GroupBookingRuleView>(R.id.gbrv_group_booking_activity);
                // The rule view receives the inverse of types, so when types is true it is not in
                // PK group mode.
                group.setIsPkGroup(!types)//是否为拼团主播还是拼团普通宝箱
                group.setAward(item.topAwardText);
                group.setIsActivityList(true)//是否为拼团活动列表
                group.setRuleImgUrl(SPManager.getGroupBookingRule())
                holder.getView<View>(R.id.tv_fast_join_team).setActivated(types)
                holder.getView<View>(R.id.tv_fast_join_team).setOnClickListener(
                    View.OnClickListener {
                        // Logged-in users get the join-room dialog with an empty string argument.
                        // Otherwise the tap opens the login screen.
                        if (UserManager.getInstance().isLogin) {
                            val dialogUtils = DialogUtils()
                            dialogUtils.showJoinRoom(context as Activity, "")
                        } else Navigator.openLogin(context)
                    })
                holder.getView<View>(R.id.tv_detail_rule).setOnClickListener {
                    Navigator.openImage(
                        context as Activity?,
                        "拼团规则",
                        SPManager.getGroupBookingRule()
                    )
                }
            }

            // Footer rows need no binding.
            2 -> {}
        }
    }


}
