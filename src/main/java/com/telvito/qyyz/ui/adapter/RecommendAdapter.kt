/*
 * Builds the recommendation feed from MallListEntity rows using several layouts. Row index 0 is a
 * header holding a banner, a category grid, a flash-sale grid and a scrolling notice bar. Index 1
 * and 2 are product cards in a large and a square size. Taps that the adapter does not handle
 * itself go back through onClick as a code plus a string: 0 for the flash-sale entry, and 1 or 2
 * for a banner popup. Notice, web and preview screens are opened directly through Navigator, which
 * needs an Activity context.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.utils.ImageLoader
import com.sunfusheng.marqueeview.MarqueeView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class RecommendAdapter(var onClick: (Int, String) -> Unit) :
    BaseMultiItemQuickAdapter<MallListEntity, BaseViewHolder>(null) {
    /**
     * A layout is registered for types 0, 1, 2 and 5. Because convert switches on index and has no
     * case for 5, a row with index 5 shows its layout without any data bound to it.
     */
    init {
        addItemType(0, R.layout.item_mall_head)
        addItemType(1, R.layout.item_recommend)
        addItemType(2, R.layout.item_recommend_grid)
        addItemType(5, R.layout.item_empty_shoping)
    }

    override fun convert(holder: BaseViewHolder, item: MallListEntity) {
        when (item.index) {
            0 -> {
                holder.getView<Banner<RecommendEntity.BannerListBean, BannerImageAdapter<RecommendEntity.BannerListBean>>>(
                    R.id.banner
                )
                    .setAdapter(object :
                        BannerImageAdapter<RecommendEntity.BannerListBean>(item.bannerList) {
                        override fun onBindView(
                            holder: BannerImageHolder?,
                            data: RecommendEntity.BannerListBean,
                            position: Int,
                            size: Int
                        ) {
                            ImageLoader.loadRoundedCorners(
                                context,
                                holder!!.imageView,
                                data.picture,
                                R.drawable.zhanweifu_2,
                                R.drawable.zhanweifu_2,
                                10,
                                SizeUtils.dp2px(343f),
                                SizeUtils.dp2px(143f)
                            )
                        }
                    })
                    .setIndicator(CircleIndicator(context))
                    .setLoopTime(3000L)
                    .setOnBannerListener(object : OnBannerListener<RecommendEntity.BannerListBean> {
                        override fun OnBannerClick(data: RecommendEntity.BannerListBean, position: Int) {
                            // Banner type "1" does nothing. Type "2" passes popPicture with code 1
                            // when sizeType is "1", and code 2 otherwise. Type "3" opens contentId
                            // as a web page, unless it is empty. Any other type is ignored.
                            when (data.type) {
                                "1" -> {
                                }
                                "2" -> {
                                    // 弹窗
                                    onClick(if ("1" == data.sizeType) 1 else 2, data.popPicture)
                                }
                                "3" -> {
                                    // 网页
                                    if (TextUtils.isEmpty(data.contentId)) return
                                    Navigator.openWeb(context as Activity, 6, data.contentId.toString())
                                }
                            }
                        }
                    })
                // The banner is hidden when its list is null or empty, so a header with no banners
                // takes up no space.
                holder.setGone(
                    R.id.banner,
                    item.bannerList == null || item.bannerList.size == 0
                )

                // Categories are laid out in five columns. The flash-sale grid below uses three
                // columns and shares the same onClick, so the host receives its taps too.
                holder.getView<RecyclerView>(R.id.itemList).layoutManager =
                    GridLayoutManager(context, 5)
                holder.getView<RecyclerView>(R.id.itemList).adapter = SubclassAdapter(item.secondTypeList)

                holder.getView<RecyclerView>(com.telvito.xxsc.R.id.rvlist).layoutManager =
                    GridLayoutManager(context, 3)
                holder.getView<RecyclerView>(com.telvito.xxsc.R.id.rvlist).adapter =
                    ChildGridAdapter(item.seckillBoxVoListBeans, onClick)
                holder.getView<View>(R.id.rushPurchase)
                // The flash-sale entry is hidden when there are no flash-sale boxes. When it is
                // shown, tapping it sends code 0 with an empty string.
                holder.setGone(
                    R.id.rushPurchase,
                    item.seckillBoxVoListBeans.size == 0
                )

                holder.getView<View>(R.id.rushPurchase).setOnClickListener {
                    onClick(0, "")
                }

                holder.setGone(
                    R.id.noticeLayout,
                    item.sliderNotifyListString.size == 0
                )

                //公告
                val marqueeView = holder.getView<MarqueeView>(R.id.imh_marqueeview)
                // sliderNotifyListString supplies the text to display. sliderNotifyList is indexed
                // by the same position to find the web target. The guard skips any position the
                // second list does not cover.
                marqueeView.startWithList(item.sliderNotifyListString)
                marqueeView.setOnItemClickListener { position, textView ->
                    if (position >= item.sliderNotifyList.size) return@setOnItemClickListener
                    Navigator.openWeb(
                        context as Activity,
                        7,
                        item.sliderNotifyList[position]
                    )
                }
                // The detail button opens whichever notice the marquee is showing at that moment,
                // using its current position. The same length guard applies.
                holder.getView<View>(R.id.imh_detail_btn).setOnClickListener {
                    if (marqueeView.position >= item.sliderNotifyList.size) return@setOnClickListener
                    Navigator.openWeb(
                        context as Activity, 7,
                        item.sliderNotifyList[marqueeView.position]
                    )
                }
            }
            1, 2 -> {
                // Grid cards (index 2) load a 124×124 dp image, and large cards (index 1) load a
                // 343×165 dp image.
                ImageLoader.loadWithContext(
                    context, holder.getView(com.telvito.xxsc.R.id.ivThumb), item.icon,
                    SizeUtils.dp2px(if (2 == item.index) 124f else 343f),
                    SizeUtils.dp2px(if (2 == item.index) 124f else 165f), true
                )
                holder.setText(com.telvito.xxsc.R.id.tvDescription, item.name)
                    .setText(R.id.tvCoin, item.priceFb)
                    .setVisible(R.id.tvCoin, item.priceFbDouble > 0)
                // priceCash must have at least two entries, because elements 0 and 1 are put into
                // money and money1.
                val priceCash = item.priceCash
                holder.setText(R.id.money, priceCash[0])
                    .setText(R.id.money1, priceCash[1])
                    .setGone(R.id.shopSale, !item.isShowFbDiscount)
                // Tapping the card opens the preview screen for the item's id.
                holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
                    Navigator.openPreview(context as Activity, item.id)
                }
            }
        }
    }
}
