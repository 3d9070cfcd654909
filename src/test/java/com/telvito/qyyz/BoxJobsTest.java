/*
 * Robolectric tests of the box flows: box detail, choosing how many to open, the order page with
 * coupon choice and payment, opening a stored box with a re-pick card, and the first-order
 * cash-back page. Tests drive the screens with taps and check both the shown texts and the JSON
 * lists that server() holds under the USER prefix (orders, boxes, coupons, cards). Payment cannot
 * finish in the pay apps, so a test waits for the order's pay request, calls server().markPaid,
 * then calls backFromPayApp on the order page's controller so the app picks up the paid state. The
 * helpers open a box from the home tab, buy the cash-back box, read the last order, find rows in
 * the server's lists, and wait for the open-box reel.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.GoodsDetailActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.NewPaymentActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;
import com.telvito.widget.PrivateProtocolView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The box jobs: box detail, choosing how many to open, confirming and paying a box order (the pay
 * SDKs can't complete here: the test marks the order paid as the pay provider would), the payment
 * result of a cash-back order, opening a bought box with the 2-for-1 re-pick card, and the
 * first-order cash-back page.
 */
public class BoxJobsTest extends AppTest {
    /**
     * Prefix of the server keys for this user's orders, boxes, coupons and cards.
     */
    private static final String USER = "13900139000";

    @Test
    public void boxDetailShowsPricesLevelsAndGoodsAndAGoodsRowOpensItsDetail() {
        BoxDetailActivity detail = openBox(launch(), "潮玩手办盒");
        // The after-coupon price is filled in after the rest of the detail, so the test waits for
        // it before reading every text.
        waitFor(() -> texts(detail).contains("券后价"), "the after-coupon price");
        List<String> texts = texts(detail);
        // title, the after-coupon price (the user's 10-yuan coupon), the levels and the goods
        assertTrue(texts.toString(), texts.containsAll(List.of("潮玩手办盒", "券后价", "19", ".90", "29.90",
                "0.5%", "64.5%", "4款", "限定手办A", "徽章D", "领取优惠券", "开一盒", "多盒连开")));
        // The coupon count on the button is loaded separately from the detail, so it gets its own
        // wait.
        waitFor(() -> "1".equals(text(detail, R.id.btv_coupon)), "the coupon centre's count");

        tapRow(detail.findViewById(R.id.rv_box_goods), "潮玩公仔B");
        GoodsDetailActivity goods = next(detail, GoodsDetailActivity.class);
        waitFor(() -> texts(goods).contains("潮玩公仔B"), "the goods detail");
    }

    @Test
    public void aBoxTakenOffSaleDoesNotOpen() {
        Activity home = launch();
        // The box goes off sale after the home tab listed it.
        JsonArray boxes = JsonParser.parseString(server().get("boxes")).getAsJsonArray();
        boxes.get(1).getAsJsonObject().addProperty("isOnSale", "0");
        server().set("boxes", boxes.toString());

        tapRow(recyclerShowing(home, "萌宠公仔盒"), "萌宠公仔盒");
        waitFor(() -> "该盲盒已下架".equals(latestToast()), "the off-sale toast");
        // No activity may start: the off-sale answer stops the tap at the toast.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void chooseHowManyToOpen() {
        BoxDetailActivity detail = openBox(launch(), "潮玩手办盒");
        click(detail, R.id.cly_multi_times);
        waitFor(() -> texts(detail).contains("欧气三连"), "the open-count tiles");
        // Tile prices: three boxes cost 86.7 against an original 89.7 (3 × 29.9), which is the
        // 3-yuan discount shown.
        assertTrue(texts(detail).containsAll(List.of("一发入魂", "29.9", "欧气三连", "86.7", "原价:￥89.7", "减￥3",
                "五连绝世", "霸气十连", "279")));

        // The user notice is not ticked yet: a tile does nothing.
        RecyclerView tiles = detail.getWindow().getDecorView().findViewById(R.id.rv_open_box_type);
        // This tap is made before the notice is ticked, so the null check below proves the tile is
        // blocked.
        tapRow(tiles, "欧气三连");
        assertNull(shadowOf(detail).peekNextStartedActivity());
        PrivateProtocolView notice = detail.getWindow().getDecorView().findViewById(R.id.ppv_user_notice);
        // The notice's first child is clicked to tick it, which enables the tiles.
        notice.getChildAt(0).performClick();
        tapRow(tiles, "欧气三连");

        NewNoteActivity note = next(detail, NewNoteActivity.class);
        // three boxes of 29.9, less the 3-box discount and the 10-yuan coupon
        waitFor(() -> texts(note).contains("¥76.70"), "the order total");
        assertTrue(texts(note).containsAll(List.of("潮玩手办盒", "x3")));
    }

