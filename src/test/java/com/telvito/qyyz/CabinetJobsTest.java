/*
 * Drives the app end to end under Robolectric against the test server reached through AppTest.
 * Each test logs in the one-click user, reaches the cabinet tab or the mine tab's order list by
 * tapping visible texts, and then checks both the screen and the JSON the server stores for that
 * user (goods, orders, replacements, account). cabinet(), orderForm() and orders() are the shared
 * entry paths, and each calls launch(), so tests that alter seeded data call server().set before
 * entering them. Taps alternate with Start.idle, settle and waitFor so posted work and server
 * replies land before the next assertion, and aMomentLater spaces taps that the app's repeat
 * guards would otherwise drop.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.replacementGoods.GoodReplacementActivity;
import com.telvito.qyyz.replacementGoods.ReplacementSucceededActivity;
import com.telvito.qyyz.replacementGoods.SubstitutionActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.order.BoxDetailsActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.order.LogisticsActivity;
import com.telvito.qyyz.ui.order.OrderActivity;
import com.telvito.qyyz.ui.order.OrderDetailsActivity;
import com.telvito.qyyz.ui.setting.SellGoodsActivity;
import com.telvito.qyyz.ui.setting.SuccessSellGoodsActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Cabinet, delivery and order jobs, from the start: the one-click user 13900139000 has
 * the seed's stored box, three won goods and five orders (cabinet.json seedUserData) and a default
 * address in Guangdong (mine.json).
 */
public class CabinetJobsTest extends AppTest {
    /**
     * Keys the server's per-user lists (USER + "/goods", "/orders", "/replacements") and the
     * account lookup; the assertions only hold if this is the account the one-click login signs
     * into.
     */
    private static final String USER = "13900139000";

    /** The cabinet tab (tab 2) once its counts and both lists are loaded. */
    private static Activity cabinet() {
        Activity home = launch();
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        viewWithText(home, "盒柜").performClick();
        Start.idle();
        // Waiting for the goods count and a goods name together covers both lists' replies;
        // waiting on only one could return while the other list is still empty.
        waitFor(() -> texts(home).contains("物品(3)") && texts(home).contains("贴纸H"), "the cabinet's lists");
        return home;
    }

    @Test
    public void cabinetListsStoredBoxesAndGoodsAndOpensABox() {
        Activity home = cabinet();
        // The full text list is the failure message, so a missing entry shows what the screen held
        // instead.
        assertTrue(texts(home).toString(), texts(home).containsAll(java.util.List.of("盒子(1)", "潮玩手办盒", "订单号：QY9001",
                "盲盒挂件C", "共2件", "数据线G", "贴纸H", "共3件")));

        viewWithText(home, "拆盒子").performClick();
        Start.idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CxmOpenBoxActivity.class.getName(), open.getComponent().getClassName());
        CxmOpenBoxData box = (CxmOpenBoxData) open.getSerializableExtra("DATA_DATA");
        // The box handed to the open-box screen is the stored box listed as 订单号：QY9001, so its
        // order id is 9001.
        assertEquals(9001, box.getOrderId());
        // a second tap within two seconds opens no second box screen
        viewWithText(home, "拆盒子").performClick();
        Start.idle();
        // Null means no second Intent was queued: the repeat tap was dropped before any activity
        // started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void sellingGoodsForCoinsStaysWithinWhatIsOwned() {
        Activity home = cabinet();
        tap(viewWithText(home, "物品(3)"));
        // rowView picks the 兑换 button inside the 盲盒挂件C row, not the first 兑换 on screen.
        tap(rowView(home, "盲盒挂件C", "兑换"));
        // 2 owned at 50 coins each: + stops at 2
        tap(viewWithText(home, "+"));
        tap(viewWithText(home, "+"));
        assertEquals("2", ((TextView) home.findViewById(R.id.number)).getText().toString());
        // The total is count × unit price: 2 × 50 = 100.
        assertEquals("100", ((TextView) home.findViewById(R.id.allPrice)).getText().toString());

