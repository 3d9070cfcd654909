/*
 * Tests the mine tab and its support screens. Each test launches the app, waits for the one-click
 * login, taps through the screens, then checks what they show, the toasts, the intents they start
 * and the server's stored JSON for the user. A screen that must come back to the front is built
 * with open(), which keeps its ActivityController in `controllers`; comeBack() later drives that
 * controller from pause through resume. The other helpers find mine-tab entries, list rows and
 * their children, pick a region one level at a time, and write small PNG files that the simulated
 * PictureSelector results point to.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.qyyz.ui.FeedbackActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.MyCardActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.mall.ChildFragment;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.setting.AboutActivity;
import com.telvito.qyyz.ui.setting.ChangeHeaderUrlActivity;
import com.telvito.qyyz.ui.setting.ChangeNameActivity;
import com.telvito.qyyz.ui.setting.CollectionActivity;
import com.telvito.qyyz.ui.setting.CouponActivity;
import com.telvito.qyyz.ui.setting.ManageActivity;
import com.telvito.qyyz.ui.setting.NewActivity;
import com.telvito.qyyz.ui.setting.ProblemActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.qyyz.ui.setting.TextActivity;
import com.telvito.qyyz.ui.welfare.WebViewActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine tab and support jobs: the mine tab, settings (nickname, avatar, push, cache, hotline),
 * the address book, my coupons, the card pack, favourites, notices, help, feedback and customer
 * service. After launch() the one-click user 13900139000 is logged in; the stand-in's seed gives
 * that user one address (张三, default), coupons, cards and favourites (mine.json) and the
 * cabinet's boxes, goods and orders (cabinet.json).
 */