    @Test
    public void confirmChooseACouponAndPayThenTheBoxOpens() {
        BoxDetailActivity detail = openBox(launch(), "潮玩手办盒");
        click(detail, R.id.cly_one_times);
        // The controller is kept so backFromPayApp can drive the order page's lifecycle as if the
        // user returned from the pay app.
        ActivityController<NewNoteActivity> page = nextController(detail, NewNoteActivity.class);
        NewNoteActivity note = page.get();
        // 19.90 is one box of 29.90 less the 10-yuan coupon that the page applies by itself.
        waitFor(() -> texts(note).contains("¥19.90"), "the order page");

        // The best coupon is applied; the other one is chosen instead.
        showAll(note);
        tapText(note, "-￥10.00");
        // The coupon picker is started for a result. The intent is also taken from the plain
        // started queue so that later next() calls do not see it.
        ShadowActivity.IntentForResult pick = shadowOf(note).getNextStartedActivityForResult();
        shadowOf(note).getNextStartedActivity();
        // The picker is built from the captured intent, and its result is fed back to the order
        // page by hand with receiveResult.
        SelectorCouponActivity coupons = Robolectric.buildActivity(SelectorCouponActivity.class, pick.intent).setup().get();
        waitFor(() -> texts(coupons).contains("通用立减券"), "the usable coupons");
        assertTrue(texts(coupons).containsAll(List.of("2张", "手办盒满减券", "通用立减券")));
        tapText(coupons, "通用立减券");
        assertTrue(coupons.isFinishing());
        shadowOf(note).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // With the other coupon the price becomes 24.90, which is 5 less than 29.90.
        waitFor(() -> texts(note).contains("¥24.90"), "the price with the chosen coupon");

        // CMB through WeChat: the phone has no WeChat, so the order stays unpaid.
        showAll(note);
        tapText(note, "招行一网通(微信)");
        pause(1200);
        click(note, R.id.btnPay);
        waitFor(() -> "当前手机未安装微信".equals(latestToast()), "the no-WeChat toast");
        // The failed WeChat pay still leaves an order behind; its status stays at 1.
        JsonObject order = lastOrder();
        assertEquals(1, order.get("orderStatus").getAsInt());

        // With WeChat the mini program is asked to pay; the pay provider's notice marks it paid and,
        // back in the app, the polling finds it paid and the box opens.
        installWeChat();
        pause(1200);
        click(note, R.id.btnPay);
        // The second pay attempt creates a new order, told apart from the first by its id, and the
        // wait lasts until that order carries a payType.
        waitFor(() -> lastOrder().get("id").getAsInt() != order.get("id").getAsInt() && lastOrder().has("payType"),
                "the second order's pay request");
        pause(1000);
        int id = lastOrder().get("id").getAsInt();
        assertTrue(server().markPaid(id));
        backFromPayApp(page);
        CxmOpenBoxActivity open = next(note, CxmOpenBoxActivity.class);
        assertEquals(note.getString(R.string.text_pay_success), latestToast());
        // After payment the order keeps the chosen coupon's price of 24.9, and its status moves to
        // 5.
        assertEquals("24.9", lastOrder().get("orderPrice").getAsString());
        assertEquals(5, lastOrder().get("orderStatus").getAsInt());
        // The bought box is stored under the new order's id as its boxOrderId.
        JsonObject stored = find(server().get(USER + "/boxes"), "boxOrderId", String.valueOf(id));
        assertEquals("1", stored.get("boxId").getAsString());
        // Coupon 802's status is checked to be "0" after payment.
        assertEquals("0", find(server().get(USER + "/coupons"), "id", "802").get("status").getAsString());
    }

