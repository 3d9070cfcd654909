package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.home.HomeGroupActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvito.start.Start;
import com.telvito.test.AppTest;
import com.telvito.util.ClickUtil;
import com.telvito.widget.TabViewPagerNew;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The games, ranking and group-buy jobs: lucky roulette (mine tab), flip card and ranking list (home
 * banners), starry sky and the group hall (a home banner whose in-app route the server is set to),
 * joining a group by its number, claiming a group award, my groups (mine tab). After launch() the one-click user
 * 13900139000 is logged in with 100 coins. Seed (games.json): room 80010001 is a step group of 3
 * led by 盒友小趣 with one member, room 80020002 an ended PK group the one-click user won.
 */
public class GameJobsTest extends AppTest {
    /**
     * Key prefix for this user's server records, goods and orders.
     */
    private static final String PHONE = "13900139000";

    @Test
    public void spinTheLuckyRoulette() {
        Activity home = launch();
        LuckyRouletteActivity wheel = openFromMine(home, "幸运转盘", LuckyRouletteActivity.class);
        // The wheel starts from the seed's 100 coins at 10 per spin.
        waitFor(() -> "100".equals(text(wheel, R.id.tv_user_surplus_qidou)), "the wheel and the balance");
        assertEquals("10", text(wheel, R.id.tv_consume_qidou));

        // More than a second since the last tap, so the click guard lets this tap through.
        pause(1100);
        tap(wheel.findViewById(R.id.lly_consume_info));
        // The record list is "[]" before the draw; any record means the server has drawn.
        waitFor(() -> !"[]".equals(server().get(PHONE + "/wheelRecords")), "the draw");
        JsonObject drawn = first(server().get(PHONE + "/wheelRecords"));
        int won = drawn.get("awardCount").getAsInt();
        // The wheel turns to the drawn slice, then shows the award and the new balance.
        waitFor(() -> {
            later(500);
            return String.valueOf(90 + won).equals(text(wheel, R.id.tv_user_surplus_qidou));
        }, "the spin to end");
        // A zero award only toasts its name; any other award opens the GiftDialog.
        if (won == 0) {
            assertEquals(drawn.get("awardName").getAsString(), latestToast());
        } else {
            waitFor(() -> wheel.getSupportFragmentManager().findFragmentByTag("GiftDialog") != null, "the award");
            DialogFragment gift = (DialogFragment) wheel.getSupportFragmentManager().findFragmentByTag("GiftDialog");
            assertEquals("恭喜获得" + won + "奇豆", ((TextView) gift.requireView().findViewById(R.id.tv_award_name)).getText().toString());
        }
        assertEquals(90 + won, coins());

        pause(1100);
        tap(wheel.findViewById(R.id.tv_award_record));
        // The record dialog lists this draw by its createDate.
        until(wheel, () -> texts(wheel).contains("中奖记录") && texts(wheel).contains(drawn.get("createDate").getAsString()), "the record dialog");
    }

    @Test
    public void aSpinNeedsEnoughCoins() {
        // This replaces the exact seed text; if the seed's spacing differed, nothing would change
        // and the wait below would time out.
        server().set("bigWheel", server().get("bigWheel").replace("\"useFb\":10", "\"useFb\":500"));
        LuckyRouletteActivity wheel = openFromMine(launch(), "幸运转盘", LuckyRouletteActivity.class);
        waitFor(() -> "500".equals(text(wheel, R.id.tv_consume_qidou)), "the wheel");
        pause(1100);
        tap(wheel.findViewById(R.id.lly_consume_info));
        waitFor(() -> "奇豆不足".equals(latestToast()), "the refusal");
        // The controls are free again and nothing was taken.
        waitFor(() -> wheel.findViewById(R.id.lly_consume_info).isEnabled(), "the controls to unlock");
        // The spin overlay must be hidden again after a refused spin.
        assertEquals(View.GONE, wheel.findViewById(R.id.fly_layer).getVisibility());
        assertEquals(100, coins());
    }

