/*
 * Server stand-in routes of the welfare jobs: sign-in, welfare and member centre, daily tasks, redeeming coins, sharing for a gift.
 * Part of the server stand-in (see ServerStandIn).
 *
 * Seed (welfare.json): "signIn" (the sign-in cycle: days[] with their coin award, the growth value
 * needed to sign), "memberLevels" (the levels by growth value and their privileges), "dailyTasks"
 * (the welfare page's tasks), "chessActivity" (the task board of the daily-tasks screen),
 * "beanExchange" (what coins redeem) and "shareCoupon" (the coupon a share earns).
 *
 * Per-user data: store.userData(user).welfare = {lastSign (yyyy-MM-dd), signDays (the streak),
 * tasksClaimed {taskId: day}, chessPlayed {taskId: day}, chessSteps (pieces collected),
 * chessAwards [cell ids], shareDay, shareCount (shares today), shareGifts (gifts taken today),
 * exchanged {giftId: count}}. Coins are users[].accountVo.fbCount. The growth value is the sum of
 * the paid orders (userList "orders", orderStatus 3..5, orderPrice or totalPrice). A redeemed
 * coupon or the share coupon goes to userList "coupons" as CouponEntity JSON (plus status 1 unused,
 * boxId, targetId), a redeemed goods to "goods" and a redeemed box to "boxes" (StockEntity.DataBean),
 * a redeemed universal card to "cards" (MyCardEntity JSON plus id and cardId, status 1, boxId "0").
 *
 * Task codes (dailyTasks and the board's tasks): "login" done once logged in, "sign" when signed
 * today, "share" by today's shares, "openBox" by today's paid box orders.
 */
package com.telvito.standin;

