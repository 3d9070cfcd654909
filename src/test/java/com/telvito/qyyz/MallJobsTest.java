/*
 * Tests the mall flows end to end: each test launches the app through AppTest, taps its way
 * through the screens, and checks both what the screens show and what the server has stored for
 * the user. Every screen a test reaches is added to `shown`, so the TestWatcher rule can print
 * those screens' texts when the test fails. The helpers find the goods list of MallFragment's
 * current ChildFragment, walk view trees to find shown views and list rows, and replay the return
 * from another screen or from the pay app. Several steps pause 1.1 s before a repeated action,
 * because the screens ignore a second action that comes within a second of the first.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.WishActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.BookActivity;
import com.telvito.qyyz.ui.mall.ChildFragment;
import com.telvito.qyyz.ui.mall.HistoryActivity;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.mall.MenuActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall jobs: browsing the mall tab, searching, the goods detail, buying goods for cash or
 * exchanging them for coins, the wish pool and the flash sale.
 */
public class MallJobsTest extends AppTest {
    /**
     * Every server key read by userList and account starts with this user, so orders, wishes,
     * collections and the account balance all belong to the logged-in user.
     */
    private static final String USER = "13900139000";

    /**
     * On a failure, prints what the screens of the test showed.
     */
    @Rule
    public TestWatcher showScreens = new TestWatcher() {
        // Runs only when a test throws, so passing tests print nothing. It reads `shown` from the
        // same test instance, so it sees exactly the screens that this test added.
        @Override
        protected void failed(Throwable e, Description d) {
            // Screens are printed in the order the test added them, each with the texts gathered
            // by texts().
            for (Activity a : shown) {
                System.out.println("DIAG " + a.getClass().getSimpleName() + " " + texts(a));
            }
        }
    };

    /**
     * Filled by mallTab, openGoods, wishPoolFromMineTab and flashSale. JUnit 4 makes a new
     * instance for each test method, so the list starts empty in every test.
     */
    private final List<Activity> shown = new ArrayList<>();

    @Test
    public void browseTheMall() {
        Activity home = mallTab();
        // The type tabs, the coin range label, the sub-types and the flash-sale entry must all be
        // present on the mall tab together.
        assertTrue(texts(home).containsAll(List.of("潮玩", "数码", "文创", "100", "手办", "公仔挂件", "限时秒杀")));
        RecyclerView goods = goodsList(home);
        // The last adapter position is scrolled into view first, so that its row is laid out
        // before texts() is read.
        scrollToEnd(goods);
        assertTrue(texts(home).contains("钥匙扣L"));

        // another type: its first page, then the next one when scrolled to the end
        tap(viewWithText(home, "文创"));
        // The tap switches MallFragment to another page, so goodsList is called again below; the
        // earlier `goods` list belongs to the previous page.
        waitFor(() -> texts(home).contains("手账礼品"), "the 文创 page");
        RecyclerView stationery = goodsList(home);
        scrollToEnd(stationery);
        // pulled up at the end: the next page (the page ignores loads within a second of the last)
        pause(1100);
        // Load-more is started directly on the shown page's refresh layout. The 1.1 s pause before
        // it lets the page accept the load instead of dropping it.
        shownPage(home).refreshLayout.autoLoadMore();
        // names() reads the adapter's data, so the second page counts as loaded before its rows
        // are laid out. The scroll that follows then brings 相册 into view.
        waitFor(() -> names(stationery).contains("相册"), "the second page");
        scrollToEnd(stationery);
        assertTrue(texts(home).contains("相册"));

        // the coin price range
        pause(1100);
        click(home, R.id.select_interval);
        tap(viewWithText(home, "0-100"));
        // Both conditions must hold: the second-page goods is gone and a cheap goods is present.
        // This shows the list was reloaded with the range, not merely extended.
        waitFor(() -> !names(stationery).contains("相册") && names(stationery).contains("贴纸H"), "the goods of 0-100 coins");
        assertEquals("0-100", ((TextView) home.findViewById(R.id.select_interval)).getText().toString());
    }