    @Test
    public void openABoughtBoxAndRePickWithACard() {
        Activity home = launch();
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        tapText(home, "盒柜");
        waitFor(() -> texts(home).contains("拆盒子"), "the stored box");
        // The stored unit count is taken before opening so that the one box used up can be checked
        // at the end.
        int stored = units(server().get(USER + "/boxes"));
        tapText(home, "拆盒子");
        CxmOpenBoxActivity open = next(home, CxmOpenBoxActivity.class);
        waitFor(() -> ((RecyclerView) open.findViewById(R.id.autoPollRecyclerView)).getChildCount() > 0, "the reel");
        // back is blocked while the reel turns
        open.onBackPressed();
        assertFalse(open.isFinishing());

        click(open, R.id.imageStop);
        // The reel keeps running after the stop tap, so the test advances the main looper until
        // the re-pick button shows.
        View repick = spinUntilShown(open, R.id.imagePlayCong);
        String first = wonGoods(open);
        assertTrue(texts(open).toString(), texts(open).containsAll(List.of("恭喜获得", first, "放入盒柜", "再来一盒")));

        // The re-pick card of this box: the reel turns again, then the user keeps one of the two.
        repick.performClick();
        pause(1200);
        click(open, R.id.imageStop);
        // The choice between the re-pick's before and after goods appears once the second spin
        // ends. goodsLayout0 is the first of the two.
        View keep = spinUntilShown(open, R.id.goodsLayout0);
        assertTrue(texts(open).containsAll(List.of("重抽前", "重抽后")));
        keep.performClick();
        // The confirm button's id comes from the com.telvito.xxsc module's R, not this package's
        // R.
        open.getWindow().getDecorView().findViewById(com.telvito.xxsc.R.id.enter).performClick();
        waitFor(() -> texts(open).contains("放入盒柜"), "the kept goods");
        // The goods kept is the first win, so it still shows after the confirm.
        assertTrue(texts(open).contains(first));
        assertEquals("0", find(server().get(USER + "/cards"), "id", "901").get("status").getAsString());
        // Opening used up exactly one stored unit, counted across all rows by units().
        assertEquals(stored - 1, units(server().get(USER + "/boxes")));
    }

    @Test
    public void paymentResultOfACashBackOrderOpensTheBox() {
        NewPaymentActivity paid = buyTheCashBackBox(launch());
        assertTrue(texts(paid).containsAll(List.of("支付成功", "59", "领取返现", "立即开盒")));
        click(paid, R.id.openbox);
        CxmOpenBoxActivity open = next(paid, CxmOpenBoxActivity.class);
        waitFor(() -> ((RecyclerView) open.findViewById(R.id.autoPollRecyclerView)).getChildCount() > 0, "the reel");
    }

