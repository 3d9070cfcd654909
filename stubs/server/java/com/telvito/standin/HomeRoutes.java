/*
 * Server stand-in routes of the start and the home tab: app config and switches, resources,
 * banners, box groups and their boxes, the coupon/card counts, home music, the pop-up queue, the
 * float-window icon, the home lucky wheel, the coupon centre, the re-draw card pack, the WeChat
 * welfare officer QR code and the daily limited-time activity. Part of the server stand-in (see
 * ServerStandIn).
 *
 * Seed (home.json), besides the start's entries:
 * - "home": fakeOpenCount, music, afterPurchaseDialog (NewPlayerBoxAfterNextBean JSON of the
 *   dialog after buying a daily-open box: its dialogImage; isCanDialog and dialogCount are worked
 *   out from the user's orders), floatWin (HomeFloatWinBean JSON), wxWelfareImage (the QR code).
 * - "homeDialogs": the auto pop-ups, HomeAutoDialogListBean JSON.
 * - "homeWheel": the home lucky wheel {drawsPerDay, useFb, activityRule, awards[{id, awardName,
 *   awardIcon, awardCount, awardGetText, type "fb" (coins), weight (the chance), stock (prizes
 *   left; none = no limit; a prize with none left is off the wheel)}]}.
 * - "couponCentre": box coupons on offer, DiscountEntity JSON (id, name, discountType,
 *   discountVal, boxPrice, beginDate, endDate = the last day to claim, targetId = the box) plus
 *   type ("1" box coupon), couponRule and validDays (how long a claimed coupon lasts).
 * - "cardCentre": re-draw cards on offer, each claimable once a day, DrawEntity JSON (id, name,
 *   type "1" box card / "2" universal card, boxId "0" = any box) plus cardRule and validHours (how
 *   long a claimed card lasts).
 * - "dailyLimitAward": {levelOneConsume, totalConsume, levelOneConsumeImg, totalConsumeImg,
 *   ruleImgUrl, awards[DailyActivityAwardEntity.ListBean JSON plus couponId / cardId for the
 *   coupon and card awards], hideBox (ListBean JSON; id = the hidden box)}.
 *
 * Per-user data written here (Store.userList / userData):
 * - "coupons": a claimed coupon, CouponEntity JSON {id (text), couponName, couponRule, boxName,
 *   discountType, discountVal, endDate} plus status 1 (usable), boxId (the box it is for) and
 *   couponId (the centre's coupon), as BoxRoutes reads them.
 * - "cards": a claimed card, MyCardEntity JSON {cardType, cardName, cardRule, boxId ("0" = any
 *   box), boxIcon, status 1, endDate} plus id and cardId (the centre's card).
 * - userData "homeWheel" {date, draws}: the spins of the day; "dailyAward" {date, id}: the award
 *   of the day claimed; "cardsTaken" {date, ids}: the cards claimed today. Coins won go to
 *   users[].accountVo.fbCount.
 * The daily activity's consumed amount is the sum of orderPrice of the user's orders paid today
 * (payTime today, orderStatus 3, 4 or 5: the order shapes of CabinetRoutes and BoxRoutes).
 */
package com.telvito.standin;

import static com.telvito.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