    @Test
    public void typesMenuAndSorting() {
        Activity home = mallTab();
        click(home, R.id.ivOption);
        // next returns the activity that `home` started, checked against the given class.
        MenuActivity menu = next(home, MenuActivity.class);
        waitFor(() -> texts(menu).containsAll(List.of("潮玩", "数码", "文创", "手办", "公仔挂件")), "the types");
        // a sub-type of the menu opens its goods (its tap first pings this machine)
        tap(viewWithText(menu, "耳机"));
        BookActivity headphones = next(menu, BookActivity.class);
        // Exact equality: the headphone sub-type lists this one goods and nothing else.
        waitFor(() -> names(headphones.list).equals(List.of("蓝牙耳机E")), "the goods of the menu's type");
        // Both screens are finished so that the following taps act on home again.
        headphones.finish();
        menu.finish();

        tap(viewWithText(home, "公仔挂件"));
        BookActivity book = next(home, BookActivity.class);
        waitFor(() -> texts(book).contains("盲盒挂件C"), "the goods of the type");
        // The first tap sorts by price from high to low. The second tap, made after the one-second
        // window, reverses the order. equals compares the whole list, so the order is checked, not
        // just which goods are present.
        click(book, R.id.jg);
        waitFor(() -> names(book.list).equals(List.of("潮玩公仔B", "盲盒挂件C")), "price high to low");
        pause(1100);
        click(book, R.id.jg);
        waitFor(() -> names(book.list).equals(List.of("盲盒挂件C", "潮玩公仔B")), "price low to high");
    }

    @Test
    public void searchWithHistoryAndWishWhenNothingIsFound() {
        Activity home = mallTab();
        click(home, R.id.search);
        HistoryActivity search = next(home, HistoryActivity.class);
        // The hot words load asynchronously. The empty-history label is checked only after they
        // have arrived.
        waitFor(() -> texts(search).contains("耳机"), "the hot words");
        assertTrue(texts(search).contains("暂无搜索记录"));

        type(search, R.id.search_input, "耳机");
        click(search, R.id.search);
        BookActivity found = next(search, BookActivity.class);
        waitFor(() -> texts(found).contains("蓝牙耳机E"), "the search result");
        // backTo finishes the result screen and gives `search` a cancelled result. The
        // clear-history entry then has to appear, which shows the query was kept in the history.
        backTo(search, found);
        waitFor(() -> texts(search).contains("清空"), "the history");

        type(search, R.id.search_input, "扫地机");
        click(search, R.id.search);
        // A query with no match shows the empty result together with an add-wish form on the
        // result screen itself.
        BookActivity none = next(search, BookActivity.class);
        waitFor(() -> texts(none).contains("没有找到相关商品"), "the empty result");
        tap(viewWithText(none, "添加心愿"));
        type(none, R.id.etGoodName, "扫地机器人");
        tap(viewWithText(none, "提交心愿"));
        waitFor(() -> "您的心愿我们已经收到".equals(latestToast()), "the wish toast");
        // New wishes are appended to the user's list on the server, so the last element is the one
        // just sent.
        JsonArray wishes = userList("wishes");
        assertEquals("扫地机器人", wishes.get(wishes.size() - 1).getAsJsonObject().get("goodsName").getAsString());
        backTo(search, none);

        tap(viewWithText(search, "清空"));
        tap(viewWithText(search, "确定"));
        // Clearing asks for confirmation. The empty-history label is checked right after the
        // confirm tap, without a wait.
        assertTrue(texts(search).contains("暂无搜索记录"));
    }