    @Test
    public void flipACard() {
        Activity home = launch();
        tapBanner(home, R.id.ssv_open_box_m2);
        until(home, () -> texts(home).contains("翻牌抽卡") && texts(home).contains("当前剩余次数: 1"), "the flip card dialog");
        // The three prizes show, then the cards are shuffled face down.
        later(4000);
        // The cards are the children of the first child of fcaly_award.
        ViewGroup cards = (ViewGroup) ((ViewGroup) home.findViewById(R.id.fcaly_award)).getChildAt(0);
        assertEquals(3, cards.getChildCount());

        tap(cards.getChildAt(1));
        waitFor(() -> server().requests().contains("POST app/pokerCard/turn/pokerCard"), "the flip");
        waitFor(() -> {
            later(300);
            return home.findViewById(R.id.cly_prize_pop).isShown() && !text(home, R.id.tv_prize_name).isEmpty();
        }, "the prize");
        String prize = text(home, R.id.tv_prize_name);
        // A coin prize adds 30 to the seed's 100; any other prize lands in the goods list under
        // its name.
        if (prize.equals("30奇豆")) {
            assertEquals(130, coins());
        } else {
            assertTrue(server().get(PHONE + "/goods"), server().get(PHONE + "/goods").contains("\"name\":\"" + prize + "\""));
        }
        tap(home.findViewById(R.id.iv_prize_receive));
        later(1000);
        // No flips left: the boxes still to buy for the next one.
        until(home, () -> texts(home).stream().anyMatch(t -> t.matches("再购买[1-3]个盲盒可再翻一次")), "the flips left");
        assertTrue(texts(home).contains(prize));

        tap(cards.getChildAt(0));
        // With no flips left the refusal is immediate, with no request to wait for.
        assertEquals("当前无抽奖次数", latestToast());
    }

    @Test
    public void theRankingList() {
        Activity home = launch();
        tapBanner(home, R.id.ssv_open_box_m1);
        until(home, () -> texts(home).contains("超维榜") && texts(home).contains("186****7720"), "the day list");
        later(1000);
        List<String> day = texts(home);
        // Last period's top three, this period's list, the user (not on the list yet).
        assertTrue(day.toString(), day.containsAll(List.of("日榜", "周榜", "159****0418", "138****2031", "您当前排名:未上榜", "限定手办A")));

        tapText(home, "周榜");
        later(1000);
        until(home, () -> texts(home).containsAll(List.of("135****9921", "电竞耳机")), "the week list");

        TabViewPagerNew pages = home.getWindow().getDecorView().findViewById(R.id.tvp_ranking_list);
        // The ranking dialogs share a guard against a second tap within 0.5 s.
        pause(600);
        // Each ranking tab is its own fragment, so the button is looked up in the current page.
        tap(pages.getCurrFrag().requireView().findViewById(R.id.iv_last_period_ranking_list));
        until(home, () -> texts(home).contains("上期周榜TOP10"), "the last period");
        assertTrue(server().requests().contains("POST rank/previous/page"));
    }

