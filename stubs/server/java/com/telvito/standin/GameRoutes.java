/*
 * Server stand-in routes of the games, ranking and group-buy jobs: lucky roulette, flip card, ranking list, starry sky, group hall, groups.
 * Part of the server stand-in (see ServerStandIn).
 *
 * Seed (games.json): bigWheel (cost and weighted awards), pokerCard (prizes, free flips, boxes per
 * extra flip), rank (configs, award texts, the other players' entries and the last period per
 * rankType "1" day / "2" week), star (chests, tasks, energy per draw, rule), groupActivities,
 * groupAwards (per activity: the group sizes and the extra award of each), groupRooms.
 *
 * Coins are users[].accountVo.fbCount. Per-user data (Store.userList / userData):
 * - "wheelRecords": lucky roulette draws, LuckyRouletteRecordEntity JSON, newest first.
 * - userData.pokerCard: {"opened": {sortNum: prize index}}; the flips allowed are the free flips
 *   plus one per boxesPerFlip paid box orders ("orders" with isBoxOrder "1").
 * - userData.star: {"spent": energy spent on draws}; "starRecords": the draws.
 * - "goods": goods won here are added to the cabinet's rows (StockEntity.DataBean JSON).
 * - "orders": a group order is a box order in the shape BoxRoutes writes (paid by
 *   ServerStandIn.markPaid like the others: status 5, the box goes into the cabinet), at the group
 *   price, carrying "group" {groupActivityId, isLeader, roomId, activityAwardId, type, placed}. Once
 *   the order is paid (orderStatus past 1 and not 2) the buyer becomes the leader of a new room or
 *   a member of the room joined ("placed": the room id).
 * Rooms (db.groupRooms): {id, groupRoomNo, groupActivityId, activityAwardId, userCount, createDate,
 * finishTime, members[{userId, phone, userLoginName, headerUrl, isLeader, joinDate, orderId,
 * goodsId, awardTaken}]}. A room ends when it is full or its finish time has passed; a full room
 * pays its extra award: the leader in a step group (type "1"), the member whose box held the most
 * valuable goods in a PK group (type "2"; the boxes are drawn when the room fills).
 */
package com.telvito.standin;

import static com.telvito.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

final class GameRoutes {
    private static final Random RANDOM = new Random();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * How long a new group room stays open.
     */
    private static final long ROOM_HOURS = 24;