    @Test
    public void goodsDetail() {
        GoodsDetailOldActivity detail = openGoods(mallTab(), "限定手办A");
        // Name, the two prices and the box holding this goods. The check further down shows that
        // 1200 is the coin price.
        assertTrue(texts(detail).containsAll(List.of("限定手办A", "599", "1200", "潮玩手办盒礼盒包含此商品")));

        // A long press on the description copies it to the clipboard. The id comes from the xxsc
        // module's R.
        detail.findViewById(com.telvito.xxsc.R.id.tvDescription).performLongClick();
        assertEquals("已复制到剪贴板", latestToast());

        click(detail, R.id.layoutCollect);
        waitFor(() -> detail.findViewById(R.id.ivCollect).isSelected(), "the favourite");
        // The trailing comma in the match stops goodsId 1 from matching ids such as 10 or 11.
        assertTrue(userList("collections").toString().contains("\"goodsId\":1,"));
        click(detail, R.id.layoutCollect);
        // The second tap on the favourite button clears both the selection and the favourite.
        waitFor(() -> !detail.findViewById(R.id.ivCollect).isSelected(), "no favourite");

        click(detail, R.id.tvBuy);
        // 100 coins do not buy a goods of 1200
        assertFalse(detail.findViewById(R.id.tvExchange).isEnabled());
        assertEquals("幸运币不足", text(detail, R.id.tvExchange));
        tap(viewWithText(detail, "珍藏版"));
        // Picking the other spec triggers a new price request. The test waits for storage 2 to
        // show, then checks the new price of 699.
        waitFor(() -> "2".equals(text(detail, R.id.tvStorage)), "the price of the spec");
        assertEquals("699", text(detail, R.id.tvStart));
        click(detail, com.telvito.xxsc.R.id.tvPlus);
        click(detail, com.telvito.xxsc.R.id.tvPlus);
        // After two plus taps the count reads 2, the same as the spec's storage of 2.
        assertEquals("2", text(detail, R.id.tvCount));
        click(detail, R.id.dialogClose);

        // The combination row opens the box detail of the box that contains this goods.
        click(detail, R.id.layoutCombination);
        next(detail, BoxDetailActivity.class);
    }

    @Test
    public void exchangeGoodsForCoins() {
        GoodsDetailOldActivity detail = openGoods(mallTab(), "钥匙扣L");
        click(detail, R.id.tvBuy);
        // One plus tap brings the count to 2. The order then shows 2 pieces at 40 coins each, 80
        // in total.
        click(detail, com.telvito.xxsc.R.id.tvPlus);
        click(detail, R.id.tvExchange);
        GoodsOrderActivity order = next(detail, GoodsOrderActivity.class);
        // The default address and the postage load on the order screen, and both must be present
        // before paying.
        waitFor(() -> texts(order).contains("张三") && texts(order).contains("免运费"), "the address and postage");
        assertTrue(texts(order).containsAll(List.of("钥匙扣L", "2", "80幸运币")));
        click(order, com.telvito.xxsc.R.id.btnPay);
        CashierActivity cashier = next(order, CashierActivity.class);
        click(cashier, com.telvito.xxsc.R.id.btnPay);
        PaymentActivity paid = next(cashier, PaymentActivity.class);
        assertTrue(texts(paid).contains("支付完成"));
        // two of 40 coins: taken from the balance, the order waits for delivery
        assertEquals(20, account().get("fbCount").getAsInt());
        JsonObject stored = lastOrder();
        // A coin exchange is stored as order type 4 with its coin total, and its status 3 is the
        // one the comment above calls waiting for delivery.
        assertEquals("4", stored.get("orderType").getAsString());
        assertEquals("80", stored.get("orderFbCount").getAsString());
        assertEquals(3, stored.get("orderStatus").getAsInt());
    }

    @Test
    public void buyGoodsForCash() {
        GoodsDetailOldActivity detail = openGoods(mallTab(), "潮玩公仔B");
        click(detail, R.id.tvBuy);
        // tvPay buys for cash; tvExchange, used in the coin test, pays with coins.
        click(detail, R.id.tvPay);
        GoodsOrderActivity order = next(detail, GoodsOrderActivity.class);
        waitFor(() -> texts(order).contains("张三") && texts(order).contains("免运费"), "the address and postage");
        click(order, com.telvito.xxsc.R.id.btnPay);
        CashierActivity cashier = next(order, CashierActivity.class);
        waitFor(() -> texts(cashier).contains("招行一网通(微信)"), "the pay methods");
        // The price is shown as two separate texts, 299 and .00, so each is matched on its own.
        assertTrue(texts(cashier).containsAll(List.of("299", ".00", "支付宝支付")));
        tap(viewWithText(cashier, "招行一网通(微信)"));
        // The pay app is installed before pay is pressed.
        installWeChat();
        click(cashier, com.telvito.xxsc.R.id.btnPay);
        // Waits for the pay request to reach the server, then pauses 300 ms before the stored
        // order is read.
        waitFor(() -> server().requests().contains("POST app/pay/order/payCmb"), "the order sent to the pay app");
        pause(300);
        // billing: the order stays unpaid until the pay provider's notice
        JsonObject stored = lastOrder();
        // Status 1 means unpaid. markPaid then changes the order on the server, as the provider's
        // notice would, and returns true when it finds the order id.
        assertEquals(1, stored.get("orderStatus").getAsInt());
        assertEquals("299.00", stored.get("orderPrice").getAsString());
        assertTrue(server().markPaid(stored.get("id").getAsInt()));
        // The cashier opens the payment screen only after the order has been marked paid and the
        // cashier has been paused and resumed.
        backFromPayApp(cashier);
        PaymentActivity paid = next(cashier, PaymentActivity.class);
        assertTrue(texts(paid).contains("支付完成"));
    }

