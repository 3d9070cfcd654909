package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.WebBrowserActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.setting.ProblemActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;
import com.telvito.util.AudioUtil;
import com.telvito.widget.TabViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home tab's jobs: browsing the boxes, the home pop-ups and lucky wheel, the coupon
 * centre, the re-draw card pack, the WeChat welfare officer and the daily limited-time activity.
 */
public class HomeJobsTest extends AppTest {
    private static final String USER = "13900139000";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Test
    public void browseBoxes() {
        // The device decodes any track (Robolectric has no media decoder).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity home = launch();
        settle(2000);
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("热门", "数码", "福袋", "潮玩手办盒", "萌宠公仔盒")));
        // the three banner carousels hold the server's banners (2, 1 and 1)
        assertTrue(count(home.findViewById(R.id.ssv_open_box)) >= 2);
        assertTrue(count(home.findViewById(R.id.ssv_open_box_m1)) > 0);
        assertTrue(count(home.findViewById(R.id.ssv_open_box_m2)) > 0);
        // no coupons or cards yet: no badges; the float-window icon is shown
        assertEquals(View.GONE, home.findViewById(R.id.btv_coupon).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btv_card).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_daily_task).getVisibility());

        // the sticky tab strip shows once the tabs scroll under the title
        View sticky = home.findViewById(R.id.stab_stick_layout);
        assertEquals(View.GONE, sticky.getVisibility());
        home.findViewById(R.id.nsv_open_box).scrollTo(0, home.findViewById(R.id.tvp_box_list).getTop());
        settle(100);
        assertEquals(View.VISIBLE, sticky.getVisibility());

        // another group's tab lists its boxes
        ((View) viewWithText(home, "数码").getParent()).performClick();
        until(() -> texts(home).contains("数码好物盒"), "the 数码 boxes");

        // the music plays from the start; the toggle stops and restarts it
        View music = viewWithText(home, "音乐");
        assertTrue(AudioUtil.getInstance("bgMusic").isPlaying());
        music.performClick();
        assertFalse(AudioUtil.getInstance("bgMusic").isPlaying());
        assertFalse(music.isSelected());
        music.performClick();
        assertTrue(AudioUtil.getInstance("bgMusic").isPlaying());

        // the rules page and customer service
        click(home, R.id.tag_home_rule);
        WebBrowserActivity rules = next(home, WebBrowserActivity.class);
        assertTrue(texts(rules).toString(), texts(rules).contains("产品规则"));
        WebView page = rules.findViewById(R.id.cwv_web_chrome);
        assertEquals(server().baseUrl() + "page/rule", shadowOf(page).getLastLoadedUrl());
        viewWithText(home, "客服").performClick();
        assertEquals(ProblemActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a tap on a box opens its detail
        RecyclerView boxes = shownRecycler(home);
        boxes.getChildAt(0).performClick();
        BoxDetailActivity detail = next(home, BoxDetailActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("boxId", 0));

        // a third group, past the pages the pager keeps: the pager takes its height, all four boxes show
        ((View) viewWithText(home, "福袋").getParent()).performClick();
        until(() -> texts(home).containsAll(List.of("幸运小盒", "超值福袋", "新人全额返礼盒", "五连抽宝箱")), "the 福袋 boxes");
    }

    @Test
    public void homePopUpsAndLuckyWheel() {
        Activity home = launch();
        // the server's ad pops first; closing it pops the lucky wheel queued behind it
        until(() -> shown(home, R.id.iv_notice_img_large), "the home ad");
        click(home, R.id.iv_close);
        until(() -> shown(home, R.id.rl_lucky_roulette), "the lucky wheel");
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_surplus_times)).getText().toString());

        int coins = coins();
        viewWithText(home, "立即抽奖").performClick();
        until(() -> shown(home, R.id.tv_award_name), "the prize");
        String prize = ((TextView) home.findViewById(R.id.tv_award_name)).getText().toString();
        assertTrue(prize, prize.matches("恭喜获得(5|10|20|100)盒币"));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_surplus_times)).getText().toString());
        // the coins won are in the account
        assertEquals(coins + Integer.parseInt(prize.replaceAll("\\D", "")), coins());
    }

    @Test
    public void luckyWheelWithoutPrizesAsksToWait() {
        // the wheel is on but its prizes are not there yet; no ads before it
        server().set("homeDialogs", "[]");
        server().set("homeWheel", "{\"drawsPerDay\":2,\"useFb\":0,\"activityRule\":\"\",\"awards\":[]}");
        Activity home = launch();
        until(() -> shown(home, R.id.rl_lucky_roulette), "the lucky wheel");
        viewWithText(home, "立即抽奖").performClick();
        assertEquals("数据加载中,请稍后再试", latestToast());
        assertFalse(server().requests().contains("POST app/index/post/indexLuckyDraw"));
    }

    @Test
    public void couponCentre() {
        Activity home = launch();
        settle(2000);
        click(home, R.id.tag_coupon);
        until(() -> rowCount(home, R.id.rv_coupon_list) == 3, "the coupon list");
        assertTrue(texts(home).containsAll(List.of("潮玩手办盒立减5元", "数码好物盒立减10元", "幸运小盒立减2元")));

        // claim one: its row turns to "claimed" after the list reloads
        RecyclerView list = home.findViewById(R.id.rv_coupon_list);
        list.getChildAt(0).findViewById(R.id.ivObtain).performClick();
        until(() -> !list.getChildAt(0).findViewById(R.id.ivObtain).isSelected(), "the reloaded list");
        assertEquals(home.getString(R.string.text_obtain_success), latestToast());
        assertTrue(list.getChildAt(1).findViewById(R.id.ivObtain).isSelected());

        // claim all the others
        click(home, R.id.iv_all_draw);
        until(() -> !home.findViewById(R.id.iv_all_draw).isEnabled(), "all claimed");
        List<String> claimed = new ArrayList<>();
        for (JsonElement coupon : JsonParser.parseString(server().get(USER + "/coupons")).getAsJsonArray()) {
            if (coupon.getAsJsonObject().has("couponId") && coupon.getAsJsonObject().get("status").getAsInt() == 1) {
                claimed.add(coupon.getAsJsonObject().get("couponName").getAsString());
            }
        }
        assertEquals(List.of("潮玩手办盒立减5元", "数码好物盒立减10元", "幸运小盒立减2元"), claimed);

        // a claimed coupon leads to its box; back on the home tab, a refresh shows the badge
        list.getChildAt(0).findViewById(R.id.ivObtain).performClick();
        assertEquals(1, next(home, BoxDetailActivity.class).getIntent().getIntExtra("boxId", 0));
        until(() -> !shown(home, R.id.rv_coupon_list), "the coupon centre to close");
        ((SmartRefreshLayout) home.findViewById(R.id.srly_open_box)).autoRefresh();
        until(() -> home.findViewById(R.id.btv_coupon).getVisibility() == View.VISIBLE, "the coupon badge");
        // (the badge counts the usable coupons: these three and any the user had before)
        int usable = 0;
        String now = LocalDateTime.now().format(TIME);
        for (JsonElement coupon : JsonParser.parseString(server().get(USER + "/coupons")).getAsJsonArray()) {
            JsonObject c = coupon.getAsJsonObject();
            usable += c.get("status").getAsInt() == 1 && c.get("endDate").getAsString().compareTo(now) > 0 ? 1 : 0;
        }
        assertEquals(String.valueOf(usable), ((TextView) home.findViewById(R.id.btv_coupon)).getText().toString());
    }

    @Test
    public void redrawCardPack() {
        Activity home = launch();
        settle(2000);
        click(home, R.id.tag_anew_draw_card);
        until(() -> rowCount(home, R.id.rv_card) == 2, "the card list");
        assertTrue(texts(home).containsAll(List.of("潮玩手办盒重抽卡", "万能重抽卡")));

        click(home, R.id.iv_one_key_draw);
        until(() -> !home.findViewById(R.id.iv_one_key_draw).isEnabled(), "the reloaded card list");
        assertEquals(home.getString(R.string.text_obtain_success), latestToast());
        RecyclerView list = home.findViewById(R.id.rv_card);
        assertFalse(list.getChildAt(0).findViewById(R.id.ivObtain).isSelected());
        List<String> claimed = new ArrayList<>();
        for (JsonElement card : JsonParser.parseString(server().get(USER + "/cards")).getAsJsonArray()) {
            JsonObject c = card.getAsJsonObject();
            if (c.has("cardId") && c.get("status").getAsInt() == 1) {
                claimed.add(c.get("cardName").getAsString() + "/" + c.get("cardType").getAsInt());
            }
        }
        assertEquals(List.of("潮玩手办盒重抽卡/1", "万能重抽卡/2"), claimed);
    }

    @Test
    public void wechatWelfareOfficerQrCode() throws Exception {
        Activity home = launch();
        settle(2000);
        viewWithText(home, "福利官").performClick();
        until(() -> shown(home, R.id.iv_icon), "the QR code dialog");
        ImageView qr = home.findViewById(R.id.iv_icon);
        until(() -> qr.getDrawable() != null, "the QR code image");
        assertTrue(texts(home).contains("长按保存二维码，微信扫码添加福利官"));

        // a long press (storage allowed) saves it: the picture is downloaded (the test finishes
        // the system's download with the server's file) and goes into the gallery (the device's
        // media store, which takes the bytes here)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(home.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        qr.performLongClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        for (long id = 1; id <= downloads.getRequestCount(); id++) {
            DownloadManager.Request r = downloads.getRequest(id);
            if (r != null && shadowOf(r).getUri().toString().equals(server().baseUrl() + "img/qrcode.png")) {
                request = r;
            }
        }
        assertNotNull("the QR code's download", request);
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(server().baseUrl() + "img/qrcode.png").openStream()) {
            Files.copy(in, file.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        until(() -> "已保存到相册".equals(latestToast()), "the picture to be saved");
        assertEquals("qrcode.png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(file.length(), gallery.size());
    }

    @Test
    public void dailyLimitedTimeActivity() {
        // today's award needs no spending yet
        JsonObject config = JsonParser.parseString(server().get("dailyLimitAward")).getAsJsonObject();
        config.addProperty("levelOneConsume", 0);
        server().set("dailyLimitAward", config.toString());
        Activity home = launch();
        settle(2000);
        // the float-window icon routes to the daily activity
        click(home, R.id.iv_daily_task);
        until(() -> rowCount(home, R.id.rv_daily_activity) == 4, "the daily activity");
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("今日已消费：0.0元", "盒币x50", "隐藏款盒子x1")));
        // the countdown to the end of the day runs
        ViewGroup countdown = home.findViewById(R.id.cly_daily_limit);
        assertTrue(((TextView) countdown.getChildAt(4)).getText().toString().matches("\\d\\d"));

        // claim the coins: the award shows, the coins are in the account, and the other awards
        // wait for tomorrow
        RecyclerView list = home.findViewById(R.id.rv_daily_activity);
        assertTrue(list.getChildAt(0).findViewById(R.id.btn_draw).isEnabled());
        int coins = coins();
        list.getChildAt(1).findViewById(R.id.btn_draw).performClick();
        until(() -> !list.getChildAt(0).findViewById(R.id.btn_draw).isEnabled(), "the reloaded awards");
        assertEquals("领取成功", latestToast());
        DialogFragment award = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(home.getClass().getName());
        assertEquals("盒币x50", ((TextView) award.requireView().findViewById(R.id.tv_award_name)).getText().toString());
        assertEquals(coins + 50, coins());
    }

    @Test
    public void buyingADailyOpenBoxShowsTheNextMustWinDialog() {
        // no ads or wheel before it; the first box is a daily-open box
        server().set("homeDialogs", "[]");
        server().set("homeWheel", "{\"drawsPerDay\":0,\"useFb\":0,\"activityRule\":\"\",\"awards\":[]}");
        JsonArray boxes = JsonParser.parseString(server().get("boxes")).getAsJsonArray();
        boxes.get(0).getAsJsonObject().addProperty("isDayDayOpenBox", "1");
        server().set("boxes", boxes.toString());
        Activity home = launch();
        until(() -> UserManager.getInstance().isLogin(), "the one-click login");
        tapText(home, "潮玩手办盒");
        BoxDetailActivity detail = next(home, BoxDetailActivity.class);
        until(() -> texts(detail).contains("开一盒"), "the box detail");
        click(detail, R.id.cly_one_times);
        ActivityController<NewNoteActivity> page = nextController(detail, NewNoteActivity.class);
        NewNoteActivity note = page.get();
        until(() -> texts(note).contains("招行一网通(微信)"), "the order page");

        // paid with CMB through WeChat; the pay provider's notice marks it paid, and back in the
        // app the box opens
        installWeChat();
        tapText(note, "招行一网通(微信)");
        click(note, R.id.btnPay);
        waitFor(() -> server().requests().contains("POST app/pay/order/payCmb"), "the pay request");
        pause(1000);
        JsonArray orders = JsonParser.parseString(server().get(USER + "/orders")).getAsJsonArray();
        assertTrue(server().markPaid(orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsInt()));
        backFromPayApp(page);
        next(note, CxmOpenBoxActivity.class);
        waitFor(() -> server().requests().contains("GET app/index/get/selectBuyedDayDayOpenBoxDialog"), "the dialog's data");

        // back on the home tab: the red-packet rain plays, and once it ends the next-must-win
        // dialog shows; its button leads to the order page of three of the box
        tapText(home, "盒柜");
        tapText(home, "开盒");
        until(() -> shown(home, R.id.iv_go_buy), "the next-must-win dialog");
        click(home, R.id.iv_go_buy);
        NewNoteActivity three = next(home, NewNoteActivity.class);
        until(() -> texts(three).containsAll(List.of("潮玩手办盒", "x3")), "the order page of three boxes");
    }

    /**
     * The user's coins as the server keeps them.
     */
    private static int coins() {
        JsonObject account = JsonParser.parseString(server().account(USER)).getAsJsonObject();
        return account.getAsJsonObject("accountVo").get("fbCount").getAsInt();
    }

    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Start.idle();
    }

    /**
     * Waits for the condition while the main looper's clock runs on (delayed shows, animations).
     */
    private static void until(BooleanSupplier condition, String what) {
        try {
            waitFor(() -> {
                settle(50);
                return condition.getAsBoolean();
            }, what);
        } catch (AssertionError e) {
            List<String> requests = server().requests();
            throw new AssertionError(e.getMessage() + "; requests " + requests.subList(Math.max(0, requests.size() - 12), requests.size())
                    + "; toast " + latestToast(), e);
        }
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static int rowCount(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RecyclerView && view.isShown() ? ((RecyclerView) view).getChildCount() : -1;
    }

    private static RecyclerView shownRecycler(Activity activity) {
        return (RecyclerView) ((TabViewPager) activity.findViewById(R.id.tvp_box_list)).getCurrFrag().getView();
    }

    /**
     * The banner pictures of a carousel (ImageViews with a picture).
     */
    private static int count(View view) {
        int n = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
