package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.fragments.MemberCenterFrag;
import com.google.gson.JsonParser;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.ui.DailyTasksActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.RedeemCouponsActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.welfare.WelfareActivity;
import com.telvito.qyyz.UserManager;
import com.telvito.start.Start;
import com.telvito.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * The welfare jobs: daily sign-in, the welfare and member centre, the daily-tasks board, redeeming
 * coins and sharing for a gift. They are reached from the mine tab (福利中心 on the orders section,
 * 任务中心 and 兑换中心 in 我的活动). After launch() the one-click user 13900139000 is logged in
 * with 100 coins (奇豆); the growth value (what the user's paid orders cost) is below 100, the
 * first member level.
 */
public class WelfareJobsTest extends AppTest {
    /**
     * The one-click login's account, under which the server keeps the coins and coupons.
     */
    private static final String PHONE = "13900139000";

    @Test
    public void signInForToday() {
        DailyTasksActivity tasks = openFromMine(launch(), "任务中心", DailyTasksActivity.class);
        // The board's sign-in task leads to the sign-in screen.
        tapTask(tasks, "每日签到");
        SignActivity sign = next(tasks, SignActivity.class);
        waitFor(() -> texts(sign).contains("今天"), "the cycle's days");
        // The seed user has not signed in yet, so the streak starts at 0.
        assertEquals("0", text(sign, R.id.tv_continuous_sign_day));

        click(sign, R.id.iv_immediately_sign);
        waitFor(() -> "签到成功".equals(latestToast()), "the sign-in");
        DialogFragment gift = dialog(sign, "GiftDialog");
        assertTrue(Start.visibleTexts(gift.requireView()).contains("10奇豆"));
        tap(gift.requireView().findViewById(R.id.iv_take_award));

        // Taking the award reloads the screen: day 1 signed, no second sign-in today.
        waitFor(() -> "1".equals(text(sign, R.id.tv_continuous_sign_day)), "the streak");
        // Disabled once today is signed, so a second tap cannot send another sign-in.
        assertFalse(sign.findViewById(R.id.iv_immediately_sign).isEnabled());
        assertTrue(texts(sign).contains("第2天"));
        // 100 coins at the start plus the gift's 10.
        assertEquals(110, coins());
    }

    @Test
    public void signingNeedsTheLevelTheServerAsks() {
        // The replace needs the seed JSON to hold exactly "requiredGrowth":0. If it doesn't,
        // nothing changes and the level dialog never shows.
        server().set("signIn", server().get("signIn").replace("\"requiredGrowth\":0", "\"requiredGrowth\":10000"));
        DailyTasksActivity tasks = openFromMine(launch(), "任务中心", DailyTasksActivity.class);
        tapTask(tasks, "每日签到");
        SignActivity sign = next(tasks, SignActivity.class);
        waitFor(() -> texts(sign).contains("今天"), "the cycle's days");

        click(sign, R.id.iv_immediately_sign);
        // Below the level, the level dialog shows how far the growth value is, and no sign-in is sent.
        DialogFragment gate = dialog(sign, "SignWelfareDialog");
        List<String> shown = Start.visibleTexts(gate.requireView());
        // The first shown text is the progress toward the required growth, as a percentage.
        assertTrue(shown.toString(), shown.get(0).matches("\\d+%"));
        assertTrue(shown.contains("成长值达到10000的白银会员可每日签到领奖励"));
        assertFalse(server().requests().contains("POST app/center/newImmediatelySignIn"));
    }

    @Test
    public void welfareAndMemberCentre() {
        WelfareActivity welfare = openWelfare(launch());
        // The welfare page: the finished login task is claimed, its award shown, the list reloaded.
        waitFor(() -> texts(welfare).contains("每日登录"), "the daily tasks");
        tapTask(welfare, "每日登录");
        // The award is shown before it is taken; 100 plus 5 makes the 105 below.
        waitFor(() -> texts(welfare).contains("5奇豆"), "the task's award");
        click(welfare, R.id.tv_draw_award);
        waitFor(() -> texts(welfare).contains("已领取"), "the task claimed");
        assertEquals(105, coins());
        // The sign panel signs in too.
        click(welfare, R.id.tv_sign);
        waitFor(() -> "签到成功".equals(latestToast()), "the sign-in");
        // The sign-in shows its award too, and taking it reloads the streak.
        click(welfare, R.id.tv_draw_award);
        waitFor(() -> texts(welfare).contains("1天"), "the streak");

        // The member centre: growth value, what the next level needs, the level's privileges.
        tap(viewWithText(welfare, "会员中心"));
        waitFor(() -> texts(welfare).contains("您当前等级"), "the member centre");
        // (the user's paid orders so far make the growth value; the first level is reached at 0,
        // the next at 100)
        assertTrue(texts(welfare).stream().anyMatch(t -> t.matches("成长值：[\\d.]+")));
        assertTrue(texts(welfare).stream().anyMatch(t -> t.matches("距下一等级还需\\d+成长值")));
        // This row's dialog lives in the fragment's child manager, so dialog() is given the
        // fragment, not the activity.
        tapRow(viewWithText(welfare, "每日签到"));
        MemberCenterFrag centre = (MemberCenterFrag) welfare.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemberCenterFrag).findFirst().get();
        DialogFragment privilege = dialog(centre, "WelfarePrivilegeDialog");
        assertTrue(Start.visibleTexts(privilege.requireView()).contains("每日签到领取奇豆"));
        // Closed so the next tap reaches the member centre beneath it.
        tap(privilege.requireView().findViewById(R.id.dwp_close_btn));
        // The growth-value rule page.
        tap(viewWithText(welfare, "成长值规则"));
        Intent rule = shadowOf(welfare).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals(WebActivity.MODE_GROWTH_VALUE_RULE, rule.getIntExtra(WebActivity.BUSINESS_MODE, -1));
        // The URL ends with the levelRuleImage of memberLevels, which the next test blanks.
        assertTrue(rule.getStringExtra(WebActivity.BUSINESS_URL).endsWith("img/dialog.png"));
    }

    @Test
    public void theGrowthRuleLinkWithNoUrl() {
        // Only the exact seed text is replaced. If the seed format changes, nothing is blanked and
        // the toast assertion fails.
        server().set("memberLevels", server().get("memberLevels").replace("\"levelRuleImage\":\"img/dialog.png\"", "\"levelRuleImage\":\"\""));
        WelfareActivity welfare = openWelfare(launch());
        tap(viewWithText(welfare, "会员中心"));
        waitFor(() -> texts(welfare).contains("您当前等级"), "the member centre");
        tap(viewWithText(welfare, "成长值规则"));
        assertEquals("获取链接失败", latestToast());
        // An empty rule URL starts no screen.
        assertNull(shadowOf(welfare).getNextStartedActivity());
    }

    @Test
    public void playTheTaskBoardForItsAward() {
        // A board of one piece (the login task's) and the award cell.
        server().set("chessActivity", "{\"activityName\":\"集棋子赢好礼\",\"gameShows\":\"集齐棋子领大奖\","
                + "\"tasks\":[{\"id\":1,\"activityId\":1,\"taskCode\":\"login\",\"taskName\":\"每日登录\",\"taskDescribe\":\"登录即可领取一枚棋子\","
                + "\"jumpPage\":1,\"taskTargetQuantity\":1,\"chessPieces\":\"福\",\"chessPiecesId\":1,\"sortNum\":1}],"
                + "\"board\":[{\"id\":1,\"sortNum\":1,\"type\":1,\"chessPieces\":\"福\",\"getIcon\":\"img/rank1.png\",\"noGetIcon\":\"img/rank4.png\"},"
                + "{\"id\":2,\"sortNum\":2,\"type\":2,\"getIcon\":\"img/box6.png\",\"noGetIcon\":\"img/box5.png\",\"awardDialogText\":\"50奇豆\",\"awardFb\":50}]}");
        DailyTasksActivity tasks = openFromMine(launch(), "任务中心", DailyTasksActivity.class);
        waitFor(() -> texts(tasks).contains("集齐棋子领大奖"), "the board");
        RecyclerView board = tasks.findViewById(R.id.rv_board);
        // One child per laid-out cell, so the award cell is at index 1.
        assertEquals(2, board.getChildCount());

        // The locked award cell does nothing; the finished task's claim collects the piece.
        tap(board.getChildAt(1).findViewById(R.id.gridImage));
        // With the piece not yet collected, the award cell sends no request.
        assertFalse(server().requests().contains("POST app/task/getChessAward"));
        tapTask(tasks, "每日登录");
        // Waits for the reload after the play, not the first load: the last board request must
        // come after playChess.
        waitFor(() -> server().requests().contains("POST app/task/playChess")
                && server().requests().lastIndexOf("GET app/task/selectChessActivityVo") > server().requests().indexOf("POST app/task/playChess"), "the board reloaded");
        // A claim within 1.5 s of a play is dropped by the presenter: the user looks at the board first.
        pause(1600);
        // The open award cell pays out.
        tap(board.getChildAt(1).findViewById(R.id.gridImage));
        waitFor(() -> texts(tasks).contains("50奇豆"), "the award");
        click(tasks, R.id.tv_draw_award);
        // 100 coins at the start plus the award's 50.
        assertEquals(150, coins());
    }

    @Test
    public void redeemCoinsForACoupon() {
        RedeemCouponsActivity redeem = openFromMine(launch(), "兑换中心", RedeemCouponsActivity.class);
        waitFor(() -> texts(redeem).contains("萌宠公仔盒5元券"), "the exchange list");
        // 300 coins are more than the user has: the server's refusal is shown.
        tapEnter(redeem, "盲盒挂件C");
        waitFor(() -> "奇豆不足".equals(latestToast()), "the refusal");

        pause(1600);
        tapEnter(redeem, "萌宠公仔盒5元券");
        waitFor(() -> texts(redeem).contains("兑换成功 萌宠公仔盒5元券"), "the result");
        assertTrue(texts(redeem).contains("本次消耗50奇豆"));
        // 100 coins less the 50 the coupon cost.
        assertEquals(50, coins());
        // The coupon list is read from the server under the phone. The last entry with this name
        // is kept; if none has it, coupon stays null and the assert below throws.
        JsonObject coupon = null;
        for (JsonElement e : JsonParser.parseString(server().get(PHONE + "/coupons")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("couponName").getAsString().equals("萌宠公仔盒5元券")) {
                coupon = e.getAsJsonObject();
            }
        }
        // The coupon's box, which the order form must open with.
        assertEquals("2", coupon.get("boxId").getAsString());

        // 去查看: the order form of the coupon's box with the coupon chosen.
        tap(viewWithText(redeem, "去查看"));
        Intent note = shadowOf(redeem).getNextStartedActivity();
        assertEquals(NewNoteActivity.class.getName(), note.getComponent().getClassName());
        // The order form receives the box and the chosen coupon through the POST_DATA extra.
        NotePostEntity post = (NotePostEntity) note.getSerializableExtra("POST_DATA");
        assertEquals("2", post.getBoxId());
        assertEquals(coupon.get("id").getAsString(), post.getCouponId());
    }

    @Test
    public void shareForAGift() {
        WelfareActivity welfare = openWelfare(launch());
        waitFor(() -> texts(welfare).contains("邀请好友，一起领福利"), "the welfare page");
        tap(viewWithText(welfare, "邀请好友，一起领福利"));
        // The controller is kept so the screen can be paused and resumed, as on returning from the
        // chat.
        ActivityController<ShareActivity> controller = nextController(welfare, ShareActivity.class);
        ShareActivity share = controller.get();

        // A tap on the poster shows the share panel; the link is copied.
        click(share, R.id.layoutMask);
        click(share, R.id.layoutLink);
        assertEquals("已复制链接", latestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the seed share image path.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("img/banner3.png"));

        // Shared to a chat and back: the app asks for the day's gift, a surprise box holding a coupon.
        click(share, R.id.layoutSession);
        // The return from the chat is this pause and resume; the gift request follows it.
        controller.pause().resume();
        waitFor(() -> texts(share).contains("恭喜获得惊喜盒子"), "the gift");
        assertEquals("分享成功", latestToast());
        tap(viewWithText(share, "开启礼盒"));
        waitFor(() -> texts(share).contains("恭喜获得现金抵用券"), "the coupon");
        // The coupon's amount, shown as a plain number.
        assertEquals("3", text(share, R.id.tvQuota));
        assertTrue(texts(share).contains("分享专享券"));
        // The coupon is stored in the account's list, not only shown.
        assertTrue(server().get(PHONE + "/coupons").contains("分享专享券"));

        // 立即使用 opens the coupon's box.
        click(share, R.id.ivUse);
        // The share screen finishes before the box screen's intent is read.
        waitFor(share::isFinishing, "the share screen to close");
        Intent box = waitForStarted(share);
        assertEquals(BoxDetailActivity.class.getName(), box.getComponent().getClassName());
    }

    @Test
    public void sharingWithoutWechatInstalled() {
        WelfareActivity welfare = openWelfare(launch());
        waitFor(() -> texts(welfare).contains("邀请好友，一起领福利"), "the welfare page");
        tap(viewWithText(welfare, "邀请好友，一起领福利"));
        ShareActivity share = next(welfare, ShareActivity.class);
        click(share, R.id.layoutMask);
        // The poster capture needs a page with size, scale and content height, which Robolectric's
        // WebView lacks.
        renderPage(share.findViewById(R.id.webView));
        // The poster is captured and handed to the WeChat SDK, which finds no WeChat here.
        click(share, R.id.layoutSession);
        // No com.tencent.mm package is installed in this test, unlike after installWeChat().
        waitFor(() -> "请先安装微信".equals(latestToast()), "the SDK's answer");
    }

    // ---- helpers

    /**
     * The mine tab's entry with the given title, opening the expected screen.
     */
    private static <T extends Activity> T openFromMine(Activity home, String title, Class<T> expected) {
        mineTab(home);
        // The tap goes to the whole R.id.layout row around the title.
        View entry = row(home, title);
        tap(entry);
        return next(home, expected);
    }

    /**
     * 福利中心 on the mine tab's orders section.
     */
    private static WelfareActivity openWelfare(Activity home) {
        mineTab(home);
        // Only a shown R.id.head counts, since the mine tab's pager may hold more than one.
        tap(visible(home, R.id.head));
        return next(home, WelfareActivity.class);
    }

    private static void mineTab(Activity home) {
        // The mine tab is opened only once the login is done. 任务中心 showing marks it as loaded.
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        tap(viewWithText(home, "我的"));
        waitFor(() -> texts(home).contains("任务中心"), "the mine tab");
    }

    /**
     * Taps the button of the task row with the given name.
     */
    private static void tapTask(Activity activity, String name) {
        waitFor(() -> texts(activity).contains(name), "the task " + name);
        View row = viewWithText(activity, name);
        // Climbs from the name to the nearest ancestor holding a listEnter button. If none holds
        // one, the cast fails at the window root.
        while (row.findViewById(R.id.listEnter) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.listEnter));
    }

    /**
     * Taps 兑换 of the exchange card with the given name.
     */
    private static void tapEnter(Activity activity, String name) {
        View card = viewWithText(activity, name);
        // Climbs from the name to the nearest ancestor holding an enter button; the same root
        // failure applies.
        while (card.findViewById(R.id.enter) == null) {
            card = (View) card.getParent();
        }
        tap(card.findViewById(R.id.enter));
    }

    /**
     * Taps the list row holding the view.
     */
    private static void tapRow(View view) {
        // Climbs to the RecyclerView's direct child, the item view that takes the tap.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(Object host, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            // Activities keep their dialogs in the support manager, fragments in their child
            // manager.
            found[0] = (DialogFragment) (host instanceof FragmentActivity
                    ? ((FragmentActivity) host).getSupportFragmentManager()
                    : ((androidx.fragment.app.Fragment) host).getChildFragmentManager()).findFragmentByTag(tag);
            // The view must exist too, because callers read the dialog's texts at once.
            return found[0] != null && found[0].getView() != null;
        }, tag);
        return found[0];
    }

    private static int coins() {
        // Coins are read from the server's account, not the screen, so a stale screen cannot pass.
        return JsonParser.parseString(server().account(PHONE)).getAsJsonObject()
                .getAsJsonObject("accountVo").get("fbCount").getAsInt();
    }

    /**
     * Robolectric's WebView renders nothing (its page has no scale, height or measured size); the
     * test gives it the size a loaded poster page has, leaving everything else to Robolectric's
     * stand-in.
     */
    private static void renderPage(WebView webView) {
        View page = (View) webView.getParent();
        // setRight and setBottom give the WebView the page's size without a layout pass.
        webView.setRight(page.getWidth());
        webView.setBottom(page.getHeight());
        // mProvider is the WebView's backend. Wrapping it in a proxy changes two answers and
        // passes every other call through.
        Object provider = ReflectionHelpers.getField(webView, "mProvider");
        Class<?> type = ReflectionHelpers.loadClass(WebView.class.getClassLoader(), "android.webkit.WebViewProvider");
        InvocationHandler rendered = (proxy, method, args) -> {
            if (method.getName().equals("getScale")) {
                return 1f;
            }
            if (method.getName().equals("getContentHeight")) {
                // 640, the screen height in dp of the test configuration.
                return 640;
            }
            return method.invoke(provider, args);
        };
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, rendered));
    }

}