    @Test
    public void wishPool() {
        WishActivity wish = wishPoolFromMineTab();
        waitFor(() -> texts(wish).contains("Switch游戏机"), "the wishes");
        // enter opens the add form, whose fields sit on the same screen.
        click(wish, com.telvito.xxsc.R.id.enter);
        type(wish, R.id.etGoodName, "扫地机器人");
        type(wish, R.id.etBrand, "石头");
        tap(viewWithText(wish, "提交心愿"));
        waitFor(() -> texts(wish).contains("扫地机器人"), "the new wish");
        assertEquals("您的心愿我们已经收到", latestToast());

        // manage: tick one wish and remove it
        pause(1100);
        // tvPlus switches the list into manage mode, where tapping a wish ticks it. The pauses
        // keep each tap outside the one-second window.
        click(wish, com.telvito.xxsc.R.id.tvPlus);
        tap(viewWithText(wish, "Switch游戏机"));
        pause(1100);
        // In manage mode, enter removes the ticked wishes.
        click(wish, com.telvito.xxsc.R.id.enter);
        waitFor(() -> !texts(wish).contains("Switch游戏机"), "the wish removed");
        assertTrue(texts(wish).containsAll(List.of("扫地机器人", "乐高积木城堡")));
        assertFalse(userList("wishes").toString().contains("Switch游戏机"));
        // Before the removal the server held three wishes: the two seeded ones shown here and the
        // new one. Removing one leaves 2.
        assertEquals(2, userList("wishes").size());
    }

    @Test
    public void flashSale() {
        Activity home = mallTab();
        tap(viewWithText(home, "限时秒杀"));
        KillerActivity killer = next(home, KillerActivity.class);
        shown.add(killer);
        // 仅剩6件 shows that 6 pieces are left in the running segment before the purchase. After the
        // purchase the server's count for that box is 5.
        waitFor(() -> texts(killer).contains("仅剩6件"), "the running segment");
        // The three segment states, the sale and original prices of a box, and a sold-out label
        // must all be shown.
        assertTrue(texts(killer).containsAll(List.of("已结束", "抢购中", "即将开抢", "距离本场结束还剩", "潮玩手办盒",
                "￥9.9 ￥29.9", "数码好物盒", "被抢光啦")));
        // a box's contents
        tap(viewWithText(killer, "数码好物盒"));
        // The contents open in a DialogFragment held by a child fragment manager. rushDialog finds
        // it, or returns null while it is not yet added.
        waitFor(() -> rushDialog(killer) != null, "the box contents");
        // The dialog has its own window, so its texts are read from that window's decor view
        // rather than from the KillerActivity.
        assertTrue(Start.visibleTexts(rushDialog(killer).getDialog().getWindow().getDecorView())
                .containsAll(List.of("盒内好物", "蓝牙耳机E", "贴纸H")));
        rushDialog(killer).dismiss();

        // buy: the confirm page of the flash-sale order
        rowWithText(killer, "潮玩手办盒").findViewById(R.id.ivPurchase).performClick();
        NewNoteActivity note = next(killer, NewNoteActivity.class);
        shown.add(note);
        waitFor(() -> texts(note).contains("潮玩手办盒"), "the order page");
        RecyclerView rows = note.findViewById(R.id.rvNote);
        // Scrolls to the last row, so that the pay-method row is laid out before it is tapped.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Start.idle();
        tap(viewWithText(note, "招行一网通(微信)"));
        installWeChat();
        click(note, com.telvito.xxsc.R.id.btnPay);
        waitFor(() -> server().requests().contains("POST app/seckill/get/seckillBox"), "the flash-sale order");
        JsonObject order = lastOrder();
        // The stored order carries the sale price 9.9 and the running segment 302, not the
        // original price.
        assertEquals("9.9", order.get("orderPrice").getAsString());
        assertEquals("302", order.get("segmentId").getAsString());
        // Box index 1 of the server's sale data is the box just bought. Its count falls from the 6
        // shown before to 5.
        JsonObject offer = JsonParser.parseString(server().get("seckill")).getAsJsonObject().getAsJsonArray("boxes").get(1).getAsJsonObject();
        assertEquals(5, offer.get("currentCount").getAsInt());

        // an upcoming segment: remind me
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(viewWithText(killer, "即将开抢"));
        // shownView matches only views that are shown. Views with the same id on pages that are
        // not shown are skipped.
        waitFor(() -> shownView(killer, R.id.ivNotify) != null, "the remind switch");
        shownView(killer, R.id.ivNotify).performClick();
        waitFor(() -> "设置成功".equals(latestToast()), "the reminder");
        // The reminder is stored under segment 303, the upcoming one, while the purchase above
        // used the running segment 302.
        assertEquals("303", userList("seckillNotify").get(0).getAsJsonObject().get("segmentId").getAsString());
    }