final class HomeRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    private HomeRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("home");
        Store store = s.store;
        s.on("GET", "app/login/get/resources", call -> store.obj("resources"));
        s.on("GET", "app/login/get/functionBoxImags", call -> store.list("functionBoxImags"));
        s.on("GET", "app/login/get/config", call -> store.obj("config"));
        s.on("GET", "app/login/get/reyunSwitch", call -> store.obj("reyunSwitch"));
        s.on("GET", "app/login/get/check/version", call -> store.obj("version"));
        s.on("GET", "app/index/get/fakeOpenCount", call -> store.obj("home").get("fakeOpenCount"));
        s.on("GET", "banner/manager/getProcessingBanner", call -> store.obj("banners"));
        s.on("GET", "app/index/get/boxGroup", call -> store.list("boxGroups"));
        s.on("GET", "app/index/get/box/list", call -> {
            String group = call.param("groupId");
            JsonArray boxes = new JsonArray();
            for (JsonElement e : store.list("boxes")) {
                JsonObject box = e.getAsJsonObject();
                // Group "0" (or none) is every box.
                if (group == null || group.isEmpty() || group.equals("0") || group.equals(box.get("groupId").getAsString())) {
                    boxes.add(box);
                }
            }
            return boxes;
        });
        // The badges count the user's usable coupons and cards (status 1 or none, not expired).
        s.on("GET", "app/center/get/selectCouponCardCount", call -> {
            JsonObject user = call.userOrNull();
            JsonObject count = new JsonObject();
            synchronized (store) {
                count.addProperty("couponCount", user == null ? 0 : usable(store.userList(user, "coupons")));
                count.addProperty("cardCoupon", user == null ? 0 : usable(store.userList(user, "cards")));
            }
            return count;
        });
        s.on("GET", "app/index/get/getAppMusicOrGuide", call -> store.obj("home").get("music"));
        s.on("GET", "app/index/get/selectIndexDialogList", call -> store.list("homeDialogs"));
        s.on("GET", "app/index/get/selectBuyedDayDayOpenBoxDialog", call -> afterPurchaseDialog(store, call.user()));
        s.on("GET", "app/linkFive/get/selectPayLineOneIndexImage", call -> store.obj("home").get("floatWin"));
        s.on("GET", "app/index/get/selectWxWelfareImage", call -> store.obj("home").get("wxWelfareImage"));

        // The home lucky wheel.
        s.on("GET", "app/index/get/selectIndexBigWheelVo", call -> wheel(store, call.user()));
        s.on("POST", "app/index/post/indexLuckyDraw", call -> draw(store, call.user()));

        // The coupon centre: type "1" box coupons; boxId 0 or none lists the coupons of every box.
        s.on("GET", "app/center/get/coupon", call -> {
            JsonObject user = call.userOrNull();
            String type = call.param("type");
            String boxId = call.param("boxId");
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("couponCentre")) {
                    JsonObject coupon = e.getAsJsonObject();
                    if ((isEmpty(type) || type.equals(text(coupon, "type")))
                            && (isEmpty(boxId) || "0".equals(boxId) || boxId.equals(text(coupon, "targetId")))) {
                        JsonObject mine = user == null ? null
                                : Store.find(store.userList(user, "coupons"), "couponId", text(coupon, "id"));
                        out.add(offer(coupon, mine));
                    }
                }
            }
            return call.page(out, 10);
        });
        s.on("POST", "app/center/post/coupon", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                int taken = 0;
                for (String id : ids(call)) {
                    JsonObject coupon = Store.require(store.list("couponCentre"), "id", id, "优惠券不存在");
                    if (Store.find(store.userList(user, "coupons"), "couponId", id) != null) {
                        continue;
                    }
                    if (passed(text(coupon, "endDate"))) {
                        throw new ServerStandIn.ApiError(500, "优惠券已过期");
                    }
                    store.userList(user, "coupons").add(userCoupon(store, coupon));
                    taken++;
                }
                if (taken == 0) {
                    throw new ServerStandIn.ApiError(500, "优惠券已领取");
                }
            }
            return "领取成功";
        });

        // The re-draw card pack: each card on offer may be claimed once a day.
        s.on("GET", "app/center/get/card", call -> {
            JsonObject user = call.user();
            JsonArray out = new JsonArray();
            synchronized (store) {
                JsonArray taken = cardsTakenToday(store, user);
                for (JsonElement e : store.list("cardCentre")) {
                    JsonObject card = e.getAsJsonObject();
                    String id = text(card, "id");
                    JsonObject mine = last(store.userList(user, "cards"), "cardId", id);
                    JsonObject row = card.deepCopy();
                    row.remove("cardRule");
                    row.remove("validHours");
                    JsonObject box = Store.find(store.list("boxes"), "id", text(card, "boxId"));
                    row.addProperty("boxIcon", box == null ? "" : text(box, "icon"));
                    row.addProperty("boxPrice", box == null ? "" : text(box, "price"));
                    row.addProperty("endDate", LocalDate.now() + " 23:59:59");
                    row.addProperty("canGet", !contains(taken, id));
                    row.addProperty("userEndDate", mine == null ? "" : text(mine, "endDate"));
                    out.add(row);
                }
            }
            return call.page(out, 10);
        });
        s.on("POST", "app/center/post/card", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonArray taken = cardsTakenToday(store, user);
                int count = taken.size();
                for (String id : ids(call)) {
                    JsonObject card = Store.require(store.list("cardCentre"), "id", id, "卡片不存在");
                    if (!contains(taken, id)) {
                        store.userList(user, "cards").add(userCard(store, card));
                        taken.add(id);
                    }
                }
                if (taken.size() == count) {
                    throw new ServerStandIn.ApiError(500, "卡片已领取");
                }
            }
            return "领取成功";
        });

        // The daily limited-time activity.
        s.on("GET", "app/index/get/dailyLimitAward", call -> dailyAward(store, call.user()));
        s.on("POST", "app/index/post/dailyLimitAward", call -> {
            JsonObject user = call.user();
            String id = call.require("id");
            synchronized (store) {
                JsonObject config = store.obj("dailyLimitAward");
                JsonObject award = Store.require(config.getAsJsonArray("awards"), "id", id, "奖励不存在");
                if (claimedToday(store, user) != null) {
                    throw new ServerStandIn.ApiError(500, "今日奖励已领取");
                }
                if (consumedToday(store, user).compareTo(money(config, "levelOneConsume")) < 0) {
                    throw new ServerStandIn.ApiError(500, "今日消费未达标");
                }
                int count = award.get("count").getAsInt();
                switch (text(award, "type")) {
                    case "fb":
                        addCoins(user, count);
                        break;
                    case "coupon":
                        JsonObject coupon = Store.find(store.list("couponCentre"), "id", text(award, "couponId"));
                        for (int i = 0; i < count; i++) {
                            store.userList(user, "coupons").add(userCoupon(store, coupon));
                        }
                        break;
                    case "card":
                        JsonObject card = Store.find(store.list("cardCentre"), "id", text(award, "cardId"));
                        for (int i = 0; i < count; i++) {
                            store.userList(user, "cards").add(userCard(store, card));
                        }
                        break;
                    default:
                        throw new ServerStandIn.ApiError(500, "奖励不存在");
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", LocalDate.now().toString());
                day.addProperty("id", id);
                store.userData(user).add("dailyAward", day);
            }
            return "领取成功";
        });
    }

    /**
     * The wheel as the user sees it: the prizes still in stock, the spins left today and the
     * user's coins. isCanDraw "1" while spins are left.
     */
    private static JsonObject wheel(Store store, JsonObject user) {
        synchronized (store) {
            JsonObject config = store.obj("homeWheel");
            int left = config.get("drawsPerDay").getAsInt() - drawsToday(store, user);
            JsonArray slices = new JsonArray();
            for (JsonElement e : config.getAsJsonArray("awards")) {
                JsonObject award = e.getAsJsonObject();
                if (inStock(award)) {
                    JsonObject slice = new JsonObject();
                    slice.add("id", award.get("id"));
                    slice.add("awardName", award.get("awardName"));
                    slice.add("awardIcon", award.get("awardIcon"));
                    slice.add("awardCount", award.get("awardCount"));
                    slices.add(slice);
                }
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("isCanDraw", left > 0 ? "1" : "0");
            vo.addProperty("residueDrawCount", String.valueOf(Math.max(0, left)));
            vo.add("useFb", config.get("useFb"));
            vo.addProperty("userFb", coins(user));
            vo.add("activityRule", config.get("activityRule"));
            vo.add("mhBigWheelAwardVoList", slices);
            return vo;
        }
    }

    /**
     * One spin: a prize in stock drawn by weight; it is counted against the day's spins, its coins
     * go to the user and one is taken from its stock.
     */
    private static JsonObject draw(Store store, JsonObject user) {
        synchronized (store) {
            JsonObject config = store.obj("homeWheel");
            int draws = drawsToday(store, user);
            if (draws >= config.get("drawsPerDay").getAsInt()) {
                throw new ServerStandIn.ApiError(500, "今日抽奖次数已用完");
            }
            int useFb = config.get("useFb").getAsInt();
            if (coins(user) < useFb) {
                throw new ServerStandIn.ApiError(500, "盒币不足");
            }
            int total = 0;
            for (JsonElement e : config.getAsJsonArray("awards")) {
                total += inStock(e.getAsJsonObject()) ? e.getAsJsonObject().get("weight").getAsInt() : 0;
            }
            if (total <= 0) {
                throw new ServerStandIn.ApiError(500, "奖品已抽完");
            }
            int pick = RANDOM.nextInt(total);
            JsonObject won = null;
            for (JsonElement e : config.getAsJsonArray("awards")) {
                JsonObject award = e.getAsJsonObject();
                if (inStock(award)) {
                    pick -= award.get("weight").getAsInt();
                    if (pick < 0) {
                        won = award;
                        break;
                    }
                }
            }
            if (field(won, "stock") != null) {
                won.addProperty("stock", won.get("stock").getAsInt() - 1);
            }
            addCoins(user, won.get("awardCount").getAsInt() - useFb);
            JsonObject day = new JsonObject();
            day.addProperty("date", LocalDate.now().toString());
            day.addProperty("draws", draws + 1);
            store.userData(user).add("homeWheel", day);
            JsonObject answer = new JsonObject();
            answer.add("id", won.get("id"));
            answer.add("awardName", won.get("awardName"));
            answer.add("awardIcon", won.get("awardIcon"));
            answer.add("awardCount", won.get("awardCount"));
            answer.add("awardGetText", won.get("awardGetText"));
            return answer;
        }
    }

    private static JsonElement field(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    private static boolean inStock(JsonObject award) {
        JsonElement stock = field(award, "stock");
        return stock == null || stock.getAsInt() > 0;
    }

    private static int drawsToday(Store store, JsonObject user) {
        JsonObject day = store.userData(user).getAsJsonObject("homeWheel");
        return day != null && LocalDate.now().toString().equals(text(day, "date")) ? day.get("draws").getAsInt() : 0;
    }

    /**
     * The dialog after buying a daily-open box: count 1 after the first paid daily-open order,
     * 2 after the second or later; none before.
     */
    private static JsonObject afterPurchaseDialog(Store store, JsonObject user) {
        synchronized (store) {
            int bought = 0;
            String boxId = null;
            for (JsonElement e : store.userList(user, "orders")) {
                JsonObject order = e.getAsJsonObject();
                JsonObject box = Store.find(store.list("boxes"), "id", text(order, "boxId"));
                if (paid(order) && box != null && "1".equals(text(box, "isDayDayOpenBox"))) {
                    bought++;
                    boxId = text(box, "id");
                }
            }
            JsonObject dialog = store.obj("home").getAsJsonObject("afterPurchaseDialog").deepCopy();
            dialog.addProperty("isCanDialog", bought > 0 ? "1" : "0");
            dialog.addProperty("dialogCount", String.valueOf(Math.min(bought, 2)));
            if (boxId != null) {
                dialog.addProperty("boxId", boxId);
            }
            return dialog;
        }
    }

    /**
     * A coupon of the centre as the user sees it: canGet until claimed (and while it may still be
     * claimed); a claimed one names the user's copy.
     */
    private static JsonObject offer(JsonObject coupon, JsonObject mine) {
        JsonObject row = coupon.deepCopy();
        row.remove("type");
        row.remove("couponRule");
        row.remove("validDays");
        row.addProperty("canGet", mine == null && !passed(text(coupon, "endDate")));
        row.addProperty("userCouponId", mine == null ? 0 : Integer.parseInt(text(mine, "id")));
        row.addProperty("userEndDate", mine == null ? "" : text(mine, "endDate"));
        return row;
    }

    private static JsonObject userCoupon(Store store, JsonObject coupon) {
        JsonObject box = Store.find(store.list("boxes"), "id", text(coupon, "targetId"));
        JsonObject mine = new JsonObject();
        mine.addProperty("id", String.valueOf(store.nextId()));
        mine.addProperty("couponId", text(coupon, "id"));
        mine.addProperty("couponName", text(coupon, "name"));
        mine.addProperty("couponRule", text(coupon, "couponRule"));
        mine.addProperty("boxName", box == null ? "" : text(box, "name"));
        mine.addProperty("boxId", text(coupon, "targetId"));
        mine.addProperty("discountType", text(coupon, "discountType"));
        mine.addProperty("discountVal", text(coupon, "discountVal"));
        mine.addProperty("endDate", LocalDateTime.now().plusDays(coupon.get("validDays").getAsInt()).format(TIME));
        mine.addProperty("status", 1);
        return mine;
    }

    private static JsonObject userCard(Store store, JsonObject card) {
        JsonObject box = Store.find(store.list("boxes"), "id", text(card, "boxId"));
        JsonObject mine = new JsonObject();
        mine.addProperty("id", String.valueOf(store.nextId()));
        mine.addProperty("cardId", text(card, "id"));
        mine.addProperty("cardType", Integer.parseInt(text(card, "type")));
        mine.addProperty("cardName", text(card, "name"));
        mine.addProperty("cardRule", text(card, "cardRule"));
        mine.addProperty("boxId", text(card, "boxId"));
        mine.addProperty("boxIcon", box == null ? "" : text(box, "icon"));
        mine.addProperty("status", 1);
        mine.addProperty("endDate", LocalDateTime.now().plusHours(card.get("validHours").getAsInt()).format(TIME));
        return mine;
    }

    /**
     * The daily activity as the user sees it. Award status: "1" claimable (today's consumption
     * reached levelOneConsume and none claimed today), "0" the one claimed today, "2" otherwise.
     * The hidden box: "1" (may be bought) once totalConsume is reached, else "2".
     */
    private static JsonObject dailyAward(Store store, JsonObject user) {
        synchronized (store) {
            JsonObject config = store.obj("dailyLimitAward");
            BigDecimal consumed = consumedToday(store, user);
            String claimed = claimedToday(store, user);
            boolean reached = consumed.compareTo(money(config, "levelOneConsume")) >= 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : config.getAsJsonArray("awards")) {
                JsonObject award = e.getAsJsonObject().deepCopy();
                award.remove("couponId");
                award.remove("cardId");
                String id = text(award, "id");
                award.addProperty("status", id.equals(claimed) ? "0" : claimed == null && reached ? "1" : "2");
                list.add(award);
            }
            JsonObject hideBox = config.getAsJsonObject("hideBox").deepCopy();
            hideBox.addProperty("status", consumed.compareTo(money(config, "totalConsume")) >= 0 ? "1" : "2");
            JsonObject vo = new JsonObject();
            vo.addProperty("hadConsume", consumed);
            vo.add("levelOneConsume", config.get("levelOneConsume"));
            vo.add("totalConsume", config.get("totalConsume"));
            vo.add("levelOneConsumeImg", config.get("levelOneConsumeImg"));
            vo.add("totalConsumeImg", config.get("totalConsumeImg"));
            vo.add("ruleImgUrl", config.get("ruleImgUrl"));
            vo.addProperty("endDate", LocalDate.now() + " 23:59:59");
            vo.addProperty("finish", claimed == null ? "0" : "1");
            vo.add("list", list);
            vo.add("hideBox", hideBox);
            return vo;
        }
    }

    private static String claimedToday(Store store, JsonObject user) {
        JsonObject day = store.userData(user).getAsJsonObject("dailyAward");
        return day != null && LocalDate.now().toString().equals(text(day, "date")) ? text(day, "id") : null;
    }

    private static BigDecimal consumedToday(Store store, JsonObject user) {
        String today = LocalDate.now().toString();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : store.userList(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            String payTime = text(order, "payTime");
            if (paid(order) && payTime != null && payTime.startsWith(today)) {
                sum = sum.add(money(order, "orderPrice"));
            }
        }
        return sum;
    }

    private static boolean paid(JsonObject order) {
        String status = text(order, "orderStatus");
        return "3".equals(status) || "4".equals(status) || "5".equals(status);
    }

    private static int usable(JsonArray list) {
        int n = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String status = text(o, "status");
            if ((status == null || "1".equals(status)) && !passed(text(o, "endDate"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * The last element of a list whose field key equals value, or null.
     */
    private static JsonObject last(JsonArray list, String key, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (value.equals(text(o, key))) {
                return o;
            }
        }
        return null;
    }

    /**
     * The ids of the cards the user claimed today (userData "cardsTaken" {date, ids}).
     */
    private static JsonArray cardsTakenToday(Store store, JsonObject user) {
        JsonObject day = store.userData(user).getAsJsonObject("cardsTaken");
        if (day == null || !LocalDate.now().toString().equals(text(day, "date"))) {
            day = new JsonObject();
            day.addProperty("date", LocalDate.now().toString());
            day.add("ids", new JsonArray());
            store.userData(user).add("cardsTaken", day);
        }
        return day.getAsJsonArray("ids");
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids of the body's idList.
     */
    private static java.util.List<String> ids(ServerStandIn.Call call) {
        JsonElement list = call.body.isJsonObject() ? call.body.getAsJsonObject().get("idList") : null;
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ServerStandIn.ApiError(500, "缺少参数 idList");
        }
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static int coins(JsonObject user) {
        JsonElement fb = user.getAsJsonObject("accountVo").get("fbCount");
        return fb == null || fb.isJsonNull() ? 0 : fb.getAsInt();
    }

    private static void addCoins(JsonObject user, int count) {
        user.getAsJsonObject("accountVo").addProperty("fbCount", coins(user) + count);
    }

    /**
     * Whether a "yyyy-MM-dd HH:mm:ss" time is in the past (none: never).
     */
    private static boolean passed(String time) {
        return !isEmpty(time) && LocalDateTime.parse(time, TIME).isBefore(LocalDateTime.now());
    }

    private static BigDecimal money(JsonObject o, String field) {
        String value = text(o, field);
        return isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