    @Test
    public void firstOrderCashBackDaysAndLinkCoupons() {
        NewPaymentActivity paid = buyTheCashBackBox(launch());
        click(paid, R.id.receive);
        FirstOrderFreeActivity page = next(paid, FirstOrderFreeActivity.class);
        waitFor(() -> page.findViewById(R.id.iv_withdraw).isShown(), "the withdraw button");
        waitFor(() -> texts(page).containsAll(List.of("新人首单", "五连抽宝箱", "五连抽 必得好礼")), "the link-five boxes");

        click(page, R.id.iv_withdraw);
        waitFor(() -> texts(page).contains("次日登录即可提现"), "the cash-back dialog");
        tapText(page, "我知道了");
        // Closing the dialog lets the list of three cash-back days load.
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.rv_withdraw_progress)).getChildCount() == 3, "the cash-back days");

        RecyclerView days = page.findViewById(R.id.rv_withdraw_progress);
        // A day other than today is refused with a toast, before any server call.
        tapRow(days, "第2天");
        assertEquals("仅限当天可领取", latestToast());
        tapRow(days, "第1天");
        waitFor(() -> "成功领取返现￥19.80".equals(latestToast()), "today's cash-back");
        tapText(page, "我知道了");
        // The first day's money view is disabled once it has been taken, and that is the sign the
        // claim was stored.
        waitFor(() -> !((TextView) days.getChildAt(0).findViewById(R.id.tv_money)).isEnabled(), "the day taken");
        tapRow(days, "第1天");
        // A second tap on the same day is refused as already taken.
        assertEquals("已领取过该奖励", latestToast());

        // The link-2 coupon banner: the coupon is taken and its box opens.
        click(page, R.id.iv_banner);
        BoxDetailActivity box = next(page, BoxDetailActivity.class);
        assertEquals(1, box.getIntent().getIntExtra("boxId", 0));
        // Tapping the banner both adds the link-2 coupon to the user's coupons and opens box 1.
        assertTrue(server().get(USER + "/coupons").contains("二连抽立减券"));
    }

    // --- helpers -------------------------------------------------------------------------------

    /**
     * Taps the box on the home tab and waits for its detail.
     */
    private static BoxDetailActivity openBox(Activity home, String name) {
        // The row is looked up in whichever list on the home tab shows the name.
        tapRow(recyclerShowing(home, name), name);
        BoxDetailActivity detail = next(home, BoxDetailActivity.class);
        // All three texts must be present, because the title and the open-count label can appear
        // before the goods count.
        waitFor(() -> texts(detail).contains("开一盒") && texts(detail).contains(name) && texts(detail).contains("4款"), "the box detail");
        return detail;
    }

    /**
     * The cash-back box bought from the 福袋 tab with CMB through WeChat, marked paid: the
     * payment result page it leads to.
     */
    private static NewPaymentActivity buyTheCashBackBox(Activity home) {
        // The cash-back box is listed only on the 福袋 tab, so the tab is opened first.
        tapText(home, "福袋");
        waitFor(() -> texts(home).contains("新人全额返礼盒"), "the 福袋 boxes");
        tapRow(recyclerShowing(home, "新人全额返礼盒"), "新人全额返礼盒");
        BoxDetailActivity detail = next(home, BoxDetailActivity.class);
        waitFor(() -> texts(detail).contains("新人全额返礼盒") && texts(detail).contains("开一盒"), "the box detail");
        click(detail, R.id.cly_one_times);
        ActivityController<NewNoteActivity> page = nextController(detail, NewNoteActivity.class);
        NewNoteActivity note = page.get();
        waitFor(() -> texts(note).contains("¥59.00"), "the order page");
        showAll(note);
        assertTrue(texts(note).contains("支付后可在“新人首单”领取全额返现"));
        tapText(note, "招行一网通(微信)");
        installWeChat();
        click(note, R.id.btnPay);
        // The pay request is recognised as the last order being for box 7 and carrying a payType.
        // The pause that follows comes before markPaid.
        waitFor(() -> "7".equals(lastOrder().get("boxId").getAsString()) && lastOrder().has("payType"), "the pay request");
        pause(1000);
        assertTrue(server().markPaid(lastOrder().get("id").getAsInt()));
        backFromPayApp(page);
        // Once paid, this order leads to NewPaymentActivity rather than straight to the open-box
        // page.
        NewPaymentActivity paid = next(note, NewPaymentActivity.class);
        waitFor(() -> texts(paid).contains("59"), "the payment result");
        return paid;
    }

    /**
     * The server appends orders, so the last element is the newest. An empty list makes get(-1)
     * throw.
     */
    private static JsonObject lastOrder() {
        JsonArray orders = JsonParser.parseString(server().get(USER + "/orders")).getAsJsonArray();
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /**
     * The boxes or goods a cabinet list holds (the sum of its rows' counts).
     */
    private static int units(String json) {
        // Example: rows with counts 2 and 1 give 3. An empty list gives 0, and a row without count
        // throws.
        int n = 0;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            n += e.getAsJsonObject().get("count").getAsInt();
        }
        return n;
    }

    /**
     * Returns the first row whose field, read as a string, equals value, so a numeric id 802
     * matches "802". It throws an AssertionError that shows the whole list when no row matches.
     */
    private static JsonObject find(String json, String key, String value) {
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + key + "=" + value + " in " + json);
    }

    /**
     * The name of the goods the open-result dialog shows.
     */
    private static String wonGoods(Activity open) {
        // The dialog sits in the window's decor view, not in the activity's content, so the lookup
        // starts there.
        View shown = open.getWindow().getDecorView().findViewById(R.id.addView);
        return ((TextView) shown.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Scrolls the order page to its end, where the coupon, card and pay rows are.
     */
    private static void showAll(NewNoteActivity note) {
        // Scrolling to the last adapter position, then calling Start.idle(), lays out the bottom
        // rows so their views exist for tapText.
        RecyclerView list = note.findViewById(R.id.rvNote);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Start.idle();
    }

    /**
     * Lets the reel turn (the clock of the main looper runs) until the view shows.
     */
    private static View spinUntilShown(Activity activity, int id) {
        // A 30-second wall-clock limit. Each round moves the main looper's clock 50 ms ahead, so
        // the reel's timed steps run without real waiting.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View view = activity.getWindow().getDecorView().findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            try {
                // The short real sleep lets work on other threads move forward between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout, the failure message names the view's resource entry and lists every text on
        // screen.
        throw new AssertionError("the reel never showed " + activity.getResources().getResourceEntryName(id) + " in " + texts(activity));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The shown list that has a row showing the text.
     */
    private static RecyclerView recyclerShowing(Activity activity, String text) {
        // Walks up the parents of the view that shows the text until it reaches a RecyclerView. If
        // there is no such ancestor, the walk ends in a failed cast or a null parent and throws.
        View view = viewWithText(activity, text);
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    /**
     * Taps the row of the list that shows the text.
     */
    private static void tapRow(RecyclerView list, String text) {
        // Only rows that are laid out, meaning children of the list, are searched; the first one
        // that shows the text gets the click.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                Start.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // Matching is exact after trimming, so " 第1天 " matches "第1天" but "第1天起" does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return true;
        }
        // Depth-first search through every descendant of a ViewGroup, stopping at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