    private GameRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("games");
        Store store = s.store;
        registerWheel(s, store);
        registerFlipCard(s, store);
        registerRank(s, store);
        registerStar(s, store);
        registerGroups(s, store);
    }

    // --- lucky roulette ---

    private static void registerWheel(ServerStandIn s, Store store) {
        s.on("GET", "app/center/get/selectBigWheelVo", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonObject wheel = store.obj("bigWheel");
                int cost = wheel.get("useFb").getAsInt();
                int coins = coins(user);
                JsonObject info = new JsonObject();
                info.addProperty("isCanDraw", coins >= cost ? "1" : "0");
                info.addProperty("residueDrawCount", String.valueOf(coins / cost));
                info.addProperty("useFb", cost);
                info.addProperty("userFb", coins);
                info.addProperty("activityRule", wheel.get("activityRule").getAsString());
                JsonArray awards = new JsonArray();
                for (JsonElement e : wheel.getAsJsonArray("awards")) {
                    awards.add(copy(e.getAsJsonObject(), "id", "awardName", "awardIcon", "awardCount"));
                }
                info.add("mhBigWheelAwardVoList", awards);
                return info;
            }
        });
        // One spin: the cost is paid, the award drawn by weight and its coins added.
        s.on("POST", "app/center/post/luckyDraw", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonObject wheel = store.obj("bigWheel");
                int cost = wheel.get("useFb").getAsInt();
                if (coins(user) < cost) {
                    throw new ServerStandIn.ApiError(500, "奇豆不足");
                }
                JsonObject award = draw(wheel.getAsJsonArray("awards"));
                int count = award.get("awardCount").getAsInt();
                addCoins(user, count - cost);
                JsonObject record = new JsonObject();
                record.addProperty("awardIcon", award.get("awardIcon").getAsString());
                record.addProperty("awardCount", count);
                record.addProperty("awardName", award.get("awardName").getAsString());
                record.addProperty("createDate", CabinetRoutes.now());
                JsonArray records = store.userList(user, "wheelRecords");
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(record);
                newestFirst.addAll(records);
                store.userData(user).add("wheelRecords", newestFirst);
                return copy(award, "id", "awardName", "awardIcon", "awardCount", "awardGetText");
            }
        });
        s.on("GET", "app/center/get/selectBigWheelFbLog", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                return call.page(store.userList(user, "wheelRecords"), 20);
            }
        });
    }

    // --- flip card ---

    private static void registerFlipCard(ServerStandIn s, Store store) {
        s.on("GET", "app/pokerCard/get/getMhPokerCard", call -> {
            JsonObject user = CabinetRoutes.user(store, call);
            synchronized (store) {
                return pokerInfo(store, user);
            }
        });
        // Turns the card at sortNum: it shows one of the prizes not won yet, which is given.
        s.on("POST", "app/pokerCard/turn/pokerCard", call -> {
            JsonObject user = CabinetRoutes.user(store, call);
            synchronized (store) {
                JsonObject poker = store.obj("pokerCard");
                if (!poker.get("activityId").getAsString().equals(call.param("activityId"))) {
                    throw new ServerStandIn.ApiError(500, "活动已结束");
                }
                JsonArray prizes = poker.getAsJsonArray("prizes");
                int sortNum = call.intParam("sortNum", -1);
                JsonObject opened = pokerOpened(store, user);
                if (sortNum < 0 || sortNum >= prizes.size()) {
                    throw new ServerStandIn.ApiError(500, "参数错误 sortNum");
                }
                if (opened.has(String.valueOf(sortNum))) {
                    throw new ServerStandIn.ApiError(500, "这张牌已经翻开了");
                }
                if (flipsLeft(store, user) <= 0) {
                    throw new ServerStandIn.ApiError(500, "当前无抽奖次数");
                }
                List<Integer> left = new ArrayList<>();
                for (int i = 0; i < prizes.size(); i++) {
                    if (!isWon(opened, i)) {
                        left.add(i);
                    }
                }
                int index = left.get(RANDOM.nextInt(left.size()));
                opened.addProperty(String.valueOf(sortNum), index);
                JsonObject prize = prizes.get(index).getAsJsonObject();
                give(store, user, prize.get("fb"), prize.get("goodsId"));
                return copy(prize, "prizeName", "prizeImg");
            }
        });
    }

    /**
     * FlipCardInfoBean: the cards in order; a turned card shows its prize, the others the prizes
     * not won yet.
     */
    private static JsonObject pokerInfo(Store store, JsonObject user) {
        JsonObject poker = store.obj("pokerCard");
        JsonArray prizes = poker.getAsJsonArray("prizes");
        JsonObject opened = pokerOpened(store, user);
        List<Integer> notWon = new ArrayList<>();
        for (int i = 0; i < prizes.size(); i++) {
            if (!isWon(opened, i)) {
                notWon.add(i);
            }
        }
        JsonArray cards = new JsonArray();
        int next = 0;
        for (int sort = 0; sort < prizes.size(); sort++) {
            JsonElement won = opened.get(String.valueOf(sort));
            int index = won != null ? won.getAsInt() : notWon.get(next++);
            JsonObject card = copy(prizes.get(index).getAsJsonObject(), "prizeName", "prizeImg");
            card.addProperty("openCard", won != null);
            cards.add(card);
        }
        int perFlip = poker.get("boxesPerFlip").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("activityId", poker.get("activityId").getAsInt());
        info.addProperty("surplusCardNum", flipsLeft(store, user));
        // Boxes still to buy for the next flip (0 once every prize is won).
        info.addProperty("againBoxNum", notWon.isEmpty() ? 0 : perFlip - paidBoxOrders(store, user) % perFlip);
        info.addProperty("brandRule", poker.get("brandRule").getAsString());
        info.add("listMhPokerCard", cards);
        return info;
    }

    private static JsonObject pokerOpened(Store store, JsonObject user) {
        JsonObject data = store.userData(user);
        JsonObject poker = data.getAsJsonObject("pokerCard");
        if (poker == null) {
            poker = new JsonObject();
            poker.add("opened", new JsonObject());
            data.add("pokerCard", poker);
        }
        return poker.getAsJsonObject("opened");
    }

    private static boolean isWon(JsonObject opened, int prizeIndex) {
        for (String key : opened.keySet()) {
            if (opened.get(key).getAsInt() == prizeIndex) {
                return true;
            }
        }
        return false;
    }

    private static int flipsLeft(Store store, JsonObject user) {
        JsonObject poker = store.obj("pokerCard");
        int allowed = poker.get("freeFlips").getAsInt() + paidBoxOrders(store, user) / poker.get("boxesPerFlip").getAsInt();
        int cards = poker.getAsJsonArray("prizes").size();
        int used = pokerOpened(store, user).size();
        return Math.max(0, Math.min(allowed, cards) - used);
    }

    // --- ranking list ---

    private static void registerRank(ServerStandIn s, Store store) {
        s.on("GET", "rank/getConfig", call -> {
            synchronized (store) {
                JsonElement config = store.obj("rank").getAsJsonObject("configs").get(rankType(call));
                return config;
            }
        });
        s.on("POST", "rank/page", call -> {
            JsonObject user = call.userOrNull();
            String type = rankType(call);
            synchronized (store) {
                JsonObject rank = store.obj("rank");
                JsonArray all = ranked(rank.getAsJsonObject("entries").getAsJsonArray(type), user == null ? null : own(store, user, type),
                        rank.getAsJsonObject("awards").getAsJsonArray(type));
                JsonObject answer = new JsonObject();
                answer.add("page", call.page(all, 10));
                JsonObject mine = null;
                for (JsonElement e : all) {
                    if (e.getAsJsonObject().has("own")) {
                        mine = e.getAsJsonObject().deepCopy();
                        mine.remove("own");
                    }
                }
                if (mine == null) {
                    mine = user == null ? new JsonObject() : own(store, user, type);
                    mine.addProperty("rank", 0);
                    mine.addProperty("awardText", "");
                    if (user == null) {
                        mine.addProperty("phone", "未登录");
                        mine.addProperty("energy", "0");
                        mine.addProperty("address", "");
                    }
                }
                answer.add("mhRankVO", mine);
                JsonObject previous = new JsonObject();
                previous.add("data", ranked(rank.getAsJsonObject("previous").getAsJsonArray(type), null,
                        rank.getAsJsonObject("awards").getAsJsonArray(type)));
                answer.add("previousPage", previous);
                answer.addProperty("timeLeft", periodEnd(type) - System.currentTimeMillis());
                return answer;
            }
        });
        s.on("POST", "rank/previous/page", call -> {
            String type = rankType(call);
            synchronized (store) {
                JsonObject rank = store.obj("rank");
                return call.page(ranked(rank.getAsJsonObject("previous").getAsJsonArray(type), null,
                        rank.getAsJsonObject("awards").getAsJsonArray(type)), 10);
            }
        });
    }

    private static String rankType(ServerStandIn.Call call) {
        String type = call.require("rankType");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ServerStandIn.ApiError(500, "参数错误 rankType");
        }
        return type;
    }

    /**
     * The user's entry of the period: 10 lucky points per yuan of the paid box orders made in it.
     */
    private static JsonObject own(Store store, JsonObject user, String type) {
        long start = periodStart(type);
        double spent = 0;
        for (JsonElement e : store.userList(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (isPaidBoxOrder(order) && time(text(order, "createDate")) >= start) {
                spent += number(text(order, "orderPrice"), number(text(order, "price"), 0));
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("phone", masked(text(user, "phone")));
        entry.addProperty("address", defaultCity(store, user));
        entry.addProperty("energy", (int) Math.round(spent * 10));
        entry.addProperty("own", true);
        return entry;
    }

    /**
     * The entries (and the user's, when it has points) by energy, highest first, numbered, each
     * with the award of its place.
     */
    private static JsonArray ranked(JsonArray entries, JsonObject own, JsonArray awards) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : entries) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        if (own != null && own.get("energy").getAsInt() > 0) {
            list.add(own.deepCopy());
        }
        // Stable: at equal points the earlier entry stays ahead.
        list.sort((a, b) -> Integer.compare(b.get("energy").getAsInt(), a.get("energy").getAsInt()));
        JsonArray all = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject entry = list.get(i);
            entry.addProperty("rank", i + 1);
            entry.addProperty("energy", String.valueOf(entry.get("energy").getAsInt()));
            entry.addProperty("awardText", i < awards.size() ? awards.get(i).getAsString() : "");
            all.add(entry);
        }
        return all;
    }

    private static long periodStart(String type) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("2".equals(type)) {
            // Weeks start on Monday.
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
        }
        return c.getTimeInMillis();
    }

    private static long periodEnd(String type) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(periodStart(type));
        c.add(Calendar.DAY_OF_MONTH, "2".equals(type) ? 7 : 1);
        return c.getTimeInMillis();
    }

    // --- starry sky ---

    private static void registerStar(ServerStandIn s, Store store) {
        s.on("GET", "app/activity/star/getRelation", call -> {
            JsonObject user = CabinetRoutes.user(store, call);
            synchronized (store) {
                JsonObject star = store.obj("star");
                int energy = energy(store, user);
                JsonObject relation = new JsonObject();
                relation.addProperty("chestNums", String.valueOf(energy / star.get("drawEnergy").getAsInt()));
                JsonArray chests = new JsonArray();
                for (JsonElement e : star.getAsJsonArray("chests")) {
                    chests.add(copy(e.getAsJsonObject(), "chestId", "chestSize", "chestPicture", "awardName", "awardPicture"));
                }
                relation.add("chests", chests);
                relation.add("everydayTasks", tasks(store, user, star.getAsJsonArray("everydayTasks")));
                relation.add("dailyTasks", tasks(store, user, star.getAsJsonArray("dailyTasks")));
                JsonObject dto = new JsonObject();
                dto.addProperty("activityId", star.get("activityId").getAsString());
                dto.addProperty("id", text(user, "id"));
                dto.addProperty("userId", text(user, "id"));
                dto.addProperty("userActivity", String.valueOf(energy));
                relation.add("user", dto);
                return relation;
            }
        });
        // One draw: drawEnergy is spent and a chest drawn by weight; its award is given.
        s.on("GET", "app/activity/star/lottery", call -> {
            JsonObject user = CabinetRoutes.user(store, call);
            synchronized (store) {
                JsonObject star = store.obj("star");
                int cost = star.get("drawEnergy").getAsInt();
                if (energy(store, user) < cost) {
                    throw new ServerStandIn.ApiError(500, "能量不足，快去完成任务吧");
                }
                JsonObject state = starState(store, user);
                state.addProperty("spent", state.get("spent").getAsInt() + cost);
                JsonObject chest = draw(star.getAsJsonArray("chests"));
                give(store, user, chest.get("awardFb"), chest.get("goodsId"));
                JsonObject result = copy(chest, "chestId", "awardName", "awardPicture");
                JsonObject record = result.deepCopy();
                record.addProperty("createDate", CabinetRoutes.now());
                store.userList(user, "starRecords").add(record);
                return result;
            }
        });
        s.on("GET", "app/activity/star/getRule", call -> {
            synchronized (store) {
                return store.obj("star").get("rule");
            }
        });
    }

    /**
     * Energy: the awards of the tasks done, less what the draws spent.
     */
    private static int energy(Store store, JsonObject user) {
        JsonObject star = store.obj("star");
        int earned = 0;
        for (String list : new String[]{"everydayTasks", "dailyTasks"}) {
            for (JsonElement e : star.getAsJsonArray(list)) {
                JsonObject task = e.getAsJsonObject();
                if (taskDone(store, user, task)) {
                    earned += task.get("taskAward").getAsInt();
                }
            }
        }
        return Math.max(0, earned - starState(store, user).get("spent").getAsInt());
    }

    private static JsonObject starState(Store store, JsonObject user) {
        JsonObject data = store.userData(user);
        JsonObject state = data.getAsJsonObject("star");
        if (state == null) {
            state = new JsonObject();
            state.addProperty("spent", 0);
            data.add("star", state);
        }
        return state;
    }

    /**
     * A task is done by what the user did: logged in (today's visit), a paid box order today, a
     * coupon claimed. Tasks without a known condition stay open.
     */
    private static boolean taskDone(Store store, JsonObject user, JsonObject task) {
        String done = text(task, "done");
        if ("login".equals(done)) {
            return true;
        }
        if ("paidBox".equals(done)) {
            long today = periodStart("1");
            for (JsonElement e : store.userList(user, "orders")) {
                JsonObject order = e.getAsJsonObject();
                if (isPaidBoxOrder(order) && time(text(order, "createDate")) >= today) {
                    return true;
                }
            }
            return false;
        }
        if ("coupon".equals(done)) {
            return store.userList(user, "coupons").size() > 0;
        }
        return false;
    }

    private static JsonArray tasks(Store store, JsonObject user, JsonArray seed) {
        JsonArray tasks = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject task = e.getAsJsonObject();
            boolean done = taskDone(store, user, task);
            JsonObject t = copy(task, "id", "taskName", "taskAward", "taskPicture", "taskRoute");
            int times = task.get("taskTimes").getAsInt();
            t.addProperty("taskFrequency", "(" + (done ? times : 0) + "/" + times + ")");
            t.addProperty("isDone", done ? "1" : "0");
            t.addProperty("userId", text(user, "id"));
            tasks.add(t);
        }
        return tasks;
    }

    // --- group booking ---

    private static void registerGroups(ServerStandIn s, Store store) {
        s.on("GET", "app/groupActivity/get/groupActivityList", call -> {
            String type = call.param("type");
            synchronized (store) {
                settleGroups(store);
                JsonArray list = new JsonArray();
                for (JsonElement e : store.list("groupActivities")) {
                    JsonObject activity = e.getAsJsonObject();
                    if (type == null || type.isEmpty() || type.equals(text(activity, "type"))) {
                        JsonObject vo = activity.deepCopy();
                        vo.addProperty("purchaseCount", String.valueOf((int) number(text(activity, "purchaseCount"), 0)
                                + placedMembers(store, text(activity, "id"))));
                        vo.addProperty("index", 0);
                        list.add(vo);
                    }
                }
                return call.page(list, 20);
            }
        });
        s.on("GET", "app/groupActivity/get/getMhGroupActivityAwardList", call -> {
            String id = call.require("groupActivityId");
            synchronized (store) {
                activity(store, id);
                JsonArray answer = new JsonArray();
                for (JsonElement e : awards(store, id)) {
                    answer.add(copy(e.getAsJsonObject(), "id", "userCount", "awardContent"));
                }
                return answer;
            }
        });
        s.on("POST", "app/groupActivity/get/groupActivityBoxNew", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                settleGroups(store);
                return createGroupOrder(store, user, call);
            }
        });
        s.on("GET", "app/groupActivity/get/GroupRoomDetails", call -> {
            String code = call.require("roomCode");
            JsonObject user = call.userOrNull();
            synchronized (store) {
                settleGroups(store);
                JsonObject room = Store.require(store.list("groupRooms"), "groupRoomNo", code, "团队不存在，请检查团队编号");
                return details(store, room, user);
            }
        });
        s.on("GET", "app/groupActivity/get/GroupRoomDetailsByOrderId", call -> {
            String orderId = call.require("orderId");
            JsonObject user = call.user();
            synchronized (store) {
                settleGroups(store);
                for (JsonElement e : store.list("groupRooms")) {
                    JsonObject room = e.getAsJsonObject();
                    for (JsonElement m : room.getAsJsonArray("members")) {
                        if (orderId.equals(text(m.getAsJsonObject(), "orderId"))) {
                            return details(store, room, user);
                        }
                    }
                }
                throw new ServerStandIn.ApiError(500, "订单未支付或未加入团队");
            }
        });
        // Empty data: the user may buy into the room; otherwise the refusal is the message.
        s.on("GET", "app/groupActivity/get/checkGroupActivityBoxNew", call -> {
            JsonObject user = call.user();
            String roomId = call.require("roomId");
            synchronized (store) {
                settleGroups(store);
                checkJoin(store, user, room(store, roomId));
                return "";
            }
        });
        s.on("POST", "app/groupActivity/get/sendGroupActivityAwardToUser", call -> {
            JsonObject user = call.user();
            String code = call.require("groupRoomNo");
            synchronized (store) {
                settleGroups(store);
                JsonObject room = Store.require(store.list("groupRooms"), "groupRoomNo", code, "团队不存在");
                JsonObject member = member(room, user);
                if (member == null || member != winner(store, room)) {
                    throw new ServerStandIn.ApiError(500, "没有可领取的奖励");
                }
                if (member.has("awardTaken")) {
                    throw new ServerStandIn.ApiError(500, "奖励已领取");
                }
                member.addProperty("awardTaken", CabinetRoutes.now());
                JsonObject award = award(store, room);
                addCoins(user, award.get("awardFb").getAsInt());
                return copy(award, "awardName", "awardIcon");
            }
        });
        // joinType "1": the rooms the user leads, "2": the rooms the user joined.
        s.on("GET", "app/groupActivity/get/myGroupActivityList", call -> {
            JsonObject user = call.user();
            boolean leads = "1".equals(call.param("joinType"));
            synchronized (store) {
                settleGroups(store);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : store.list("groupRooms")) {
                    JsonObject room = e.getAsJsonObject();
                    JsonObject member = member(room, user);
                    if (member != null && "1".equals(text(member, "isLeader")) == leads) {
                        mine.add(room);
                    }
                }
                mine.sort((a, b) -> text(b, "createDate").compareTo(text(a, "createDate")));
                JsonArray list = new JsonArray();
                for (JsonObject room : mine) {
                    list.add(myGroup(store, room, member(room, user)));
                }
                return call.page(list, 20);
            }
        });
    }

    static JsonObject activity(Store store, String id) {
        return Store.require(store.list("groupActivities"), "id", id, "拼团活动不存在");
    }

    private static JsonArray awards(Store store, String activityId) {
        JsonArray awards = store.obj("groupAwards").getAsJsonArray(activityId);
        return awards == null ? new JsonArray() : awards;
    }

    private static JsonObject award(Store store, JsonObject room) {
        return Store.require(awards(store, text(room, "groupActivityId")), "id", text(room, "activityAwardId"), "奖励不存在");
    }

    private static JsonObject room(Store store, String id) {
        return Store.require(store.list("groupRooms"), "id", id, "团队不存在");
    }

    /**
     * The unpaid box order of a group (leader: a new room of the chosen size; member: the room
     * joined), in the box orders' shape; answers SecResponse.
     */
    private static JsonObject createGroupOrder(Store store, JsonObject user, ServerStandIn.Call call) {
        JsonObject activity = activity(store, call.require("groupActivityId"));
        boolean leader = "1".equals(call.param("isLeader"));
        JsonObject group = new JsonObject();
        group.addProperty("groupActivityId", text(activity, "id"));
        group.addProperty("isLeader", leader ? "1" : "0");
        group.addProperty("type", text(activity, "type"));
        if (leader) {
            String awardId = call.param("activityAwardId");
            if (awardId == null || Store.find(awards(store, text(activity, "id")), "id", awardId) == null) {
                throw new ServerStandIn.ApiError(500, "请选择拼团人数");
            }
            group.addProperty("activityAwardId", awardId);
            group.addProperty("roomId", "");
        } else {
            JsonObject room = room(store, call.require("roomId"));
            if (!text(room, "groupActivityId").equals(text(activity, "id"))) {
                throw new ServerStandIn.ApiError(500, "团队与活动不符");
            }
            checkJoin(store, user, room);
            group.addProperty("roomId", text(room, "id"));
        }
        JsonObject box = Store.find(store.list("boxes"), "id", text(activity, "groupBoxId"));
        String price = text(activity, "groupBoxPrice");
        JsonObject order = BoxRoutes.boxOrder(store, user, text(activity, "groupBoxId"), text(activity, "groupBoxName"),
                box == null ? text(activity, "icon") : text(box, "icon"), 1, price, price);
        order.add("group", group);
        return BoxRoutes.orderAnswer(order);
    }

    /**
     * A user may buy into a room that is still open, not full and not joined yet.
     */
    private static void checkJoin(Store store, JsonObject user, JsonObject room) {
        if (member(room, user) != null) {
            throw new ServerStandIn.ApiError(500, "您已在该团队中");
        }
        if (ended(room)) {
            throw new ServerStandIn.ApiError(500, "该团队拼团已结束");
        }
        for (JsonElement e : store.userList(user, "orders")) {
            JsonObject group = e.getAsJsonObject().getAsJsonObject("group");
            if (group != null && text(room, "id").equals(text(group, "roomId"))
                    && e.getAsJsonObject().get("orderStatus").getAsInt() == 1) {
                throw new ServerStandIn.ApiError(500, "您有该团队的待支付订单");
            }
        }
    }

    /**
     * Brings the rooms up to date: paid group orders become rooms or members, seeded rooms get
     * their times, and a room that has just filled draws the PK boxes.
     */
    private static void settleGroups(Store store) {
        JsonArray rooms = store.list("groupRooms");
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            if (!room.has("finishTime")) {
                long finish = System.currentTimeMillis() + (long) (room.get("hoursLeft").getAsDouble() * 3600_000L);
                room.addProperty("finishTime", format(finish));
                room.addProperty("createDate", format(finish - ROOM_HOURS * 3600_000L));
                for (JsonElement m : room.getAsJsonArray("members")) {
                    m.getAsJsonObject().addProperty("joinDate", text(room, "createDate"));
                }
            }
        }
        for (JsonElement u : store.list("users")) {
            JsonObject user = u.getAsJsonObject();
            for (JsonElement o : store.userList(user, "orders")) {
                JsonObject order = o.getAsJsonObject();
                JsonObject group = order.getAsJsonObject("group");
                if (group != null && !group.has("placed") && isPaid(order)) {
                    place(store, user, order, group);
                }
            }
        }
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            if (isPk(store, room) && full(room)) {
                for (JsonElement m : room.getAsJsonArray("members")) {
                    JsonObject member = m.getAsJsonObject();
                    if (!member.has("goodsId")) {
                        member.addProperty("goodsId", drawGoods(store, room));
                    }
                }
            }
        }
    }

    private static void place(Store store, JsonObject user, JsonObject order, JsonObject group) {
        String now = CabinetRoutes.now();
        JsonObject member = new JsonObject();
        member.addProperty("userId", text(user, "id"));
        member.addProperty("phone", text(user, "phone"));
        String nick = text(user, "nickName");
        member.addProperty("userLoginName", nick == null || nick.isEmpty() ? masked(text(user, "phone")) : nick);
        member.addProperty("headerUrl", text(user, "headerUrl"));
        member.addProperty("isLeader", text(group, "isLeader"));
        member.addProperty("joinDate", now);
        member.addProperty("orderId", text(order, "id"));
        if ("1".equals(text(group, "isLeader"))) {
            int id = store.nextId();
            JsonObject award = Store.find(awards(store, text(group, "groupActivityId")), "id", text(group, "activityAwardId"));
            JsonObject room = new JsonObject();
            room.addProperty("id", id);
            room.addProperty("groupRoomNo", String.valueOf(80000000 + id));
            room.addProperty("groupActivityId", text(group, "groupActivityId"));
            room.addProperty("activityAwardId", text(group, "activityAwardId"));
            room.addProperty("userCount", award == null ? 1 : (int) number(text(award, "userCount"), 1));
            room.addProperty("createDate", now);
            room.addProperty("finishTime", format(System.currentTimeMillis() + ROOM_HOURS * 3600_000L));
            JsonArray members = new JsonArray();
            members.add(member);
            room.add("members", members);
            store.list("groupRooms").add(room);
            group.addProperty("placed", text(room, "id"));
        } else {
            JsonObject room = Store.find(store.list("groupRooms"), "id", text(group, "roomId"));
            // A room that ended before the payment arrived takes no one.
            if (room != null && !ended(room) && member(room, user) == null) {
                room.getAsJsonArray("members").add(member);
                group.addProperty("placed", text(room, "id"));
            } else {
                group.addProperty("placed", "");
            }
        }
    }

    /**
     * GroupBookingDetailEntity of the room as the given user (or a visitor) sees it.
     */
    private static JsonObject details(Store store, JsonObject room, JsonObject user) {
        JsonObject activity = activity(store, text(room, "groupActivityId"));
        JsonObject member = user == null ? null : member(room, user);
        JsonObject winner = winner(store, room);
        boolean ended = ended(room);
        boolean pk = isPk(store, room);
        String code = text(room, "groupRoomNo");
        JsonObject box = Store.find(store.list("boxes"), "id", text(activity, "groupBoxId"));
        JsonObject d = new JsonObject();
        d.addProperty("id", room.get("id").getAsInt());
        d.addProperty("groupRoomNo", code);
        d.addProperty("groupActivityId", (int) number(text(activity, "id"), 0));
        d.addProperty("groupActivityType", text(activity, "type"));
        d.addProperty("groupType", ended ? "2" : "1");
        d.addProperty("finishTime", text(room, "finishTime"));
        d.addProperty("boxId", text(activity, "groupBoxId"));
        d.addProperty("boxName", text(activity, "groupBoxName"));
        d.addProperty("boxIcon", text(activity, "icon"));
        d.addProperty("boxPrice", (int) Math.ceil(number(box == null ? text(activity, "groupBoxOriginalPrice") : text(box, "price"), 0)));
        d.addProperty("orderPrice", number(text(activity, "groupBoxPrice"), 0));
        d.addProperty("groupUserCount", room.get("userCount").getAsInt());
        d.addProperty("topAwardText", award(store, room).get("awardContent").getAsString());
        d.addProperty("groupRoomRule", store.db.get("groupRoomRule").getAsString());
        d.addProperty("canBuy", !ended && member == null ? "1" : "0");
        d.addProperty("canGetAward", member != null && member == winner && !member.has("awardTaken") ? "1" : "0");
        d.addProperty("isGetAward", member != null && member.has("awardTaken") ? "1" : "0");
        d.addProperty("shareCode", code);
        d.addProperty("shareCodeUrl", "https://www.app.example/group.html?room=" + code);
        d.addProperty("shareCodeText", "【奇遇宇宙】我在拼" + text(activity, "groupBoxName") + "，团队编号" + code
                + "，打开App快速加入团队即可参团：https://www.app.example/group.html?room=" + code);
        JsonArray list = new JsonArray();
        JsonArray records = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            boolean won = m == winner;
            JsonObject item = new JsonObject();
            item.addProperty("groupRoomNo", code);
            item.addProperty("isLeader", text(m, "isLeader"));
            item.addProperty("userLoginName", text(m, "userLoginName"));
            item.addProperty("headerUrl", text(m, "headerUrl"));
            item.addProperty("isBuy", "1");
            item.addProperty("isGetAward", won ? "1" : "0");
            item.addProperty("createDate", text(m, "joinDate"));
            list.add(item);
            if (pk) {
                JsonObject record = new JsonObject();
                record.addProperty("userLoginName", text(m, "userLoginName"));
                record.addProperty("headerUrl", text(m, "headerUrl"));
                record.addProperty("openBoxTime", text(m, "joinDate"));
                record.addProperty("isGetAward", won ? "1" : "0");
                JsonObject goods = m.has("goodsId") ? Store.find(store.list("goods"), "id", text(m, "goodsId")) : null;
                if (goods != null) {
                    record.addProperty("goodsId", goods.get("id").getAsInt());
                    record.addProperty("goodsName", text(goods, "name"));
                    record.addProperty("goodsCash", text(goods, "priceCash"));
                    record.addProperty("boxRank", text(goods, "prizeRank"));
                }
                records.add(record);
            }
        }
        d.add("list", list);
        d.add("recordList", records);
        return d;
    }

    /**
     * A row of "my groups" (MhGroupActivityVo): the room and the order the user paid for it.
     */
    private static JsonObject myGroup(Store store, JsonObject room, JsonObject member) {
        JsonObject activity = activity(store, text(room, "groupActivityId"));
        JsonObject leader = null;
        for (JsonElement e : room.getAsJsonArray("members")) {
            if ("1".equals(text(e.getAsJsonObject(), "isLeader"))) {
                leader = e.getAsJsonObject();
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("id", text(room, "id"));
        vo.addProperty("createDate", text(member, "joinDate"));
        vo.addProperty("finishTime", text(room, "finishTime"));
        vo.addProperty("roomNo", text(room, "groupRoomNo"));
        vo.addProperty("groupNo", text(room, "groupRoomNo"));
        vo.addProperty("groupActivityId", text(activity, "id"));
        vo.addProperty("boxName", text(activity, "groupBoxName"));
        vo.addProperty("boxIcon", text(activity, "icon"));
        vo.addProperty("boxPrice", text(activity, "groupBoxOriginalPrice"));
        vo.addProperty("orderPrice", text(activity, "groupBoxPrice"));
        vo.addProperty("userCount", text(room, "userCount"));
        vo.addProperty("leaderLoginName", leader == null ? "" : text(leader, "userLoginName"));
        vo.addProperty("type", text(activity, "type"));
        vo.addProperty("groupType", ended(room) ? "2" : "1");
        return vo;
    }

    private static JsonObject member(JsonObject room, JsonObject user) {
        for (JsonElement e : room.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (text(user, "phone").equals(text(m, "phone"))) {
                return m;
            }
        }
        return null;
    }

    private static boolean full(JsonObject room) {
        return room.getAsJsonArray("members").size() >= room.get("userCount").getAsInt();
    }

    private static boolean ended(JsonObject room) {
        return full(room) || time(text(room, "finishTime")) <= System.currentTimeMillis();
    }

    private static boolean isPk(Store store, JsonObject room) {
        return "2".equals(text(activity(store, text(room, "groupActivityId")), "type"));
    }

    /**
     * Who gets the extra award of a full room: the leader of a step group, the best box of a PK
     * group (the first at equal value). A room that ended short of members pays none.
     */
    private static JsonObject winner(Store store, JsonObject room) {
        if (!full(room)) {
            return null;
        }
        JsonObject best = null;
        double bestCash = -1;
        for (JsonElement e : room.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!isPk(store, room)) {
                if ("1".equals(text(m, "isLeader"))) {
                    return m;
                }
                continue;
            }
            JsonObject goods = m.has("goodsId") ? Store.find(store.list("goods"), "id", text(m, "goodsId")) : null;
            double cash = goods == null ? 0 : number(text(goods, "priceCash"), 0);
            if (cash > bestCash) {
                bestCash = cash;
                best = m;
            }
        }
        return best;
    }

    /**
     * The goods one member's box of the room holds: a level drawn by its percent, then one of its
     * goods.
     */
    private static String drawGoods(Store store, JsonObject room) {
        JsonObject activity = activity(store, text(room, "groupActivityId"));
        JsonObject box = Store.find(store.list("boxes"), "id", text(activity, "groupBoxId"));
        List<JsonObject> levels = new ArrayList<>();
        double total = 0;
        for (JsonElement e : box.getAsJsonArray("levelList")) {
            JsonObject level = e.getAsJsonObject();
            if (level.getAsJsonArray("goodsVos").size() > 0) {
                levels.add(level);
                total += number(text(level, "percent"), 0);
            }
        }
        double pick = RANDOM.nextDouble() * total;
        JsonObject chosen = levels.get(levels.size() - 1);
        for (JsonObject level : levels) {
            pick -= number(text(level, "percent"), 0);
            if (pick < 0) {
                chosen = level;
                break;
            }
        }
        JsonArray goods = chosen.getAsJsonArray("goodsVos");
        return text(goods.get(RANDOM.nextInt(goods.size())).getAsJsonObject(), "id");
    }

    private static int placedMembers(Store store, String activityId) {
        int n = 0;
        for (JsonElement e : store.list("groupRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (activityId.equals(text(room, "groupActivityId"))) {
                n += room.getAsJsonArray("members").size();
            }
        }
        return n;
    }

    // --- shared helpers ---

    /**
     * Paid: past unpaid (1) and not cancelled (2).
     */
    private static boolean isPaid(JsonObject order) {
        JsonElement status = order.get("orderStatus");
        if (status == null || status.isJsonNull()) {
            return false;
        }
        int s = (int) number(status.getAsString(), 1);
        return s != 1 && s != 2;
    }

    private static boolean isPaidBoxOrder(JsonObject order) {
        return "1".equals(text(order, "isBoxOrder")) && isPaid(order);
    }

    private static int paidBoxOrders(Store store, JsonObject user) {
        int n = 0;
        for (JsonElement e : store.userList(user, "orders")) {
            if (isPaidBoxOrder(e.getAsJsonObject())) {
                n++;
            }
        }
        return n;
    }

    /**
     * An element drawn by its "weight".
     */
    private static JsonObject draw(JsonArray weighted) {
        int total = 0;
        for (JsonElement e : weighted) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = RANDOM.nextInt(total);
        for (JsonElement e : weighted) {
            pick -= e.getAsJsonObject().get("weight").getAsInt();
            if (pick < 0) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no weights");
    }

    /**
     * Gives a prize: coins (fb) and/or one unit of catalog goods into the cabinet.
     */
    private static void give(Store store, JsonObject user, JsonElement fb, JsonElement goodsId) {
        if (fb != null && !fb.isJsonNull()) {
            addCoins(user, fb.getAsInt());
        }
        if (goodsId != null && !goodsId.isJsonNull()) {
            JsonObject goods = Store.find(store.list("goods"), "id", goodsId.getAsString());
            JsonArray rows = store.userList(user, "goods");
            JsonObject row = Store.find(rows, "id", goodsId.getAsString());
            if (row != null) {
                row.addProperty("count", row.get("count").getAsInt() + 1);
            } else if (goods != null) {
                row = copy(goods, "id", "name", "icon", "csFb");
                row.addProperty("count", 1);
                rows.add(row);
            }
        }
    }

    private static int coins(JsonObject user) {
        JsonElement fb = user.getAsJsonObject("accountVo").get("fbCount");
        return fb == null || fb.isJsonNull() ? 0 : fb.getAsInt();
    }

    private static void addCoins(JsonObject user, int delta) {
        user.getAsJsonObject("accountVo").addProperty("fbCount", coins(user) + delta);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            JsonElement e = from.get(key);
            if (e != null) {
                to.add(key, e.deepCopy());
            }
        }
        return to;
    }

    private static double number(String text, double fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 11 ? String.valueOf(phone) : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * "Province City" of the user's default address (the first when none is marked), or "".
     */
    private static String defaultCity(Store store, JsonObject user) {
        JsonObject chosen = null;
        for (JsonElement e : store.userList(user, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (chosen == null || "1".equals(text(a, "isDefault"))) {
                chosen = a;
            }
        }
        if (chosen == null) {
            return "";
        }
        String province = text(chosen, "provinceName");
        String city = text(chosen, "cityName");
        return ((province == null ? "" : province) + " " + (city == null ? "" : city)).trim();
    }

    private static String format(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    private static long time(String text) {
        try {
            return text == null ? 0 : new SimpleDateFormat(TIME, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