    @Test
    public void theStarrySky() {
        // The route is set before launch, because the banners are read at start.
        routeLeftBanner("activity/theStarsThings");
        Activity home = launch();
        tapBanner(home, R.id.ssv_open_box_m1);
        StarrySkyActivity sky = next(home, StarrySkyActivity.class);
        waitFor(() -> "100".equals(text(sky, R.id.textNum1)), "the stars");
        assertEquals("剩余1次", text(sky, R.id.textLeft));
        assertTrue(texts(sky).containsAll(List.of("每日任务", "每日登录(1/1)", "已完成", "去完成", "超级星辰")));

        tap(sky.findViewById(R.id.bottomLayout));
        waitFor(() -> server().requests().contains("GET app/activity/star/lottery"), "the draw");
        // The record is read as soon as the lottery request is seen; the first entry is this draw.
        JsonObject drawn = first(server().get(PHONE + "/starRecords"));
        waitFor(() -> {
            later(500);
            return texts(sky).contains("恭喜点亮星辰");
        }, "the lit star");
        assertEquals(drawn.get("awardName").getAsString(), text(sky, R.id.prizeName));
        tap(sky.findViewById(R.id.enter));
        // The draws-left count updates only after the prize popup is closed.
        waitFor(() -> "剩余0次".equals(text(sky, R.id.textLeft)), "the draws left");

        pause(1600);
        tap(sky.findViewById(R.id.bottomLayout));
        waitFor(() -> "能量不足，快去完成任务吧".equals(latestToast()), "the refusal");

        tap(sky.findViewById(R.id.rules));
        WebActivity rules = next(sky, WebActivity.class);
        WebView page = rules.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, "the rules");
        // The rules page is loaded as data with loadDataWithBaseURL, not from a URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("星辰之物活动规则"));
    }

    @Test
    public void startAGroup() {
        routeLeftBanner("activity/groupbooking");
        Activity home = launch();
        tapBanner(home, R.id.ssv_open_box_m1);
        HomeGroupActivity hall = next(home, HomeGroupActivity.class);
        until(hall, () -> texts(hall).contains("潮玩手办盒"), "the PK groups");
        assertTrue(texts(hall).containsAll(List.of("PK拼团", "达人拼团", "数码好物盒", "最多5人团", "原价:29.9")));

        tap(enterOf(hall, "潮玩手办盒"));
        until(hall, () -> texts(hall).contains("发起拼团"), "the create dialog");
        // No size chosen yet.
        tap(viewWithText(hall, "立即开团"));
        assertEquals("请选择拼团人数", latestToast());

        Spinner sizes = hall.findViewById(R.id.spinner_people_num);
        // Index 1 gives a room of 3, as the my-groups check at the end shows.
        sizes.setSelection(1);
        Start.idle();
        assertEquals("PK胜者额外获得30奇豆", text(hall, R.id.tv_award_name));
        tap(viewWithText(hall, "立即开团"));
        NewNoteActivity note = next(hall, NewNoteActivity.class);

        // Pays through the order page; the payment itself is the provider's (markPaid).
        payWithAlipay(note);
        waitFor(() -> server().requests().contains("POST app/groupActivity/get/groupActivityBoxNew"), "the group order");
        JsonObject order = last(server().get(PHONE + "/orders"));
        assertEquals("19.9", order.get("orderPrice").getAsString());
        // The group order carries the chosen size's award id.
        assertEquals("11", order.getAsJsonObject("group").get("activityAwardId").getAsString());
        assertTrue(server().markPaid(order.get("id").getAsInt()));

        // The user now leads a new room of 3.
        tap(hall.findViewById(R.id.MyGroup));
        GroupActivity groups = next(hall, GroupActivity.class);
        until(groups, () -> texts(groups).contains("3人团") && texts(groups).contains("拼团中"), "the new room");
    }

    @Test
    public void joinAGroupByItsNumber() {
        routeLeftBanner("activity/groupbooking");
        Activity home = launch();
        tapBanner(home, R.id.ssv_open_box_m1);
        HomeGroupActivity hall = next(home, HomeGroupActivity.class);
        until(hall, () -> texts(hall).contains("潮玩手办盒"), "the PK groups");

        tap(viewWithText(hall, "输入团队编号，快速加入团队"));
        until(hall, () -> texts(hall).contains("快速加入团队"), "the join dialog");
        tap(viewWithText(hall, "进入团队"));
        assertEquals("请输入团队编号", latestToast());

        // A number that is not in the seed gives the refusal toast.
        type(hall, R.id.et_input_room_no, "80010009");
        // The join taps are 1.6 s apart so the guard does not swallow the second one.
        pause(1600);
        tap(viewWithText(hall, "进入团队"));
        waitFor(() -> "团队不存在，请检查团队编号".equals(latestToast()), "the unknown room");

        type(hall, R.id.et_input_room_no, "80010001");
        pause(1600);
        tap(viewWithText(hall, "进入团队"));
        GroupBookingActivity room = next(hall, GroupBookingActivity.class);
        until(room, () -> texts(room).contains("盒友小趣"), "the room");
        assertTrue(texts(room).toString(), texts(room).containsAll(List.of("阶梯拼团", "萌宠公仔盒", "拼团中", "80010001", "135****5000", "购买")));
        // 20 hours left to find the third member.
        assertEquals("19", ((TextView) ((ViewGroup) room.findViewById(R.id.ctv_group_booking)).getChildAt(0)).getText().toString());

        // Copy the number to share it.
        tap(room.findViewById(R.id.tv_copy_team_num));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the bare room number on the clipboard.
        assertEquals("80010001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(texts(room).contains("团队编号已复制"));

        // Buy to join: the member's order page.
        pause(1100);
        tap(room.findViewById(R.id.tv_buy_join));
        NewNoteActivity note = next(room, NewNoteActivity.class);
        payWithAlipay(note);
        waitFor(() -> server().requests().contains("POST app/groupActivity/get/groupActivityBoxNew"), "the member's order");
        assertTrue(server().markPaid(last(server().get(PHONE + "/orders")).get("id").getAsInt()));

        // Back in the room, a pull shows it full: it has ended, the extra award is the leader's.
        pullDown(room.findViewById(R.id.srl_group_booking));
        until(room, () -> {
            later(300);
            return texts(room).contains("新盒友");
        }, "the full room");
        // The ended badge text contains a newline.
        assertTrue(texts(room).toString(), texts(room).containsAll(List.of("拼团\n结束", "再接再厉")));
    }

    @Test
    public void claimAGroupAwardFromMyGroups() {
        Activity home = launch();
        GroupActivity groups = openFromMine(home, "我的团队", GroupActivity.class);
        // A swipe to the second page, 我参与的.
        ViewPager2 pages = groups.findViewById(R.id.vpPager);
        // The page is set without smooth scrolling. The page number in the failure message is read
        // once, when until is called.
        pages.setCurrentItem(1, false);
        until(groups, () -> {
            later(200);
            return texts(groups).contains("80020002");
        }, "the rooms joined (page " + pages.getCurrentItem() + ")");
        assertTrue(texts(groups).containsAll(List.of("潮玩手办盒", "3人团", "拼团结束")));

        tapText(groups, "80020002");
        GroupBookingActivity room = next(groups, GroupBookingActivity.class);
        until(room, () -> texts(room).contains("领取奖励"), "the ended PK room");
        assertTrue(texts(room).toString(), texts(room).containsAll(List.of("PK拼团", "潮玩公仔B", "¥299")));

        pause(1100);
        tap(room.findViewById(R.id.tv_buy_join));
        until(room, () -> texts(room).contains("30奇豆"), "the award");
        // The PK award adds 30 to the seed's 100.
        assertEquals(130, coins());
        tap(viewWithText(room, "收下奖励"));
        until(room, () -> texts(room).contains("已领取"), "the claimed award");
    }

    // --- the taps of a user ---

    /**
     * Mine tab -> the 我的活动 entry with the given title.
     */
    private static <T extends Activity> T openFromMine(Activity home, String title, Class<T> screen) {
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        tap(viewWithText(home, "我的"));
        // The entry is tapped only once its title is shown, because the mine tab loads its
        // activity list after the switch.
        until(home, () -> texts(home).contains(title), "the entry " + title);
        View row = row(home, title);
        tap(row);
        return next(home, screen);
    }

    /**
     * The server's left home banner leads to the given in-app route (as the operator sets it).
     */
    private static void routeLeftBanner(String route) {
        JsonObject banners = JsonParser.parseString(server().get("banners")).getAsJsonObject();
        banners.getAsJsonArray("carouselLeftList").get(0).getAsJsonObject().addProperty("androidJumpPath", "qyyz://" + route);
        server().set("banners", banners.toString());
    }

    /**
     * A tap on the picture shown by the home banner carousel.
     */
    private static void tapBanner(Activity home, int carousel) {
        // The carousel has a picture only after the banners load.
        waitFor(() -> picture(home.findViewById(carousel)) != null, "the banner");
        tap(picture(home.findViewById(carousel)));
    }

    private static View picture(View view) {
        // Depth-first search for the first shown ImageFilterView, the picture now on screen in the
        // carousel.
        if (view instanceof androidx.constraintlayout.utils.widget.ImageFilterView && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = picture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * On the order page: the pay rows are at the end of the list; Alipay, then pay.
     */
    private static void payWithAlipay(NewNoteActivity note) {
        until(note, () -> texts(note).contains("立即支付"), "the order page");
        RecyclerView list = note.findViewById(R.id.rvNote);
        // The rows are bound only when scrolled into view, so the scroll is repeated until the
        // Alipay row exists.
        until(note, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Start.idle();
            return texts(note).contains("支付宝");
        }, "the pay methods");
        View row = viewWithText(note, "支付宝");
        // The label itself does not take taps; the climb goes to its clickable row. A row with no
        // clickable ancestor fails at the window root.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        tap(note.findViewById(R.id.btnPay));
    }

    /**
     * The 去开团 button of the hall card showing the box.
     */
    private static View enterOf(Activity hall, String box) {
        View card = row(hall, box);
        return card.findViewById(R.id.enter);
    }

    /**
     * waitFor, telling on a timeout what the screen shows and what was asked of the server.
     */
    private static void until(Activity screen, BooleanSupplier condition, String what) {
        try {
            waitFor(condition, what);
        } catch (AssertionError e) {
            // The cause is kept, and the message adds the screen text and the requests made so
            // far.
            throw new AssertionError(e.getMessage() + "; shown: " + texts(screen) + "; asked: " + server().requests(), e);
        }
    }

    /**
     * A user's pull down on a refresh layout: it opens and refreshes as a pull does.
     */
    private static void pullDown(View view) {
        ((SmartRefreshLayout) view).autoRefresh();
        Start.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) visible(activity, id)).getText().toString();
    }

    /**
     * Lets the given time pass on the main looper (animations, countdowns, delayed posts).
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int coins() {
        return JsonParser.parseString(server().account(PHONE)).getAsJsonObject()
                .getAsJsonObject("accountVo").get("fbCount").getAsInt();
    }

    private static JsonObject first(String jsonList) {
        // Throws when the list is empty, so callers read it only after a record exists.
        return JsonParser.parseString(jsonList).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static JsonObject last(String jsonList) {
        JsonArray list = JsonParser.parseString(jsonList).getAsJsonArray();
        return list.get(list.size() - 1).getAsJsonObject();
    }
}