public class MineJobsTest extends AppTest {
    /**
     * The logged-in user. It prefixes the server keys read here and is typed as the feedback
     * contact.
     */
    private static final String PHONE = "13900139000";
    /**
     * The screens opened with open(), to come back to.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Test
    public void theMineTabShowsTheUserAndLeadsToItsJobs() {
        Activity home = mineTab();
        // The cabinet counts load asynchronously. Once the goods count reads 6, the box count and
        // the coin balance are checked without waiting.
        waitFor(() -> "6".contentEquals(((TextView) home.findViewById(R.id.tvGoodsCount)).getText()), "the cabinet counts");
        assertEquals("1", ((TextView) home.findViewById(R.id.tvBoxCount)).getText().toString());
        assertEquals("100", ((TextView) home.findViewById(R.id.tvCoin)).getText().toString());
        List<String> shown = texts(home);
        // The phone number is shown masked, with its middle four digits hidden.
        assertTrue(shown.contains("新盒友") && shown.contains("139****9000"));
        // The seed orders: one unpaid, one waiting for delivery, one shipped -> three badges.
        waitFor(() -> badge(home, "待付款").isSelected(), "the order badges");
        assertTrue(badge(home, "待发货").isSelected() && badge(home, "待收货").isSelected());

        tap(home.findViewById(R.id.tvSettings));
        next(home, SettingActivity.class);
        // 关于我们 is a mine-tab entry, so it is looked up on home again after settings has been
        // started.
        tap(entry(home, "关于我们"));
        AboutActivity about = next(home, AboutActivity.class);
        assertTrue(texts(about).contains("版本：v1.4.0"));
    }

    @Test
    public void settingsNicknamePushCacheAndHotline() throws Exception {
        // A 300 × 1024 = 307200-byte file in the cache directory makes the cache size read in KB
        // before it is cleared.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            f.setLength(300 * 1024);
        }
        Activity home = mineTab();
        tap(home.findViewById(R.id.tvSettings));
        // open() keeps the controller, so settings can be brought back after the name screen
        // finishes.
        SettingActivity settings = open(home, SettingActivity.class);

        // Nickname.
        tap(row(settings, "昵称"));
        ChangeNameActivity name = next(settings, ChangeNameActivity.class);
        type(name, R.id.changeName, "开盒达人");
        tap(name.findViewById(R.id.enter));
        // The name screen finishes itself once the name is saved, and the server account then
        // holds the new name.
        waitFor(name::isFinishing, "the name to be saved");
        assertTrue(server().account(PHONE).contains("\"nickName\":\"开盒达人\""));
        // comeBack runs settings through restart and resume, after which the new name is shown.
        comeBack(settings);
        assertTrue(texts(settings).contains("开盒达人"));

        // The push switch (row 2): on at first; off; on again binds the device on the server.
        assertTrue(pushSwitch(settings).isSelected());
        tap(pushSwitch(settings));
        assertFalse(pushSwitch(settings).isSelected());
        // Turning push off must leave the password row's arrow shown.
        assertTrue("the password row keeps its arrow", arrow(settings, "修改密码").isShown());
        tap(pushSwitch(settings));
        assertTrue(pushSwitch(settings).isSelected());
        waitFor(() -> server().requests().contains("POST app/center/excludeUnBindDevice"), "the push binding");

        // Clear the cache.
        assertTrue(subtitle(settings, "清除缓存").endsWith("KB"));
        tap(row(settings, "清除缓存"));
        assertFalse(junk.exists());
        assertEquals("0K", subtitle(settings, "清除缓存"));

        // The hotline from the server's config dials.
        waitFor(() -> "400-000-0000".equals(subtitle(settings, "客服电话")), "the hotline");
        tap(row(settings, "客服电话"));
        // The dial intent is read from the application's started activities. It must be
        // ACTION_DIAL with a tel: URI.
        Intent dial = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        Activity home = mineTab();
        tap(home.findViewById(R.id.tvName));
        ChangeNameActivity name = next(home, ChangeNameActivity.class);
        type(name, R.id.changeName, "");
        tap(name.findViewById(R.id.enter));
        // An empty name only brings the name toast: the screen stays open and no update request is
        // sent.
        assertEquals(name.getString(R.string.text_name), latestToast());
        assertFalse(name.isFinishing());
        assertFalse(server().requests().contains("POST app/center/updateNickName"));
    }

    @Test
    public void changeTheAvatar() throws Exception {
        Activity home = mineTab();
        tap(home.findViewById(R.id.ivHead));
        ChangeHeaderUrlActivity avatar = next(home, ChangeHeaderUrlActivity.class);
        tap(viewWithText(avatar, "从相册选择"));
        // The user picks and crops a picture in PictureSelector's gallery.
        assertNotNull(shadowOf(avatar).getNextStartedActivity());
        LocalMedia picked = picture("avatar.png");
        picked.setCut(true);
        picked.setCutPath(picked.getRealPath());
        PictureSelectionConfig.listener.onResult(list(picked));
        Start.idle();
        tap(viewWithText(avatar, "保存"));

        // Saving uploads the image. The stored header URL is a base64 PNG data URI, and that same
        // string is saved on the account.
        waitFor(avatar::isFinishing, "the avatar to be saved");
        assertTrue(server().requests().contains("POST upload/image"));
        String url = UserManager.getInstance().getUser().getHeaderUrl();
        assertTrue(url.startsWith("data:image/png;base64,"));
        assertTrue(server().account(PHONE).contains(url));
    }

    @Test
    public void addressBookAddSetDefaultAndDelete() {
        Activity home = mineTab();
        tap(entry(home, "收货地址"));
        ManageActivity manage = open(home, ManageActivity.class);
        waitFor(() -> texts(manage).contains("张三"), "the addresses");

        tap(viewWithText(manage, "新增收货地址"));
        NewActivity add = next(manage, NewActivity.class);
        type(add, R.id.etClient, "李四");
        type(add, R.id.etNumber, "13512345678");
        // pickRegion taps the province, city and district in turn, then confirms. The location
        // label joins the three names with spaces.
        pickRegion(add, "北京市", "北京市", "朝阳区");
        assertEquals("北京市 北京市 朝阳区", ((TextView) add.findViewById(R.id.tvLocation)).getText().toString());
        type(add, R.id.etDetail, "建国路88号");
        tap(add.findViewById(R.id.btnSave));
        waitFor(add::isFinishing, "the address to be saved");
        assertEquals(add.getString(R.string.text_handle), latestToast());

        // Back in the list; the new address is made the default one there.
        comeBack(manage);
        waitFor(() -> texts(manage).contains("李四"), "the new address");
        // The list row shows the region without spaces, followed by the detail.
        assertTrue(texts(manage).contains("北京市北京市朝阳区建国路88号"));
        String stored = server().get(PHONE + "/addresses");
        // The chosen district is stored as area code 110105.
        assertTrue(stored.contains("\"contacts\":\"李四\"") && stored.contains("\"areaCode\":\"110105\""));
        // The seeded address starts as the default. Tapping the new row's default text moves the
        // selection to it.
        assertTrue(rowChild(manage, "张三", R.id.selectLayout).isSelected());
        tap(rowChild(manage, "李四", R.id.selectLayoutText));
        waitFor(() -> rowChild(manage, "李四", R.id.selectLayout).isSelected(), "the new default");
        assertFalse(rowChild(manage, "张三", R.id.selectLayout).isSelected());
        stored = server().get(PHONE + "/addresses");
        // The first isDefault of 1 in the stored text lies after the new contact's name, so no
        // record before that name is the default.
        assertTrue(stored.indexOf("\"isDefault\":\"1\"") > stored.indexOf("李四"));

        // Delete 张三 (a while later: the list drops a second change within 1.5 s).
        pause(1600);
        tap(rowChild(manage, "张三", R.id.del));
        // The delete button opens a confirmation, and btnAccept confirms it.
        tap(manage.findViewById(R.id.btnAccept));
        waitFor(() -> !texts(manage).contains("张三"), "the address to be deleted");
        assertEquals("删除成功", latestToast());
        assertFalse(server().get(PHONE + "/addresses").contains("张三"));
    }

    @Test
    public void editAnAddressKeepingItsRegion() {
        Activity home = mineTab();
        tap(entry(home, "收货地址"));
        ManageActivity manage = open(home, ManageActivity.class);
        waitFor(() -> texts(manage).contains("张三"), "the addresses");
        tap(rowChild(manage, "张三", R.id.layoutEdit));
        NewActivity edit = next(manage, NewActivity.class);
        // The edit form opens with the stored region already filled in.
        assertEquals("广东省 深圳市 南山区", ((TextView) edit.findViewById(R.id.tvLocation)).getText().toString());
        type(edit, R.id.etDetail, "科技园2号");
        tap(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing, "the address to be saved");
        // The region is kept as it was.
        String stored = server().get(PHONE + "/addresses");
        // Only the detail was changed, so area code 440305 stays as it was.
        assertTrue(stored.contains("\"address\":\"科技园2号\"") && stored.contains("\"areaCode\":\"440305\""));
    }

    @Test
    public void pickAnAddressForAnOrder() {
        // Mall -> 钥匙扣L -> buy: the order form shows the default address.
        Activity home = launch();
        tap(viewWithText(home, "商城"));
        RecyclerView goods = mallGoods(home);
        // Scrolls one position at a time until the goods is shown, as openGoods does in the mall
        // tests.
        for (int i = 0; i < goods.getAdapter().getItemCount() && !texts(home).contains("钥匙扣L"); i++) {
            goods.scrollToPosition(i);
            Start.idle();
        }
        tap(viewWithText(home, "钥匙扣L"));
        GoodsDetailOldActivity detail = next(home, GoodsDetailOldActivity.class);
        waitFor(() -> texts(detail).contains("钥匙扣L"), "the goods detail");
        // Opens the buy sheet, then buys for cash.
        tap(detail.findViewById(R.id.tvBuy));
        tap(detail.findViewById(R.id.tvPay));
        GoodsOrderActivity order = next(detail, GoodsOrderActivity.class);
        waitFor(() -> texts(order).contains("张三"), "the default address");

        // The address row opens the address book as a picker; a new address in Xinjiang is added
        // and picked.
        tap(order.findViewById(R.id.layoutAddress));
        // The intent is only peeked, so open() below still finds it. It is kept so the picker's
        // result can be delivered against it.
        Intent pickIntent = shadowOf(order).peekNextStartedActivityForResult().intent;
        ManageActivity pick = open(order, ManageActivity.class);
        waitFor(() -> texts(pick).contains("张三"), "the addresses");
        tap(viewWithText(pick, "新增收货地址"));
        NewActivity add = next(pick, NewActivity.class);
        type(add, R.id.etClient, "王五");
        type(add, R.id.etNumber, "13812345678");
        pickRegion(add, "新疆维吾尔自治区", "乌鲁木齐市", "天山区");
        type(add, R.id.etDetail, "人民路1号");
        tap(add.findViewById(R.id.btnSave));
        waitFor(add::isFinishing, "the address to be saved");
        comeBack(pick);
        waitFor(() -> texts(pick).contains("王五"), "the new address");
        // In picker mode, tapping a row sets the result and finishes the picker, as the next check
        // shows.
        tap(listRow(viewWithText(pick, "王五")));
        assertTrue(pick.isFinishing());
        // The picker's result code and result intent are passed to the order screen by hand.
        shadowOf(order).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Start.idle();

        waitFor(() -> texts(order).contains("王五"), "the picked address on the order");
        assertTrue(texts(order).contains("新疆维吾尔自治区乌鲁木齐市天山区人民路1号"));
        // Xinjiang is a remote province: the postage follows the address.
        waitFor(() -> (order.getString(R.string.text_unit) + "12").equals(((TextView) order.findViewById(R.id.tvPostage)).getText().toString()), "the postage");
    }

    @Test
    public void anAddressNeedsAReceiverAndAWellFormedPhone() {
        Activity home = mineTab();
        tap(entry(home, "收货地址"));
        ManageActivity manage = next(home, ManageActivity.class);
        tap(viewWithText(manage, "新增收货地址"));
        NewActivity add = next(manage, NewActivity.class);
        // An empty form fails first on the receiver. Once a receiver is filled, the five-digit
        // phone fails the format check. The form stays open and no add request is sent.
        tap(add.findViewById(R.id.btnSave));
        assertEquals("请填写收货人", latestToast());
        type(add, R.id.etClient, "李四");
        type(add, R.id.etNumber, "12345");
        tap(add.findViewById(R.id.btnSave));
        assertEquals(add.getString(R.string.text_format), latestToast());
        assertFalse(add.isFinishing());
        assertFalse(server().requests().contains("POST app/center/add/address"));
    }

    @Test
    public void myCouponsByStatusAndUseOne() {
        Activity home = mineTab();
        tap(entry(home, "优惠券"));
        CouponActivity coupons = next(home, CouponActivity.class);
        // The usable tab lists the unused coupons. The used coupon checked below is absent here.
        waitFor(() -> texts(coupons).contains("手办盒满减券"), "the usable coupons");
        assertTrue(texts(coupons).contains("通用立减券"));
        assertFalse(texts(coupons).contains("萌宠盒立减券"));

        // Using the coupon of 潮玩手办盒 opens that box.
        tap(rowChild(coupons, "手办盒满减券", R.id.item_card_view));
        Intent started = waitForStarted(coupons);
        assertEquals(BoxDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("boxId", 0));

        // The pause keeps the tab switch outside the screen's one-second window.
        pause(1100);
        tap(viewWithText(coupons, "已使用"));
        waitFor(() -> texts(coupons).contains("萌宠盒立减券"), "the used coupons");
        tap(viewWithText(coupons, "已过期"));
        waitFor(() -> texts(coupons).contains("数码盒满减券"), "the expired coupons");
    }

    @Test
    public void cardPackRulesAndUseACard() {
        Activity home = mineTab();
        tap(entry(home, "我的卡包"));
        MyCardActivity cards = next(home, MyCardActivity.class);
        waitFor(() -> texts(cards).contains("限潮玩手办盒使用"), "the usable cards");

        tap(viewWithText(cards, "规则"));
        // The rules open in place on the card screen and close again with 我知道了.
        waitFor(() -> texts(cards).contains("卡包规则"), "the rules");
        assertTrue(texts(cards).stream().anyMatch(t -> t.startsWith("1. 重抽卡可在开盒后使用")));
        tap(viewWithText(cards, "我知道了"));
        waitFor(() -> !texts(cards).contains("卡包规则"), "the rules to close");

        // The use button of a card limited to one box starts that box's detail, boxId 1.
        tap(rowChild(cards, "限潮玩手办盒使用", R.id.btn));
        Intent started = waitForStarted(cards);
        assertEquals(BoxDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("boxId", 0));

        tap(viewWithText(cards, "已使用"));
        waitFor(() -> texts(cards).contains("限萌宠公仔盒使用"), "the used cards");
    }

    @Test
    public void favouritesOpenAndRemove() {
        Activity home = mineTab();
        tap(entry(home, "我的收藏"));
        CollectionActivity favourites = next(home, CollectionActivity.class);
        waitFor(() -> texts(favourites).contains("潮玩公仔B"), "the favourites");
        assertTrue(texts(favourites).contains("徽章D"));

        // Cancelling a favourite removes it from both the list and the server's collections.
        tap(rowChild(favourites, "徽章D", R.id.tvCancel));
        waitFor(() -> !texts(favourites).contains("徽章D"), "the favourite to be removed");
        assertFalse(server().get(PHONE + "/collections").contains("徽章D"));

        // Opening a favourite starts the goods detail with commodityId 2.
        tap(rowChild(favourites, "潮玩公仔B", R.id.layout));
        Intent started = waitForStarted(favourites);
        assertEquals(com.telvito.activity.GoodsDetailOldActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("commodityId", 0));
    }

    @Test
    public void notices() {
        Activity home = mineTab();
        tap(entry(home, "活动公告"));
        MatchActivity notices = next(home, MatchActivity.class);
        waitFor(() -> texts(notices).contains("暑期开盒狂欢周"), "the notices");
        assertTrue(texts(notices).contains("活动时间：2026-07-01 - 2099-12-31"));
        // An ended activity is covered.
        assertTrue(texts(notices).contains("活动已结束"));
        assertTrue(texts(notices).contains("新人首单福利"));

        // A notice of the mall's notice bar opens in full.
        tap(viewWithText(home, "商城"));
        // The notice bar's button may not exist before the mall tab has loaded, so both its
        // presence and its visibility are polled.
        waitFor(() -> home.findViewById(R.id.imh_detail_btn) != null && home.findViewById(R.id.imh_detail_btn).isShown(), "the mall's notices");
        tap(home.findViewById(R.id.imh_detail_btn));
        WebActivity detail = next(home, WebActivity.class);
        assertTrue(texts(detail).contains(detail.getString(R.string.text_details)));
    }

    @Test
    public void helpCentreAndOnlineService() {
        Activity home = mineTab();
        tap(entry(home, "联系客服"));
        ProblemActivity help = next(home, ProblemActivity.class);
        waitFor(() -> texts(help).contains("优惠券怎么使用？"), "the questions");
        // The answer stays hidden until its question is tapped.
        assertFalse(texts(help).stream().anyMatch(t -> t.startsWith("在“我的-优惠券”中点击")));
        tap(viewWithText(help, "优惠券怎么使用？"));
        assertTrue(texts(help).stream().anyMatch(t -> t.startsWith("在“我的-优惠券”中点击")));

        tap(help.findViewById(R.id.openQy));
        // The online service starts WebViewActivity with a URL ending in page/kefu. It is built
        // with launchIntent, because no result has to come back.
        Intent started = waitForStarted(help);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").endsWith("page/kefu"));
        WebViewActivity service = launchIntent(WebViewActivity.class, started);
        assertTrue(texts(service).contains("在线客服"));
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        Activity home = mineTab();
        tap(entry(home, "意见反馈"));
        FeedbackActivity feedback = next(home, FeedbackActivity.class);
        tap(feedback.findViewById(R.id.selecttype));
        tap(viewWithText(feedback, "投诉建议"));
        // Picking 投诉建议 puts that type on the selector's label.
        assertEquals("投诉建议", ((TextView) feedback.findViewById(R.id.selecttype)).getText().toString());
        type(feedback, R.id.etContent, "开盒动画卡顿");
        type(feedback, R.id.etClient, "张三");
        type(feedback, R.id.etContact, PHONE);

        // The photo: storage and camera allowed, one picture picked in the gallery.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pics = feedback.findViewById(R.id.rvPic);
        tap(pics.getChildAt(0));
        // The gallery's result is built with PictureSelector.putIntentResult and delivered as
        // RESULT_OK.
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        LocalMedia photo = picture("photo.png");
        photo.setCompressed(true);
        photo.setCompressPath(photo.getRealPath());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(list(photo)));
        Start.idle();
        // With the one picture added, the picture list holds 2 items.
        assertEquals(2, pics.getAdapter().getItemCount());

        tap(feedback.findViewById(R.id.btnSubmit));
        waitFor(feedback::isFinishing, "the feedback to be sent");
        assertEquals(feedback.getString(R.string.hint_commit_success), latestToast());
        String stored = server().get(PHONE + "/complaints");
        // The 投诉建议 type is stored as 1, together with the contact name, the phone, the text and
        // the picture's file name.
        assertTrue(stored.contains("\"type\":\"1\"") && stored.contains("\"contacts\":\"张三\""));
        assertTrue(stored.contains("\"contactsDetails\":\"" + PHONE + "\"") && stored.contains("开盒动画卡顿"));
        assertTrue(stored.contains("\"name\":\"photo.png\""));
    }

    @Test
    public void feedbackNeedsAContact() {
        Activity home = mineTab();
        tap(entry(home, "意见反馈"));
        FeedbackActivity feedback = next(home, FeedbackActivity.class);
        type(feedback, R.id.etContent, "开盒动画卡顿");
        type(feedback, R.id.etClient, "张三");
        tap(feedback.findViewById(R.id.btnSubmit));
        // Without a contact the feedback is refused with the contact toast, and no complaint
        // request is sent.
        assertEquals(feedback.getString(R.string.hint_feedback_toast), latestToast());
        assertFalse(server().requests().contains("POST app/center/add/complaint"));

        // With a contact it goes, as the type shown at the start (未成年人, 4).
        type(feedback, R.id.etContact, PHONE);
        tap(feedback.findViewById(R.id.btnSubmit));
        waitFor(feedback::isFinishing, "the feedback to be sent");
        // Nothing was picked, so the type stored is 4, the one shown at the start.
        assertTrue(server().get(PHONE + "/complaints").contains("\"type\":\"4\""));
    }

    @Test
    public void messagesAndTheQiYuService() {
        Activity home = mineTab();
        tap(home.findViewById(R.id.tvMessage));
        TextActivity messages = next(home, TextActivity.class);
        assertTrue(texts(messages).contains(messages.getString(R.string.text_no_message)));
        tap(messages.findViewById(R.id.server_layout));
        // The QiYu stand-in opens no chat: it says so.
        assertEquals("此处暂不支持在线客服", latestToast());
    }

    // --- the taps of a user ---

    /**
     * The app started, logged in (one-click), on the mine tab.
     */
    private static Activity mineTab() {
        Activity home = launch();
        // Waits for the one-click login before tapping the mine tab.
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        tap(viewWithText(home, "我的"));
        waitFor(() -> texts(home).contains("我的服务"), "the mine tab");
        return home;
    }

