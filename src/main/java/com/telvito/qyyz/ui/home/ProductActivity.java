/*
 * Shows one blind box passed in through the intent: its name, images, price or discount, a grid of
 * categories, a product list, and a toolbar that fades in as the page scrolls. initEvents sets up
 * views and adapters, reads the box, renders it with modifyBox and requests the category list.
 * onResume requests a fresh copy of the box, which loadTargetBox renders again. Presenter
 * callbacks fill both adapters, and the open buttons request box parameters that lead to a
 * BoxDialog or a toast; currentBox is the state every request depends on.
 */
package com.telvito.qyyz.ui.home;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.presenter.ProductPresenter;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.litepal.LitePalApplication;

public class ProductActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {

    /**
     * Intent extra key under which the caller places a Serializable BoxEntity.
     */
    public final static String BOX_DATA = "boxData";

    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;
    @BindView(R.id.layoutTool)
    View layoutTool;

    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.btnGet)
    Button btnGet;

    @BindView(R.id.tvCurrent)
    TextView tvCurrent;

    @BindView(R.id.ivBox)
    ImageView ivBox;

    @BindView(R.id.ivAnimation)
    ImageView ivAnimation;

    @BindView(R.id.layoutPopup)
    View layoutPopup;

    @BindView(R.id.tvPopup)
    TextView tvPopup;

    @BindView(R.id.ivDiscount)
    ImageView ivDiscount;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(com.telvito.xxsc.R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.layoutTip)
    View layoutTip;

    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.rvType)
    RecyclerView rvType;

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    /**
     * Box read from the intent in initEvents, or null when the extra is absent; in that case
     * onResume, onReload and the open buttons send no request. loadTargetBox updates its discount
     * fields in place.
     */
    private BoxEntity currentBox;

    private TypeAdapter typeAdapter;

    private ProductAdapter productAdapter;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production;
    }

    @Override
    protected void initEvents() {
        // Toolbar height is the status bar height plus 44 dp, with the status bar height as top
        // padding, because initStatusBar makes the status bar transparent and the toolbar draws
        // behind it.
        layoutTool.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44.f);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tvAction.setText("产品介绍");
        // Fade the toolbar in as the content scrolls
        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is the fade distance: alpha rises linearly from 0 at the top to 255 at 628
                // dp. The get button appears only once the scroll reaches that same distance.
                int lastHeight = AutoSizeUtils.dp2px(mActivity, 628.f);
                int absScrollY = Math.abs(scrollY);
                btnGet.setVisibility(scrollY < lastHeight ? View.GONE : View.VISIBLE);
                if (absScrollY == 0) {
                    int argb = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(argb);
                    tvAction.setTextColor(Color.argb(0,26,26,26));
                } else if (absScrollY >= lastHeight) {
                    int argb = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(argb);
                    tvAction.setTextColor(Color.argb(255,26,26,26));
                } else {
                    // For example, if 628 dp is 1256 px, a scrollY of 628 gives 628 * 255 / 1256 =
                    // 127.5, which truncates to alpha 127, so the background and the title are
                    // half faded.
                    float val = absScrollY * 255.f / lastHeight;
                    Integer alpha = Float.valueOf(val).intValue();
                    int argb = Color.argb(alpha, 255, 255, 255);
                    layoutTool.setBackgroundColor(argb);
                    tvAction.setTextColor(Color.argb(alpha, 26,26,26));
                }
            }
        });

        // Starts in the fully transparent state that matches scrollY 0, because the listener runs
        // only once scrolling happens.
        int argb = Color.argb(0, 255, 255, 255);
        layoutTool.setBackgroundColor(argb);
        tvAction.setTextColor(Color.argb(0,26,26,26));

        // Nested scrolling is off on both lists, so the NestedScrollView scrolls the whole page as
        // one unit and the lists do not scroll on their own.
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(new GridLayoutManager(this, 5));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);

        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Records an analytics event with the item name, then opens the preview screen for
                // the item id with the constant 2.
                GiftEntity.GoodsVosBean goodsBean = productAdapter.getItem(position);
                Map<String, Object> data = new HashMap<>();
                data.put("type", "点击盲盒奖品");
                data.put("name", goodsBean.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", data);
                Navigator.openPreview(mActivity, goodsBean.getId(), 2);
            }
        });
        rvProduct.setAdapter(productAdapter);

        // Everything below needs the box. With no extra, the screen keeps its default title and
        // empty lists.
        currentBox = (BoxEntity) getIntent().getSerializableExtra(BOX_DATA);
        if (null != currentBox) {
            tvAction.setText(currentBox.getName());
            tvCurrent.setText(currentBox.getName());
            ImageLoader.loadWithActivity(this, ivBox, currentBox.getIcon(), AutoSizeUtils.dp2px(this, 250.f), AutoSizeUtils.dp2px(this, 200.f));
            ImageLoader.loadWithActivity(this, ivAnimation, currentBox.getProductImg(), AutoSizeUtils.dp2px(this, 300.f), AutoSizeUtils.dp2px(this, 187.f));
            // The animated image runs box_anim with a linear interpolator, so its rate stays
            // constant instead of easing.
            Animation boxAnim = AnimationUtils.loadAnimation(LitePalApplication.getContext(), R.anim.box_anim);
            boxAnim.setInterpolator(new LinearInterpolator());
            ivAnimation.startAnimation(boxAnim);
            modifyBox(currentBox);
            onReload();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != currentBox) {
            // Asks the presenter for the current copy of the box on every resume; the reply is
            // handled by loadTargetBox.
            mPresenter.getTargetBox(currentBox.getId());
        }
    }

    @Override
    public void onReload() {
        if (null != currentBox) {
            mPresenter.getBoxList(currentBox.getId());
        }
    }

    @Override
    public void loadAllBox(List<BoxEntity> data) {
    }

    @Override
    public void loadBoxList(List<GiftEntity> data) {
        typeAdapter.setNewInstance(data);
    }

    @Override
    public void loadGiftList(List<GiftEntity.GoodsVosBean> data) {
        productAdapter.setNewInstance(data);
        layoutNested.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the new items are laid out. It moves the page to
                // 376 dp minus the status bar height.
                layoutNested.smoothScrollTo(0, AutoSizeUtils.dp2px(mActivity,376.f) - ScreenUtils.getStatusBarHeight());
            }
        });
    }

    @Override
    public void loadBoxParams(BoxEntity boxEntity, List<HomeBoxParamsEntity> data) {
        // Null or empty parameters show an error toast instead of the dialog.
        if (CollectionUtils.isEmpty(data)) {
            toast(getString(R.string.text_box_error));
        } else {
            BoxDialog.getInstance(boxEntity).setData(data).setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
                @Override
                public void onBoxOpen(BoxEntity boxEntity, int currentIndex, boolean floorOpen) {
                    // Ids are passed as strings built by concatenation, and the last argument is
                    // always empty.
                    Navigator.openNewNote(mActivity, boxEntity.getId() + "", currentIndex + "", floorOpen, "");
                }

                @Override
                public void onBoxShow(String message) {
                    toast(message);
                }
            }).show(getSupportFragmentManager(), "BoxDialog");
        }
    }

    @OnClick({R.id.layoutBack, R.id.btnOpen, R.id.btnGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBack:
                finish();
                break;
            // Both open buttons share one path. A logged-out user is sent to login and no request
            // is made; otherwise box parameters are requested and the answer arrives in
            // loadBoxParams.
            case R.id.btnOpen:
            case R.id.btnGet:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                if (null != currentBox) {
                    mPresenter.getBoxParams(currentBox);
                }
                break;
        }
    }

    private void modifyBox(BoxEntity data) {
        String discount = data.getDiscount();
        // With no discount, every discount view is hidden and the plain price is shown with the
        // per-unit suffix.
        if (TextUtils.isEmpty(discount)) {
            layoutPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
            tvPopup.setText("");
            ivDiscount.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvAmount.setText(data.getPrice() + "/个");
            tvPrice.setText("");
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);
            tvPopup.setText("最高可优惠" + discount + "元");
            modifyTextColor(tvPopup);
            ivDiscount.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            // With a discount, the main amount shows the discounted price and tvPrice shows the
            // original price struck through. The span runs from 0 to the full length, so it covers
            // the label too.
            tvAmount.setText(data.getDiscountPrice() + "/个");
            SpannableString spannableString = new SpannableString("原价:" + data.getPrice() + "/个");
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
        }
        // The card message area does not depend on the discount and is hidden when the message is
        // null or empty.
        String message = data.getHadCardMessage();
        if (TextUtils.isEmpty(message)) {
            layoutTip.setVisibility(View.GONE);
        } else {
            layoutTip.setVisibility(View.VISIBLE);
            tvTip.setText(message);
        }
    }

    @Override
    public void loadTargetBox(CaseEntity data) {
        // Only a box whose isOnSale equals 1 is shown. Any other value leaves the old display in
        // place and shows an offline toast.
        if (data.getIsOnSale() == 1) {
            // A new entity built from the response drives the display. Only the three
            // discount-related fields are copied into currentBox, so its id, name and icon stay
            // those from the intent.
            BoxEntity caseEntity = new BoxEntity(data.getId(), data.getName(), data.getIcon(), data.getPrice(), data.getLevelList());
            caseEntity.setDiscount(data.getDiscount());
            caseEntity.setDiscountPrice(data.getDiscountPrice());
            caseEntity.setHadCardMessage(data.getHadCardMessage());
            if (null != currentBox) {
                currentBox.setDiscount(data.getDiscount());
                currentBox.setDiscountPrice(data.getDiscountPrice());
                currentBox.setHadCardMessage(data.getHadCardMessage());
            }
            modifyBox(caseEntity);
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }

    private void modifyTextColor(TextView tv){
        int[] colors = {
                Color.parseColor("#2871FA"), Color.parseColor("#6717CD"), Color.parseColor("#2871FA")
        };
        float[] positions = {
                0.0f, 0.5f, 1.0f
        };
        // The gradient runs horizontally from x 0 to the text size times the character count, a
        // rough width of the text. With CLAMP, glyphs past that end keep the last color, and the
        // first and last stops use the same color, so both ends match.
        LinearGradient linearGradient = new LinearGradient(0.0f,0.0f,tv.getPaint().getTextSize() * tv.getText().length(), 0.0f, colors, positions, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
        tv.invalidate();
    }
}