        // Without the wait, the confirm tap comes within a second of the + taps and is ignored by
        // the click guard.
        aMomentLater();
        tap(viewWithText(home, "确认兑换"));
        waitFor(() -> "兑换成功".equals(latestToast()), "the sale");
        waitFor(() -> texts(home).contains("物品(2)"), "the goods count to refresh");
        assertFalse(texts(home).contains("盲盒挂件C"));
        // Selling the whole owned count removes the goods record (id 3) rather than leaving it
        // with a count of zero.
        assertEquals(null, find(list(USER + "/goods"), "id", "3"));
        // Reads as the coins held before the sale plus the 2 × 50 earned.
        assertEquals(100 + 100, account().getAsJsonObject("accountVo").get("fbCount").getAsInt());
    }

    @Test
    public void deliveringAGoodsPlacesAFreePostageOrder() {
        Activity order = orderForm("数据线G");
        waitFor(() -> texts(order).contains("张三") && texts(order).contains("免运费"), "the default address and its postage");

        tap(viewWithText(order, "确认提货"));
        waitFor(() -> texts(order).contains("提取成功"), "the delivery");
        assertEquals(null, find(list(USER + "/goods"), "id", "7"));
        JsonArray orders = list(USER + "/orders");
        // A newly placed order is appended to the stored list, so the newest is the last element.
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("数据线G", placed.get("name").getAsString());
        assertEquals("1", placed.get("orderType").getAsString());
        assertEquals(3, placed.get("orderStatus").getAsInt());
    }

    @Test
    public void theGoodsGuideLeadsToTheSellScreen() {
        // a new user who came through the "tuia" channel gets the goods guide once
        JsonObject newUser = JsonParser.parseString(server().get("newUser")).getAsJsonObject();
        // The newUser template is edited before launch, because the one-click login reads it when
        // the user is created.
        newUser.addProperty("promotionChannel", "tuia");
        server().set("newUser", newUser.toString());
        Activity home = launch();
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        viewWithText(home, "盒柜").performClick();
        Start.idle();
        waitFor(() -> texts(home).contains("兑换奇豆"), "the goods guide");
        viewWithText(home, "兑换奇豆").performClick();
        Start.idle();
        Activity sell = next(home, SellGoodsActivity.class);
        assertTrue(texts(sell).toString(), texts(sell).containsAll(java.util.List.of("盲盒挂件C", "50")));
        tap(viewWithText(sell, "+"));
        tap(viewWithText(sell, "+"));
        // As on the cabinet tab, the count stops at the 2 owned however often + is tapped.
        assertEquals("2", ((TextView) sell.findViewById(R.id.number)).getText().toString());

        tap(viewWithText(sell, "确认兑换"));
        Activity done = next(sell, SuccessSellGoodsActivity.class);
        assertEquals("100", ((TextView) done.findViewById(R.id.number)).getText().toString());
        assertEquals(null, find(list(USER + "/goods"), "id", "3"));
        // Same server effect as selling from the cabinet: goods id 3 gone and 2 × 50 coins added.
        assertEquals(100 + 100, account().getAsJsonObject("accountVo").get("fbCount").getAsInt());
    }

    @Test
    public void theOrderFormWithoutAnAddressAsksForOne() {
        // An empty seed gives the user no addresses, so the order form has no default to fill in.
        server().set("mineSeedUserData", "{}");
        Activity order = orderForm("数据线G");
        tap(viewWithText(order, "确认提货"));
        assertEquals("请选择收货地址", latestToast());
        // Still the five seeded orders: the missing address stops the delivery before any order is
        // sent.
        assertEquals(5, list(USER + "/orders").size());
    }

    @Test
    public void deliveringWithPostageOwedPaysItAtTheCashier() {
        // the default address is in a remote province, where the postage is charged
        JsonObject seed = JsonParser.parseString(server().get("mineSeedUserData")).getAsJsonObject();
        // Only the first (default) address changes; the rest of the seed is kept, so the name and
        // street stay as in the free-postage case.
        seed.getAsJsonObject(USER).getAsJsonArray("addresses").get(0).getAsJsonObject()
                .addProperty("provinceName", "新疆维吾尔自治区");
        server().set("mineSeedUserData", seed.toString());
        Activity order = orderForm("数据线G");
        waitFor(() -> texts(order).contains("¥12"), "the postage");

        tap(viewWithText(order, "确认提货"));
        CashierActivity cashier = next(order, CashierActivity.class);
        // The cashier receives the postage as a string extra, the same ¥12 the form showed.
        assertEquals("12", cashier.getIntent().getStringExtra("orderAmount"));
        // Opening the cashier places nothing; the order count rises only once the pay button is
        // used.
        assertEquals(5, list(USER + "/orders").size());

        // paying the postage places the order and hands its postage to the Alipay SDK, which
        // answers; no payment is made here, so the order stays unpaid
        waitFor(() -> texts(cashier).contains("支付宝支付"), "the pay methods");
        click(cashier, com.telvito.xxsc.R.id.btnPay);
        // The Alipay SDK's reply under Robolectric is not fixed, so every result message the app
        // can toast is accepted.
        List<String> answers = Stream.of(R.string.text_pay_success, R.string.text_pay_loading, R.string.text_pay_failed,
                R.string.text_pay_twice, R.string.text_pay_cancel, R.string.text_pay_network).map(cashier::getString).collect(Collectors.toList());
        waitFor(() -> answers.contains(latestToast()), "the Alipay SDK's answer");
        JsonArray orders = list(USER + "/orders");
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("数据线G", placed.get("name").getAsString());
        assertEquals(1, placed.get("orderStatus").getAsInt());
        // The placed order keeps the postage charged, as the string "12".
        assertEquals("12", placed.get("kdPrice").getAsString());
    }

    @Test
    public void replacingGoodsTradesOwnedGoodsForTheTarget() {
        Activity home = cabinet();
        tap(viewWithText(home, "物品置换"));
        Activity list = next(home, SubstitutionActivity.class);
        waitFor(() -> texts(list).contains("蓝牙耳机E"), "the replaceable goods");
        // 6 is the replaceable target's shown figure and 需3件置换 its required item count; the later
        // (3/3) tap meets that count.
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.List.of("6", "需3件置换")));
        tap(rowView(list, "蓝牙耳机E", "去置换"));
        Activity replace = next(list, GoodReplacementActivity.class);
        waitFor(() -> texts(replace).contains("蓝牙耳机E"), "the target goods");

        tap(viewWithText(replace, "选择商品 ›"));
        tap(viewWithText(replace, "共6件商品"));
        tap(viewWithText(replace, "(3/3)"));
        // Spaces the 立即置换 tap from the selection taps so the one-second click guard lets it
        // through.
        aMomentLater();
        tap(viewWithText(replace, "立即置换"));
        Activity done = next(replace, ReplacementSucceededActivity.class);
        assertTrue(texts(done).contains("蓝牙耳机E"));
        // the 2 "盲盒挂件C" and the "数据线G" went, the target came into the cabinet
        JsonArray goods = list(USER + "/goods");
        assertEquals(null, find(goods, "id", "3"));
        assertEquals(null, find(goods, "id", "7"));
        assertEquals(1, find(goods, "id", "5").get("count").getAsInt());
        // Exactly one replacement record is written for the trade.
        assertEquals(1, list(USER + "/replacements").size());
    }

    @Test
    public void orderListDeletesConfirmsReceiptAndAsksToPay() {
        Activity orders = orders();
        // confirm the receipt of the shipped order
        rowView(orders, "订单编号QY9003", "确认收货").performClick();
        Start.idle();
        // Waits on the stored order's status rather than the screen, since the list may refresh
        // later.
        waitFor(() -> find(list(USER + "/orders"), "id", "9003").get("orderStatus").getAsInt() == 5, "the receipt");

        // paying an unpaid box order hands the server's Alipay order to the Alipay SDK; no
        // payment is made here, so the order stays unpaid
        rowView(orders, "订单编号QY9002", "立即支付").performClick();
        Start.idle();
        waitFor(() -> server().requests().contains("POST app/pay/order/pay"), "the pay request");
        assertEquals(1, find(list(USER + "/orders"), "id", "9002").get("orderStatus").getAsInt());

        // delete a completed order after the confirm dialog
        tap(viewWithText(orders, "已完成"));
        // Lets the page switch to the 已完成 tab finish scrolling before that page's rows are
        // searched.
        settle();
        waitFor(() -> texts(orders).contains("订单编号QY9005"), "the completed orders");
        rowView(orders, "订单编号QY9005", "删除订单").performClick();
        Start.idle();
        // The order is still listed here: deletion waits for the confirm dialog's 确定.
        assertTrue(texts(orders).contains("确认删除订单?"));
        viewWithText(orders, "确定").performClick();
        Start.idle();
        waitFor(() -> !texts(orders).contains("订单编号QY9005"), "the deleted order to leave the list");
        assertEquals(null, find(list(USER + "/orders"), "id", "9005"));
    }

    @Test
    public void orderDetailShowsTheShippedOrderAndItsLogistics() {
        Activity orders = orders();
        tap(rowView(orders, "订单编号QY9003", "限定手办A"));
        Start.idle();
        Activity detail = next(orders, OrderDetailsActivity.class);
        waitFor(() -> texts(detail).contains("限定手办A"), "the order detail");
        // The detail shows the shipped order's status, consignee and full address from the seed.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.List.of("待收货", "张三", "广东省深圳市南山区科技园1号")));

        viewWithText(detail, "查看").performClick();
        Start.idle();
        Activity logistics = next(detail, LogisticsActivity.class);
        // The logistics screen is filled by a separate server reply, hence the wait for the
        // carrier line.
        waitFor(() -> texts(logistics).contains("顺丰速运 SF1234567890"), "the logistics");
        assertTrue(texts(logistics).toString(), texts(logistics).containsAll(java.util.List.of("派送中",
                "【深圳南山】快递员正在派件", "已揽收")));
    }

    @Test
    public void boxOrderDetailCancelsTheUnpaidOrder() {
        Activity orders = orders();
        tap(rowView(orders, "订单编号QY9002", "萌宠公仔盒"));
        Activity detail = next(orders, BoxDetailsActivity.class);
        waitFor(() -> texts(detail).contains("立即支付"), "the box order detail");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.List.of("萌宠公仔盒", "QY9002", "¥19.9")));

        tap(viewWithText(detail, "取消订单"));
        waitFor(() -> texts(detail).contains("已取消"), "the cancelled order");
        // The stored order's status changes as well as the screen's.
        assertEquals(2, find(list(USER + "/orders"), "id", "9002").get("orderStatus").getAsInt());
    }

    /** The order form of delivering the goods from the cabinet (its spec chosen on the goods page). */
    private static Activity orderForm(String name) {
        Activity home = cabinet();
        viewWithText(home, "物品(3)").performClick();
        Start.idle();
        // The goods list is on the 物品 page, so its tab is opened before the row's 提货 button is
        // looked up.
        rowView(home, name, "提货").performClick();
        // a box is still stored: the app offers to open it first; the user goes on delivering
        waitFor(() -> texts(home).contains("继续提取"), "the stored-box reminder");
        viewWithText(home, "继续提取").performClick();
        Start.idle();
        Activity goods = next(home, GoodsDetailOldActivity.class);
        waitFor(() -> texts(goods).contains(name), "the goods detail");
        tap(viewWithText(goods, "立即提货"));
        // Choosing the spec sends the price request; the form cannot be opened until that reply is
        // in.
        tap(viewWithText(goods, "默认"));
        waitFor(() -> server().requests().contains("GET app/mall/get/goods/attr/price"), "the spec's price");
        // Runs the price reply's callbacks so the pay button works with the chosen spec's price.
        Start.idle();
        tap(goods.findViewById(R.id.tvPay));
        Activity order = next(goods, GoodsOrderActivity.class);
        waitFor(() -> server().requests().contains("GET app/center/get/address/default"), "the default address");
        // Lets the default-address reply fill the form, so callers see the address and postage.
        Start.idle();
        return order;
    }

    /** The order list from the mine tab's "全部订单", once the orders are listed. */
    private static Activity orders() {
        Activity home = launch();
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        viewWithText(home, "我的").performClick();
        Start.idle();
        waitFor(() -> texts(home).contains("全部订单"), "the mine tab");
        tap(viewWithText(home, "全部订单"));
        Start.idle();
        Activity orders = next(home, OrderActivity.class);
        // QY9003 is one of the seeded orders; its row showing means the first page of the list is
        // filled.
        waitFor(() -> texts(orders).contains("订单编号QY9003"), "the orders");
        return orders;
    }

    /**
     * The user looks at the screen for a second: taps through BaseActivity.onClick and the count
     * refresh ignore repeats within a second of the wall clock.
     */
    private static void aMomentLater() {
        try {
            // A real sleep: the guards read the wall clock, which idling the looper does not move.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of shortening the pause and letting the next tap
            // be ignored.
            throw new AssertionError(e);
        }
        settle();
    }

    /** Lets a second pass on the main thread (page scroll animations, the repeat guards). */
    private static void settle() {
        // Advances the main looper's clock by a second and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view showing the text inside the list row (RecyclerView item) that shows rowText. */
    private static View rowView(Activity activity, String rowText, String text) {
        View row = viewWithText(activity, rowText);
        // Climbs from the text to the view whose parent is the RecyclerView, which is the item
        // view of that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Searching only inside the row keeps a button text that repeats on every row tied to the
        // right entry.
        View found = find(row, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in the row of " + rowText);
        }
        return found;
    }

    private static JsonArray list(String key) {
        // Parses the server's stored value for the key; callers use it only for keys holding a
        // JSON array.
        return JsonParser.parseString(server().get(key)).getAsJsonArray();
    }

    private static JsonObject account() {
        return JsonParser.parseString(server().account(USER)).getAsJsonObject();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            // Compares string forms, so a numeric id such as 3 matches "3"; the first match wins,
            // and null means none.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