    @Test
    public void aWishNeedsTheGoodsName() {
        WishActivity wish = wishPoolFromMineTab();
        click(wish, com.telvito.xxsc.R.id.enter);
        type(wish, R.id.etBrand, "索尼");
        tap(viewWithText(wish, "提交心愿"));
        // Without a goods name the form only shows the missing-name toast, and no add request
        // reaches the server.
        assertEquals(wish.getString(R.string.text_input_goodname), latestToast());
        assertFalse(server().requests().contains("POST app/index/addWishPool"));
    }

    @Test
    public void aSpecWithoutPriceMustBeChangedFirst() {
        Activity home = mallTab();
        tap(viewWithText(home, "数码"));
        waitFor(() -> texts(home).contains("电脑外设"), "the 数码 page");
        GoodsDetailOldActivity detail = openGoods(home, "鼠标垫K");
        click(detail, R.id.tvBuy);
        // the first size (preselected) is not on sale
        waitFor(() -> "该规格暂不可售".equals(latestToast()), "the spec answer");
        click(detail, R.id.tvPay);
        assertEquals(detail.getString(R.string.hint_param), latestToast());
        // Pay is refused with the choose-a-spec hint, and no activity is started.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());

        tap(viewWithText(detail, "中号"));
        // Picking the medium size sends a second price request. Waiting for a count of exactly 2
        // ties the wait to that request, and the 500 ms pause then lets the screen apply the
        // answer.
        waitFor(() -> server().requests().stream().filter("GET app/mall/get/goods/attr/price"::equals).count() == 2,
                "the price of the other size");
        pause(500);
        // The medium size has storage 30, so pay now opens the order screen.
        assertEquals("30", text(detail, R.id.tvStorage));
        click(detail, R.id.tvPay);
        next(detail, GoodsOrderActivity.class);
    }

    // ---- helpers

    private static androidx.fragment.app.DialogFragment rushDialog(KillerActivity killer) {
        // Looks for the tag in the child fragment manager of every top-level fragment, since the
        // dialog belongs to a page rather than to the activity.
        for (Fragment page : killer.getSupportFragmentManager().getFragments()) {
            Fragment dialog = page.getChildFragmentManager().findFragmentByTag("RushDialog");
            // A fragment found by its tag but not added counts as absent, so waitFor keeps
            // polling.
            if (dialog != null && dialog.isAdded()) {
                return (androidx.fragment.app.DialogFragment) dialog;
            }
        }
        return null;
    }

    private WishActivity wishPoolFromMineTab() {
        // Launches the app and goes to the mine tab, waiting for the wish-pool entry before
        // tapping it.
        Activity home = launch();
        shown.add(home);
        tap(viewWithText(home, "我的"));
        waitFor(() -> texts(home).contains("心愿池"), "the mine tab");
        tap(viewWithText(home, "心愿池"));
        WishActivity wish = next(home, WishActivity.class);
        shown.add(wish);
        return wish;
    }