    /**
     * The mine-tab entry (grid cell) with the given name, scrolled into view.
     */
    private static View entry(Activity home, String name) {
        RecyclerView sections = home.findViewById(R.id.rvSetting);
        // Scrolls the mine tab's list one position at a time until the name is shown, or until the
        // last position.
        for (int i = 0; i < sections.getAdapter().getItemCount() && !texts(home).contains(name); i++) {
            sections.scrollToPosition(i);
            Start.idle();
        }
        View view = row(home, name);
        return view;
    }

    /**
     * The badge dot of a mine-tab entry.
     */
    private static View badge(Activity home, String name) {
        // The red dot inside the entry's cell.
        return ((View) entry(home, name)).findViewById(R.id.itemRed);
    }

    private static String subtitle(Activity settings, String title) {
        return ((TextView) row(settings, title).findViewById(R.id.subtitle)).getText().toString();
    }

    private static View pushSwitch(Activity settings) {
        // The switch is found inside the row that shows the push title.
        return rowChild(settings, "消息推送", R.id.tvSwitch);
    }

    private static View arrow(Activity settings, String title) {
        return row(settings, title).findViewById(R.id.right);
    }

    /**
     * The goods list of the mall tab's shown type.
     */
    private static RecyclerView mallGoods(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                MallFragment mall = (MallFragment) f;
                // The current page may not exist yet right after the tab tap, so the test waits
                // for it before waiting for its goods.
                waitFor(() -> mall.getChildAdapter().getFragmentHashMap().get(mall.getMPosition()) != null, "the mall's types");
                ChildFragment child = mall.getChildAdapter().getFragmentHashMap().get(mall.getMPosition());
                waitFor(() -> child.list.getAdapter().getItemCount() > 1, "the mall's goods");
                return child.list;
            }
        }
        throw new AssertionError("no mall tab");
    }

    /**
     * The list row (item view) holding the view.
     */
    private static View listRow(View view) {
        // Climbs until the parent is a RecyclerView. The view returned is the list's direct child,
        // its item view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The view with the given id in the list row that shows the given text.
     */
    private static View rowChild(Activity activity, String text, int id) {
        View view = viewWithText(activity, text);
        // Climbs from the view with the text to the first ancestor that contains the id, then
        // returns that view.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static void pickRegion(NewActivity form, String... names) {
        tap(form.findViewById(R.id.layoutLocation));
        for (String name : names) {
            // Each level waits until its list shows the name and its heading still shows the
            // choose hint.
            waitFor(() -> areaShown(form, name), name + " in the region list");
            RecyclerView areas = form.findViewById(R.id.rvArea);
            // Only children that have been laid out are searched, so a name lower down the list is
            // not tapped.
            for (int i = 0; i < areas.getChildCount(); i++) {
                TextView area = areas.getChildAt(i).findViewById(R.id.tvArea);
                if (name.contentEquals(area.getText())) {
                    tap(areas.getChildAt(i));
                    break;
                }
            }
        }
        tap(form.findViewById(R.id.tvConfirm));
    }

    private static boolean areaShown(NewActivity form, String name) {
        RecyclerView areas = form.findViewById(R.id.rvArea);
        // The current level is the deepest heading that is shown: county, else city, else
        // province. That heading must still show the choose hint, meaning the level has not been
        // picked yet.
        TextView level = form.findViewById(R.id.tvCounty).isShown() ? form.findViewById(R.id.tvCounty)
                : form.findViewById(R.id.tvCity).isShown() ? form.findViewById(R.id.tvCity) : form.findViewById(R.id.tvProvince);
        if (!form.getString(R.string.hint_option).contentEquals(level.getText())) {
            return false;
        }
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (name.contentEquals(((TextView) areas.getChildAt(i).findViewById(R.id.tvArea)).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A picture file on the phone, as PictureSelector reports it.
     */
    private static LocalMedia picture(String name) throws Exception {
        // Writes an 8 × 8 single-colour PNG to the files directory. The path and the real path
        // both point to that file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF9600);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        media.setFileName(name);
        return media;
    }

    private static List<LocalMedia> list(LocalMedia media) {
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }

    /**
     * Like next(), keeping the screen's controller so that the user can come back to it.
     */
    private <T extends Activity> T open(Activity from, Class<T> expected) {
        // Waits for the started intent, checks its class, then builds and sets up that activity
        // from the intent.
        Intent intent = waitForStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        // Keyed by the activity instance, so comeBack can find the controller for that screen.
        controllers.put(controller.get(), controller);
        Start.idle();
        return controller.get();
    }

    private static <T extends Activity> T launchIntent(Class<T> type, Intent intent) {
        // Builds the activity as open() does, but does not keep its controller.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Start.idle();
        return activity;
    }

    /**
     * The screen opened by open() comes back to the front after the one it started closed.
     */
    private void comeBack(Activity activity) {
        // The full cycle runs onPause, onStop, onRestart, onStart and onResume in order. The
        // activity must have come from open(), or the map has no controller for it.
        controllers.get(activity).pause().stop().restart().start().resume();
        Start.idle();
    }

}