import static com.telvito.standin.Store.child;
import static com.telvito.standin.Store.childList;
import static com.telvito.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class WelfareRoutes {
    private WelfareRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("welfare");
        Store store = s.store;

        // Sign-in (ClockEntity) and signing today (PunchEntity).
        s.on("GET", "app/center/selectSignRecordList", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                return clock(store, user);
            }
        });
        s.on("POST", "app/center/newImmediatelySignIn", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                return signIn(store, user);
            }
        });

        // The member centre (WelfareCenterEntity); guests get the levels without their own data.
        s.on("GET", "app/center/get/selectMyWelfare", call -> {
            JsonObject user = call.userOrNull();
            if (user != null) {
                user = MineRoutes.user(store, call);
            }
            synchronized (store) {
                return welfareCentre(store, user);
            }
        });

        // The welfare page's daily tasks (SelectEveryDayTask) and claiming one's award.
        s.on("GET", "app/task/get/selectEveryDayTaskVo", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonArray tasks = new JsonArray();
                for (JsonElement e : store.list("dailyTasks")) {
                    tasks.add(dailyTask(store, user, e.getAsJsonObject()));
                }
                return tasks;
            }
        });
        s.on("POST", "app/task/post/everyDayTaskGetAward", call -> {
            JsonObject user = MineRoutes.user(store, call);
            String id = call.require("id");
            synchronized (store) {
                JsonObject task = Store.require(store.list("dailyTasks"), "id", id, "任务不存在");
                String state = dailyTask(store, user, task).get("finishType").getAsString();
                if (state.equals("2")) {
                    throw new ServerStandIn.ApiError(500, "今日奖励已领取");
                }
                if (state.equals("0")) {
                    throw new ServerStandIn.ApiError(500, "任务未完成");
                }
                child(welfare(store, user), "tasksClaimed").addProperty(id, today());
                addCoins(user, task.get("awardFb").getAsInt());
                return new JsonObject();
            }
        });

        // The task board of the daily-tasks screen (MhChessCombinationVoEntity): a finished task's
        // claim collects a piece; with every piece collected the award cells open.
        s.on("GET", "app/task/selectChessActivityVo", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                return chessBoard(store, user);
            }
        });
        s.on("POST", "app/task/playChess", call -> {
            JsonObject user = MineRoutes.user(store, call);
            String id = call.require("id");
            synchronized (store) {
                JsonObject activity = store.obj("chessActivity");
                JsonObject task = Store.require(activity.getAsJsonArray("tasks"), "id", id, "任务不存在");
                int state = chessTask(store, user, task).get("finishType").getAsInt();
                if (state == 2) {
                    throw new ServerStandIn.ApiError(500, "今日已完成该任务");
                }
                if (state == 0) {
                    throw new ServerStandIn.ApiError(500, "任务未完成");
                }
                JsonObject w = welfare(store, user);
                child(w, "chessPlayed").addProperty(id, today());
                int steps = Math.min(intOf(w, "chessSteps") + 1, pieceCount(activity));
                w.addProperty("chessSteps", steps);
                return "获得棋子" + task.get("chessPieces").getAsString();
            }
        });
        s.on("POST", "app/task/getChessAward", call -> {
            JsonObject user = MineRoutes.user(store, call);
            String id = call.require("id");
            synchronized (store) {
                JsonObject activity = store.obj("chessActivity");
                JsonObject cell = Store.find(activity.getAsJsonArray("board"), "id", id);
                JsonObject answer = new JsonObject();
                if (cell == null || cell.get("type").getAsInt() != 2) {
                    answer.addProperty("msg", "该格子没有奖励");
                    return answer;
                }
                JsonObject w = welfare(store, user);
                JsonArray claimed = childList(w, "chessAwards");
                if (claimed.contains(cell.get("id"))) {
                    answer.addProperty("msg", "奖励已领取");
                } else if (intOf(w, "chessSteps") < pieceCount(activity)) {
                    answer.addProperty("msg", "集齐棋子后才能领取");
                } else {
                    claimed.add(cell.get("id"));
                    addCoins(user, cell.get("awardFb").getAsInt());
                    answer.addProperty("msg", "");
                    answer.add("awardDialogIcon", cell.get("getIcon"));
                }
                return answer;
            }
        });

        // Redeeming coins (BeanExchangeListEntity pages, MhBeanExchangeEntity).
        s.on("GET", "app/task/beanExchangeList", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonArray gifts = new JsonArray();
                for (JsonElement e : store.list("beanExchange")) {
                    gifts.add(exchangeItem(store, user, e.getAsJsonObject()));
                }
                return call.page(gifts, 20);
            }
        });
        s.on("POST", "app/task/exchangeById", call -> {
            JsonObject user = MineRoutes.user(store, call);
            String id = call.require("id");
            synchronized (store) {
                return exchange(store, user, id);
            }
        });

        // Sharing for a gift: a share grants the day's gift while the daily limit allows; the gift
        // is the share coupon (DiscountEntity).
        s.on("GET", "app/thirdParty/getConuponShareCount", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonObject w = welfare(store, user);
                int shares = todayCount(w, "shareDay", "shareCount") + 1;
                w.addProperty("shareDay", today());
                w.addProperty("shareCount", shares);
                return shares <= store.obj("shareCoupon").get("dailyLimit").getAsInt();
            }
        });
        s.on("GET", "app/thirdParty/addMhUserConuponShare", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonObject w = welfare(store, user);
                JsonObject share = store.obj("shareCoupon");
                int gifts = todayCount(w, "shareGiftDay", "shareGifts");
                if (gifts >= Math.min(share.get("dailyLimit").getAsInt(), todayCount(w, "shareDay", "shareCount"))) {
                    throw new ServerStandIn.ApiError(500, "今日领取已达到上限");
                }
                w.addProperty("shareGiftDay", today());
                w.addProperty("shareGifts", gifts + 1);
                JsonObject coupon = share.getAsJsonObject("coupon");
                JsonObject stored = storeCoupon(store, user, coupon);
                JsonObject discount = new JsonObject();
                discount.addProperty("id", coupon.get("id").getAsInt());
                discount.add("name", coupon.get("couponName"));
                discount.add("discountType", coupon.get("discountType"));
                discount.add("discountVal", coupon.get("discountVal"));
                discount.addProperty("beginDate", today());
                discount.add("endDate", stored.get("endDate"));
                discount.addProperty("canGet", false);
                discount.add("targetId", coupon.get("boxId"));
                discount.addProperty("userCouponId", stored.get("id").getAsInt());
                discount.add("userEndDate", stored.get("endDate"));
                return discount;
            }
        });
    }

    // ---- sign-in

    private static JsonObject clock(Store store, JsonObject user) {
        JsonObject sign = store.obj("signIn");
        JsonArray days = sign.getAsJsonArray("days");
        JsonObject w = welfare(store, user);
        boolean signedToday = today().equals(text(w, "lastSign"));
        int streak = streak(w, days.size());
        JsonObject clock = new JsonObject();
        clock.add("signRuleImage", sign.get("signRuleImage"));
        clock.addProperty("continuousSignDays", streak);
        clock.addProperty("isCanSignIn", signedToday ? 0 : 1);
        clock.addProperty("isCanSign", 0);
        // The level gate: below the growth value signing needs, the app shows how far it is.
        int required = sign.get("requiredGrowth").getAsInt();
        double growth = growth(store, user);
        clock.addProperty("isCanOpen", growth < required);
        clock.addProperty("nextLevelRate", required <= 0 ? 100 : (int) Math.min(100, growth * 100 / required));
        clock.addProperty("levelDialogText", "成长值达到" + required + "的" + sign.get("levelName").getAsString() + "可每日签到领奖励");
        clock.add("canSignLevelIcon", sign.get("levelIcon"));
        clock.add("signTypeName", sign.get("levelName"));
        JsonArray res = new JsonArray();
        int todayIndex = signedToday ? streak : streak + 1;
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            int n = i + 1;
            item.addProperty("signDays", String.valueOf(n));
            item.addProperty("signTypeName", n == todayIndex ? "今天" : "第" + n + "天");
            item.add("awardName", day.get("awardName"));
            item.add("icon", day.get("icon"));
            item.addProperty("awardType", 1);
            item.addProperty("awardPrice", day.get("awardFb").getAsString());
            // signType 1: signed in this cycle.
            item.addProperty("signType", n <= streak ? 1 : 0);
            item.addProperty("isToday", n == todayIndex ? "1" : "0");
            item.addProperty("isCanSign", n == todayIndex && !signedToday ? 1 : 0);
            item.addProperty("isCanOpen", false);
            res.add(item);
        }
        clock.add("mhSignAwardRes", res);
        return clock;
    }

    /**
     * The streak shown: broken when yesterday was missed; a full cycle not signed today starts over.
     */
    private static int streak(JsonObject w, int cycle) {
        String last = text(w, "lastSign");
        int days = intOf(w, "signDays");
        if (last == null) {
            return 0;
        }
        if (last.equals(today())) {
            return days;
        }
        if (last.equals(LocalDate.now().minusDays(1).toString()) && days < cycle) {
            return days;
        }
        return 0;
    }

    private static JsonObject signIn(Store store, JsonObject user) {
        JsonObject sign = store.obj("signIn");
        JsonArray days = sign.getAsJsonArray("days");
        JsonObject w = welfare(store, user);
        if (today().equals(text(w, "lastSign"))) {
            throw new ServerStandIn.ApiError(500, "今日已签到");
        }
        if (growth(store, user) < sign.get("requiredGrowth").getAsInt()) {
            throw new ServerStandIn.ApiError(500, "成长值不足，暂不能签到");
        }
        int streak = streak(w, days.size()) + 1;
        w.addProperty("lastSign", today());
        w.addProperty("signDays", streak);
        JsonObject day = days.get(streak - 1).getAsJsonObject();
        addCoins(user, day.get("awardFb").getAsInt());
        JsonObject punch = new JsonObject();
        punch.addProperty("continuousSignDays", String.valueOf(streak));
        punch.addProperty("isCanSignIn", "0");
        punch.addProperty("isDialog", true);
        punch.add("dialogTitle", day.get("awardName"));
        punch.add("dialogImage", day.get("icon"));
        return punch;
    }

    // ---- member centre

    private static JsonObject welfareCentre(Store store, JsonObject user) {
        JsonObject levels = store.obj("memberLevels");
        JsonArray list = levels.getAsJsonArray("list");
        double growth = user == null ? 0 : growth(store, user);
        int mine = 0;
        for (int i = 0; i < list.size(); i++) {
            if (growth >= list.get(i).getAsJsonObject().get("groupUpValue").getAsDouble()) {
                mine = i;
            }
        }
        JsonArray levelList = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject level = list.get(i).getAsJsonObject().deepCopy();
            boolean reached = user != null && i <= mine;
            level.addProperty("nextGroupUpValue", i + 1 < list.size()
                    ? list.get(i + 1).getAsJsonObject().get("groupUpValue").getAsString() : "");
            level.addProperty("isMyLevel", reached);
            level.addProperty("isThisLevelAward", user != null && i == mine);
            level.add("mhLevelConfigAwardVoList", privileges(level.getAsJsonArray("mhLevelConfigAwardVoList"), reached));
            levelList.add(level);
        }
        JsonObject own = list.get(mine).getAsJsonObject();
        JsonObject centre = new JsonObject();
        centre.add("levelRuleImage", levels.get("levelRuleImage"));
        centre.add("mhLevelList", levelList);
        centre.add("mhLevelConfigAwardVoList", levelList.get(mine).getAsJsonObject().get("mhLevelConfigAwardVoList"));
        if (user != null) {
            centre.add("loginName", user.get("phone"));
            centre.add("headerUrl", user.get("headerUrl"));
            centre.addProperty("sumPayMoney", amount(growth));
            centre.addProperty("thisLevelId", own.get("id").getAsInt());
            centre.add("thisLevelName", own.get("levelName"));
            centre.add("levelLogo", own.get("levelLogo"));
            centre.add("levelCard", own.get("levelCard"));
            centre.addProperty("nextLevelPayMoney", mine + 1 < list.size()
                    ? (int) Math.ceil(list.get(mine + 1).getAsJsonObject().get("groupUpValue").getAsDouble() - growth) : 0);
        } else {
            centre.addProperty("sumPayMoney", "0");
        }
        return centre;
    }

    private static JsonArray privileges(JsonArray seed, boolean reached) {
        JsonArray out = new JsonArray();
        if (seed != null) {
            for (JsonElement e : seed) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("myAward", reached);
                p.addProperty("thisLevelAward", reached);
                out.add(p);
            }
        }
        return out;
    }

    /**
     * The growth value: what the user's paid orders cost.
     */
    private static double growth(Store store, JsonObject user) {
        double sum = 0;
        for (JsonElement e : store.userList(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            int status = order.has("orderStatus") ? order.get("orderStatus").getAsInt() : 1;
            if (status >= 3 && status <= 5) {
                sum += number(order.has("orderPrice") ? text(order, "orderPrice") : text(order, "totalPrice"));
            }
        }
        return sum;
    }

    // ---- tasks

    /**
     * How often the task's code was done today.
     */
    private static int progress(Store store, JsonObject user, String code) {
        JsonObject w = welfare(store, user);
        switch (code) {
            case "login":
                return 1;
            case "sign":
                return today().equals(text(w, "lastSign")) ? 1 : 0;
            case "share":
                return todayCount(w, "shareDay", "shareCount");
            case "openBox":
                int n = 0;
                for (JsonElement e : store.userList(user, "orders")) {
                    JsonObject order = e.getAsJsonObject();
                    String time = text(order, "payTime") != null ? text(order, "payTime") : text(order, "orderTime");
                    if ("1".equals(text(order, "isBoxOrder")) && order.has("orderStatus") && order.get("orderStatus").getAsInt() >= 3
                            && time != null && time.startsWith(today())) {
                        n++;
                    }
                }
                return n;
            default:
                return 0;
        }
    }

    private static JsonObject dailyTask(Store store, JsonObject user, JsonObject seed) {
        JsonObject task = seed.deepCopy();
        int target = seed.get("targetCount").getAsInt();
        int done = Math.min(progress(store, user, seed.get("taskCode").getAsString()), target);
        boolean claimed = today().equals(text(child(welfare(store, user), "tasksClaimed"), seed.get("id").getAsString()));
        task.addProperty("finishCount", String.valueOf(done));
        task.addProperty("finishType", claimed ? "2" : done >= target ? "1" : "0");
        task.remove("awardFb");
        return task;
    }

    private static JsonObject chessBoard(Store store, JsonObject user) {
        JsonObject activity = store.obj("chessActivity");
        JsonObject w = welfare(store, user);
        int steps = intOf(w, "chessSteps");
        boolean all = steps >= pieceCount(activity);
        JsonArray claimed = childList(w, "chessAwards");
        JsonObject board = new JsonObject();
        board.add("activityName", activity.get("activityName"));
        board.add("gameShows", activity.get("gameShows"));
        JsonArray tasks = new JsonArray();
        for (JsonElement e : activity.getAsJsonArray("tasks")) {
            tasks.add(chessTask(store, user, e.getAsJsonObject()));
        }
        board.add("activityTaskVoList", tasks);
        JsonArray cells = new JsonArray();
        int piece = 0;
        for (JsonElement e : activity.getAsJsonArray("board")) {
            JsonObject cell = e.getAsJsonObject().deepCopy();
            boolean got;
            if (cell.get("type").getAsInt() == 2) {
                boolean taken = claimed.contains(cell.get("id"));
                got = taken;
                cell.addProperty("isCan", taken ? 2 : all ? 1 : 0);
            } else {
                got = ++piece <= steps;
                cell.addProperty("isCan", got ? 2 : 0);
            }
            cell.add("icon", got || cell.get("isCan").getAsInt() == 1 ? cell.get("getIcon") : cell.get("noGetIcon"));
            cell.remove("awardFb");
            cells.add(cell);
        }
        board.add("mhPlayChessAndAwardVoList", cells);
        return board;
    }

    private static JsonObject chessTask(Store store, JsonObject user, JsonObject seed) {
        JsonObject task = seed.deepCopy();
        int target = seed.get("taskTargetQuantity").getAsInt();
        int done = Math.min(progress(store, user, seed.get("taskCode").getAsString()), target);
        boolean played = today().equals(text(child(welfare(store, user), "chessPlayed"), seed.get("id").getAsString()));
        task.addProperty("finishCount", String.valueOf(done));
        task.addProperty("finishType", played ? 2 : done >= target ? 1 : 0);
        return task;
    }

    private static int pieceCount(JsonObject activity) {
        int n = 0;
        for (JsonElement e : activity.getAsJsonArray("board")) {
            if (e.getAsJsonObject().get("type").getAsInt() != 2) {
                n++;
            }
        }
        return n;
    }

    // ---- redeeming coins

    private static JsonObject exchangeItem(Store store, JsonObject user, JsonObject seed) {
        JsonObject item = seed.deepCopy();
        int left = seed.get("stock").getAsInt() - exchanged(store, seed);
        item.addProperty("isSellOut", left <= 0 ? "1" : "0");
        item.addProperty("isFbCount", coins(user) < seed.get("giftFb").getAsInt() ? "1" : "0");
        item.addProperty("giftExchangeCount", exchanged(store, seed));
        item.remove("stock");
        item.remove("coupon");
        item.remove("goods");
        item.remove("box");
        item.remove("card");
        return item;
    }

    /**
     * How many of the gift all users took (the stock is shared).
     */
    private static int exchanged(Store store, JsonObject gift) {
        JsonObject counts = store.db.getAsJsonObject("beanExchanged");
        JsonElement n = counts == null ? null : counts.get(gift.get("id").getAsString());
        return n == null ? 0 : n.getAsInt();
    }

    private static JsonObject exchange(Store store, JsonObject user, String id) {
        JsonObject gift = Store.require(store.list("beanExchange"), "id", id, "兑换商品不存在");
        if (gift.get("stock").getAsInt() - exchanged(store, gift) <= 0) {
            throw new ServerStandIn.ApiError(500, "该商品已兑完");
        }
        int price = gift.get("giftFb").getAsInt();
        if (coins(user) < price) {
            throw new ServerStandIn.ApiError(500, "奇豆不足");
        }
        addCoins(user, -price);
        JsonObject counts = store.db.getAsJsonObject("beanExchanged");
        if (counts == null) {
            counts = new JsonObject();
            store.db.add("beanExchanged", counts);
        }
        counts.addProperty(id, exchanged(store, gift) + 1);

        String type = gift.get("giftType").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("giftType", type);
        result.addProperty("id", gift.get("id").getAsInt());
        result.add("name", gift.get("giftName"));
        result.add("icon", gift.get("giftImg"));
        switch (type) {
            case "1": {
                // Goods into the cabinet's goods.
                JsonObject goods = gift.getAsJsonObject("goods");
                JsonArray owned = store.userList(user, "goods");
                JsonObject have = Store.find(owned, "id", goods.get("id").getAsString());
                if (have != null) {
                    have.addProperty("count", have.get("count").getAsInt() + 1);
                } else {
                    JsonObject stock = goods.deepCopy();
                    stock.addProperty("count", 1);
                    owned.add(stock);
                }
                break;
            }
            case "2": {
                // A box into the cabinet's boxes.
                JsonObject box = gift.getAsJsonObject("box").deepCopy();
                int n = store.nextId();
                box.addProperty("id", String.valueOf(n));
                box.addProperty("count", 1);
                box.addProperty("boxOrderId", n);
                box.addProperty("boxOrderNo", "DH" + n);
                box.addProperty("boxType", false);
                store.userList(user, "boxes").add(box);
                result.add("boxId", box.get("boxId"));
                break;
            }
            case "4": {
                // A box coupon, to be used when buying that box.
                JsonObject coupon = gift.getAsJsonObject("coupon");
                JsonObject stored = storeCoupon(store, user, coupon);
                result.addProperty("couponId", stored.get("id").getAsInt());
                result.add("boxId", coupon.get("boxId"));
                result.add("multiCount", coupon.get("multiCount"));
                break;
            }
            case "6": {
                // A universal card (any box) into the card pack.
                JsonObject seed = gift.getAsJsonObject("card");
                JsonObject card = new JsonObject();
                card.addProperty("id", String.valueOf(store.nextId()));
                card.add("cardId", gift.get("id"));
                card.addProperty("cardType", 2);
                card.add("cardName", seed.get("cardName"));
                card.add("cardRule", seed.get("cardRule"));
                card.addProperty("boxId", "0");
                card.addProperty("boxIcon", "");
                card.addProperty("status", 1);
                card.addProperty("endDate", LocalDate.now().plusDays(seed.get("validDays").getAsInt()) + " 23:59:59");
                store.userList(user, "cards").add(card);
                break;
            }
            default:
                break;
        }
        return result;
    }

    /**
     * Adds a coupon (CouponEntity JSON plus status 1 unused, boxId, targetId) to the user's
     * coupons and returns it.
     */
    private static JsonObject storeCoupon(Store store, JsonObject user, JsonObject seed) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", String.valueOf(store.nextId()));
        coupon.add("couponName", seed.get("couponName"));
        coupon.add("couponRule", seed.get("couponRule"));
        coupon.add("boxName", seed.get("boxName"));
        coupon.add("discountType", seed.get("discountType"));
        coupon.add("discountVal", seed.get("discountVal"));
        coupon.addProperty("endDate", LocalDate.now().plusDays(seed.get("validDays").getAsInt()).toString());
        coupon.addProperty("status", 1);
        coupon.add("boxId", seed.get("boxId"));
        coupon.add("targetId", seed.get("boxId"));
        store.userList(user, "coupons").add(coupon);
        return coupon;
    }

    // ---- helpers

    private static JsonObject welfare(Store store, JsonObject user) {
        return child(store.userData(user), "welfare");
    }

    /**
     * A per-day counter: its value when its day is today, else 0.
     */
    private static int todayCount(JsonObject w, String dayKey, String countKey) {
        return today().equals(text(w, dayKey)) ? intOf(w, countKey) : 0;
    }

    private static int coins(JsonObject user) {
        JsonElement fb = user.getAsJsonObject("accountVo").get("fbCount");
        return fb == null || fb.isJsonNull() ? 0 : fb.getAsInt();
    }

    private static void addCoins(JsonObject user, int n) {
        user.getAsJsonObject("accountVo").addProperty("fbCount", coins(user) + n);
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