    /**
     * The shown view of the window with this id, or null.
     */
    private static View shownView(Activity activity, int id) {
        // Searches depth-first from the decor view and returns the first shown match in that
        // order.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        // A hidden view is skipped together with its whole subtree, so views inside hidden pages
        // never match.
        if (!view.isShown()) {
            return;
        }
        // A view is checked before its children, so an outer match comes before an inner one.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The shown row (a child of a shown list) that holds the text.
     */
    private static View rowWithText(Activity activity, String text) {
        TextView view = viewWithText(activity, text);
        View row = view;
        // Climbs from the view with the text until the parent is a RecyclerView. It also stops at
        // the root, whose parent is not a View; in that case no list was met and null is returned.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.getParent() instanceof RecyclerView ? row : null;
    }

    private Activity mallTab() {
        Activity home = launch();
        shown.add(home);
        tap(viewWithText(home, "商城"));
        // The mall tab counts as open once the 手办 sub-type label is shown.
        waitFor(() -> texts(home).contains("手办"), "the mall tab");
        return home;
    }

    private GoodsDetailOldActivity openGoods(Activity home, String name) {
        RecyclerView goods = goodsList(home);
        // Scrolls one position at a time until the name is shown. The loop also ends at the last
        // adapter position.
        for (int i = 0; i < goods.getAdapter().getItemCount() && !texts(home).contains(name); i++) {
            goods.scrollToPosition(i);
            Start.idle();
        }
        tap(viewWithText(home, name));
        GoodsDetailOldActivity detail = next(home, GoodsDetailOldActivity.class);
        shown.add(detail);
        waitFor(() -> texts(detail).contains(name), "the goods detail");
        return detail;
    }

    /**
     * The goods list of the type shown in the mall tab.
     */
    private static RecyclerView goodsList(Activity home) {
        // The current page is the ChildFragment stored in the child adapter's map under the
        // position MallFragment reports.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                MallFragment mall = (MallFragment) f;
                ChildFragment child = mall.getChildAdapter().getFragmentHashMap().get(mall.getMPosition());
                // Waits until the adapter holds at least two rows, so a list with a single row
                // times out here.
                waitFor(() -> child.list.getAdapter().getItemCount() > 1, "the goods");
                return child.list;
            }
        }
        // Fails the test when none of the activity's fragments is a MallFragment.
        throw new AssertionError("no mall tab");
    }

    /**
     * Uses the same lookup as goodsList but does not wait for rows. It gives flashless access to
     * the page's refreshLayout.
     */
    private static ChildFragment shownPage(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                MallFragment mall = (MallFragment) f;
                return mall.getChildAdapter().getFragmentHashMap().get(mall.getMPosition());
            }
        }
        throw new AssertionError("no mall tab");
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Start.idle() lets the scroll and any work it triggers run before the caller reads the
        // screen.
        Start.idle();
    }

    /**
     * The goods names of a goods list (all loaded rows, shown or not).
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Casts the adapter to BaseQuickAdapter and each item to MallListEntity. Items whose name
        // is null are left out of the result.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            String name = ((com.telvito.qyyz.entity.MallListEntity) o).getName();
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void backTo(Activity caller, Activity closed) {
        Intent started = closed.getIntent();
        closed.finish();
        // The cancelled result has to be handed to `caller` by hand, matched to the intent that
        // started the closed screen.
        shadowOf(caller).receiveResult(started, Activity.RESULT_CANCELED, null);
        Start.idle();
    }

    private static JsonArray userList(String name) {
        // Server keys are built as the user, a slash, then the list name, for example USER/orders;
        // the stored value is parsed as a JSON array.
        return JsonParser.parseString(server().get(USER + "/" + name)).getAsJsonArray();
    }

    private static JsonObject lastOrder() {
        JsonArray orders = userList("orders");
        // The last element is the newest order. An empty list makes get throw.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static JsonObject account() {
        return JsonParser.parseString(server().account(USER)).getAsJsonObject().getAsJsonObject("accountVo");
    }

    /**
     * The user leaves for the pay app and comes back: the screen pauses and resumes.
     */
    private static void backFromPayApp(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming through Instrumentation runs onPause and onResume without
        // stopping the activity.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Start.idle();
    }
}
