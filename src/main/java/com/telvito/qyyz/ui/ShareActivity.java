/*
 * Shows a share page in a WebView and lets the user save it to the gallery, share it, copy its
 * link, and claim a reward box or coupon after sharing. The share mode taken from the launching
 * Intent picks which stored URL is loaded and copied, and every click is routed through
 * onViewClicked. The share and save buttons call startCapture, which draws the whole page into a
 * bitmap on the main thread, writes it to a JPEG on the io scheduler, then shares it back on the
 * main thread. After a share, the hasShared flag makes onResume ask the presenter for share info
 * in box mode, and the load callbacks switch the gift layer between its box view and its coupon
 * view.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ShareContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.presenter.SharePresenter;
import com.telvito.qyyz.utils.FileConfig;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Description:好友分享页面  ShareActivity
 */
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View {

    /**
     * Intent extra key for the page mode: 1 loads and copies shareUrl, 2 loads secUrl, and any
     * other value loads no page at all.
     */
    public static final String SHARE_MODE = "shareMode";
    public static final int SHARE_MODE_BOX = 1;
    public static final int SHARE_MODE_SEC = 2;
    /**
     * The views below are filled by ShareActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(com.telvito.xxsc.R.id.webView)
    WebView webView;
    @BindView(R.id.layoutAbility)
    View layoutAbility;
    @BindView(R.id.boxPlayer)
    SVGAImageView boxPlayer;
    @BindView(R.id.layoutGift)
    View layoutGift;
    @BindView(R.id.ivFlash)
    ImageView ivFlash;
    @BindView(com.telvito.xxsc.R.id.layoutBox)
    View layoutBox;
    @BindView(R.id.layoutOpen)
    View layoutOpen;
    @BindView(R.id.ivUse)
    ImageView ivUse;
    @BindView(R.id.tvQuota)
    TextView tvQuota;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(com.telvito.xxsc.R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvShow)
    TextView tvShow;
    //当前页面分享链接
    private final String shareUrl = SPManager.getShareImage();
    //秒杀页面分享链接
    private final String secUrl = SPManager.getShareSeckillImags();
    /**
     * Set by the session and timeline share clicks, and consumed once by the next onResume, so one
     * share leads to one share-info request.
     */
    private boolean hasShared = false;
    /**
     * Target id taken from the last coupon; 0 means there is none, and the use button then ignores
     * clicks.
     */
    private int boxId;
    /**
     * While true, back presses and share clicks are ignored; openShareGift sets it back to false.
     */
    private boolean isPlaying;
    /**
     * Last coupon passed to loadShareGift; openShareGift reads it and shows an error toast when it
     * is null.
     */
    private DiscountEntity data;
    private int shareMode;

    /**
     * Only onFinished acts: the end of the box animation leads to the same coupon view that
     * loadShareGift shows.
     */
    private final SVGACallback svgaCallback = new SVGACallback() {

        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            openShareGift();
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }
    };

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    @Override
    protected void initEvents() {
        // Defaults to 0 when the extra is missing, which matches neither mode, so no URL is
        // loaded.
        shareMode = getIntent().getIntExtra(SHARE_MODE, 0);
        // All overlay layers start hidden; the tools panel appears only once the page has finished
        // loading.
        layoutAbility.setVisibility(View.GONE);
        boxPlayer.setVisibility(View.GONE);
        layoutGift.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the share page fresh each time, so changes to the stored image
        // page show at once.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page-finished callback can arrive after the views are unbound, so the null
                // check avoids a crash.
                if (layoutAbility != null) {
                    layoutAbility.setVisibility(View.VISIBLE);
                }
            }
        });
        if (shareMode == SHARE_MODE_BOX) {
            webView.loadUrl(shareUrl);
        } else if (shareMode == SHARE_MODE_SEC) {
            webView.loadUrl(secUrl);
        }
    }

    @Override
    protected void initBeforeBindLayout() {
        // This must run before any WebView is created; without it the WebView draws only its
        // visible part, and startCapture would miss everything below the fold.
        WebView.enableSlowWholeDocumentDraw();
    }


    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasShared) {
            // The flag is cleared before the request so that returning again without a new share
            // does not repeat it.
            hasShared = false;
            if (shareMode == SHARE_MODE_BOX) {
                mPresenter.getShareInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed while the box animation plays.
        if (isPlaying) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    /**
     * Time in ms of the last accepted session or download click. Both buttons share it, so each
     * 1500 ms gate counts from whichever of the two fired last.
     */
    long time = 0;

    @OnClick({R.id.layoutBack, R.id.layoutMask, R.id.layoutSession, R.id.layoutTimeline, R.id.layoutDownload
            , R.id.layoutLink, R.id.boxPlayer, R.id.layoutGift, R.id.ivOpen, R.id.ivClose, R.id.ivUse})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutBack) {
            finish();
        } else if (id == R.id.layoutMask) {
            if (layoutAbility.getVisibility() == View.VISIBLE) {
                layoutAbility.setVisibility(View.GONE);
            } else {
                layoutAbility.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.layoutSession) {
            if (isPlaying) {
                return;
            }
            Date now = new Date();
            // The first click passes because time starts at 0. A second click 1000 ms later fails
            // the sec > 1500 check and is dropped.
            long sec = (now.getTime() - time);
            if (sec > 1500) {
                time = now.getTime();
                hasShared = true;
                startCapture(1);
            }
        } else if (id == R.id.layoutTimeline) {
            if (isPlaying) {
                return;
            }
            // Timeline sharing has no time gate, only the isPlaying check.
            hasShared = true;
            startCapture(2);
        } else if (id == R.id.layoutDownload) {
            Date now = new Date();
            long sec = (now.getTime() - time);
            if (sec > 1500) {
                // Saving hides the tools panel, and it does not set hasShared, so a save never
                // triggers the share-info request.
                layoutAbility.setVisibility(View.GONE);
                time = now.getTime();
                startCapture(0);
            }
        } else if (id == R.id.layoutLink) {
            // Any mode other than box, including 0, copies secUrl.
            if (shareMode == SHARE_MODE_BOX) {
                ClipboardUtils.copyText(shareUrl);
            } else {
                ClipboardUtils.copyText(secUrl);
            }
            toast("已复制链接");
        } else if (id == R.id.boxPlayer || id == R.id.layoutGift) {
            // 点击动画或礼包层本身不做处理
        } else if (id == R.id.ivOpen) {
            mPresenter.getShareGift();
        } else if (id == R.id.ivClose) {
            // Closing tears down both layers, the animation and its callback, so a late onFinished
            // cannot reopen the coupon view.
            boxPlayer.setVisibility(View.GONE);
            layoutGift.setVisibility(View.GONE);
            boxPlayer.stopAnimation();
            boxPlayer.setCallback(null);
            ivFlash.clearAnimation();
        } else if (id == R.id.ivUse) {
            // No coupon target has been loaded yet.
            if (boxId == 0) {
                return;
            }
            mPresenter.getTargetBox(boxId);
        }
    }

    /**
     * The index selects the action and the file name: 0 saves to the gallery, 1 shares to a chat
     * session, 2 shares to the timeline.
     */
    private void startCapture(final int index) {
        //获取相应WebView的缩放值
        float scale = webView.getScale();
        //如果Webview没有内容，返回值为0，无法正常计算bitmap
        if (scale == 0) {
            return;
        }
        //截图的宽度
        final int width = webView.getWidth();
        //截图的高度
        final int height = (int) (webView.getContentHeight() * scale + 0.5);
        // bindToLife drops the result if the activity ends first; the page is drawn on the main
        // thread, the file work runs on the io scheduler, the share call on the main thread.
        Observable.just(scale)
                .compose(bindToLife())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Float, Bitmap>() {
                    // This runs on the main thread because of subscribeOn, as the WebView must be
                    // drawn there. Example: content height 2000 at scale 1.5 gives 3000.5, which
                    // is truncated to 3000. RGB_565 uses 2 bytes per pixel, so a 1080 by 3000
                    // capture takes 6,480,000 bytes.
                    @Override
                    public Bitmap apply(Float aFloat) throws Throwable {
                        //               真正开始网页截图(创建Bitmap)
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        // Draws the full document height because of enableSlowWholeDocumentDraw in
                        // initBeforeBindLayout.
                        webView.draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, Bitmap>() {
                    // The file write runs on the io thread. Write errors are caught and logged
                    // inside saveToSystemGallery, and the bitmap still moves on, so sharing goes
                    // ahead even if saving failed.
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Throwable {
                        // 保存到本地
                        saveToSystemGallery(bitmap, index);
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Bitmap>(this, 1) {
                    @Override
                    protected void onSuccess(Bitmap b) {
                        // Index 0 shares nothing here; its bitmap is only recycled.
                        if (index == 1) {
                            ShareUtil.shareWeb(index, b, "奇遇宇宙", "奇遇宇宙，尽在盒中");
                        } else if (index == 2) {
                            ShareUtil.shareWeb(index, b, "奇遇宇宙礼盒限时秒杀开抢啦！", "你关注的限时秒杀即将开抢，快去参与秒杀抢购吧。");
                        }
                        // The bitmap is recycled as soon as shareWeb returns, so nothing may use
                        // it after this point.
                        b.recycle();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only the save action confirms with a toast; the share actions rely on
                        // the share flow itself.
                        if (index == 0) {
                            toast("已保存至相册");
                        }
                    }
                });
    }

    @Override
    public void loadShareState(boolean b) {
        // True shows the gift layer in its box form with a spinning flash; false means the daily
        // claim limit has been reached.
        if (b) {
            toast("分享成功");
            layoutGift.setVisibility(View.VISIBLE);
            layoutBox.setVisibility(View.VISIBLE);
            layoutOpen.setVisibility(View.GONE);
            ivUse.setVisibility(View.GONE);
            tvDescription.setText("恭喜获得惊喜盒子");
            tvShow.setVisibility(View.GONE);
            Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.sound_rotate);
            // The linear interpolator and the 5000 ms duration override the resource timing, so
            // the flash turns at a constant speed.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            operatingAnim.setDuration(5000);
            ivFlash.startAnimation(operatingAnim);
        } else {
            toast("今日领取已达到上限");
        }
    }

    @Override
    public void loadShareGift(DiscountEntity entity) {
        this.data = entity;
        // The gift layer is hidden first; openShareGift then shows it again in coupon form, or
        // leaves it hidden when data is null.
        layoutGift.setVisibility(View.GONE);
        openShareGift();
    }

    @Override
    protected void releaseEvents() {
        super.releaseEvents();
        // Stopping the animation and dropping the callback on teardown keeps onFinished from
        // running openShareGift on a finished page.
        boxPlayer.stopAnimation(true);
        boxPlayer.setCallback(null);
        ivFlash.clearAnimation();
    }

    private void openShareGift() {
        if (data == null) {
            toast("获取优惠券失败");
            return;
        }
        // Stored so the use button can ask for this coupon's target box.
        boxId = data.getTargetId();
        boxPlayer.setVisibility(View.GONE);
        layoutGift.setVisibility(View.VISIBLE);
        layoutBox.setVisibility(View.GONE);
        layoutOpen.setVisibility(View.VISIBLE);
        ivUse.setVisibility(View.VISIBLE);
        tvDescription.setText("恭喜获得现金抵用券");
        tvShow.setVisibility(View.VISIBLE);
        // Only discount type "1" fills the quota text. Other types leave tvQuota as it was, and an
        // empty value shows "-" with the text size unchanged.
        if ("1".equals(data.getDiscountType())) {
            String val = data.getDiscountVal();
            if (TextUtils.isEmpty(val)) {
                tvQuota.setText("-");
            } else {
                tvQuota.setText(val);
                tvQuota.setTextSize(data.getTextSize());
            }
        }
        tvName.setText(data.getName());
        // Shown as the begin date, " 至 ", then the end date.
        tvDuration.setText(data.getBeginDate() + " 至 " + data.getEndDate());
        // Clearing the flag lets back presses and share clicks work again.
        isPlaying = false;
    }

    @Override
    public void loadTargetBox(CaseEntity data) {
        // 1 means on sale: the product page opens with a BoxEntity built from the case fields, and
        // this page closes. Any other value only shows the offline toast.
        if (data.getIsOnSale() == 1) {
            Navigator.openProduct(this, new BoxEntity(data.getId(), data.getName(), data.getIcon(), data.getPrice(), data.getLevelList()));
            finish();
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }

    private void saveToSystemGallery(Bitmap bmp, int index) {
        // With no cache path nothing is written, and the capture chain still goes on to share.
        if (TextUtils.isEmpty(FileConfig.getInstance().getCacheDirPath())) {
            return;
        }
        // The index and "shard.jpeg" are appended straight to the cache path, so each action
        // overwrites its own single file on every capture.
        String tempPath = FileConfig.getInstance().getCacheDirPath() + index + "shard.jpeg";
        try {
            File file = new File(tempPath);
            // The parent folders and the file are created on first use only.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);

            // JPEG quality 30 out of 100 keeps the file small.
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            LogUtils.d("  path --- " + tempPath);
            fos.flush();
            fos.close();

            // 把文件插入到系统图库
            if (index == 0) {
                // Only the save action copies the file into MediaStore. The returned path is then
                // passed to a media-scanner broadcast so the gallery shows the image.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), tempPath, "奇遇宇宙", "奇遇宇宙分享图片");
                // 最后通知图库更新
                Uri contentUri = Uri.fromFile(new File(path));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
            }

        } catch (IOException e) {
            // IOExceptions are only logged; the caller gets no signal that saving failed.
            Log.e("tag", "saveBitmap: " + e.getMessage());
        }
    }

}
