/*
 * Server stand-in routes of the mall jobs: goods types and pages, search, goods detail, buying or exchanging goods, wish pool, flash sale.
 * Part of the server stand-in (see ServerStandIn).
 *
 * Data (mall.json): mallTypes (top types with their sunTypes), mallBanners (per goodsTypeId),
 * mallNotices, mallGoods (CommodityEntity JSON; the ids are those of the box goods of boxes.json),
 * mallSkus ({id, goodsId, attrIds, attrPath, priceCash, priceFb, count, icon}: one per attribute
 * value combination on sale), hotSearch, seckill (activityId, segments placed around the current
 * hour, boxes with their stock), postage (owed to the remoteProvinces of the address, else free),
 * paySwitches (the cashier's pay methods).
 *
 * Per-user data (Store.userList):
 * - "collections": favourite goods, CollectionEntity.DataBean JSON {id, goodsId, goodsName, icon,
 *   priceCash, priceFb}.
 * - "wishes": WishEntity JSON {id, goodsName, brand, createDate} plus boxId and type; newest first.
 * - "orders": goods orders in the shape of CabinetRoutes (OrderEntity.DataBean fields plus the
 *   BoxDetailsEntity detail fields): orderType "3" cash purchase (fbPricePayType "1", status 1
 *   until paid), "4" coin exchange (fbPricePayType "2", goodsFbCount / orderFbCount in coins,
 *   status 3, or 1 while postage is owed), "1" extraction (CabinetRoutes.extract); flash-sale box
 *   orders in the shape of BoxRoutes' box orders (isBoxOrder "1", orderType "3", status 1 until
 *   paid) plus activityId and segmentId.
 * - "seckillNotify": the flash-sale reminders set, {activityId, segmentId}.
 * The seed's mallSeedUserData[phone] (wishes) is added to that user's lists the first time the wish
 * routes serve the user.
 */
package com.telvito.standin;

import static com.telvito.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class MallRoutes {
    private MallRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("mall");
        Store store = s.store;

        // Browsing.
        s.on("GET", "app/mall/get/one/type/list", call -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : store.list("mallTypes")) {
                JsonObject type = new JsonObject();
                type.add("id", e.getAsJsonObject().get("id"));
                type.add("name", e.getAsJsonObject().get("name"));
                types.add(type);
            }
            return types;
        });
        s.on("GET", "app/mall/get/type/list", call -> {
            JsonArray menu = new JsonArray();
            for (JsonElement e : store.list("mallTypes")) {
                JsonObject type = new JsonObject();
                type.add("name", e.getAsJsonObject().get("name"));
                type.add("sunTypes", e.getAsJsonObject().get("sunTypes"));
                menu.add(type);
            }
            return menu;
        });
        s.on("GET", "app/mall/get/mallGoodsTypeBanner", call -> {
            String typeId = call.param("goodsTypeId");
            JsonObject answer = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement e : store.list("mallBanners")) {
                if (String.valueOf(typeId).equals(text(e.getAsJsonObject(), "goodsTypeId"))) {
                    banners.add(e);
                }
            }
            JsonObject type = Store.find(store.list("mallTypes"), "id", String.valueOf(typeId));
            answer.add("bannerList", banners);
            answer.add("secondTypeList", type == null ? new JsonArray() : type.get("sunTypes"));
            answer.add("sliderNotifyList", store.list("mallNotices"));
            JsonArray seckill = new JsonArray();
            synchronized (store) {
                JsonObject running = segments(store).stream().filter(seg -> "1".equals(text(seg, "salesStatus")))
                        .findFirst().orElse(null);
                if (running != null) {
                    for (JsonObject box : segmentBoxes(store, running)) {
                        JsonObject point = new JsonObject();
                        point.add("boxIcon", box.get("boxIcon"));
                        point.add("boxPrice", box.get("boxPrice"));
                        point.add("seckillPrice", box.get("seckillPrice"));
                        point.add("segmentEndTime", running.get("segmentEndTime"));
                        seckill.add(point);
                    }
                }
            }
            answer.add("seckillBoxList", seckill);
            return answer;
        });
        // Goods of a type (top or second level) or of a name search; sort 1 default order, 2 price
        // up, 3 price down, 5 sales; startFb/endFb bound the coin price (end excluded).
        s.on("GET", "app/mall/get/goods/page", call -> {
            String typeId = call.param("typeId");
            String name = call.param("goodsName");
            String startFb = call.param("startFb");
            String endFb = call.param("endFb");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("mallGoods")) {
                JsonObject g = e.getAsJsonObject();
                if (!"1".equals(text(g, "isOnSale"))) {
                    continue;
                }
                if (name != null && !name.isEmpty()) {
                    if (!text(g, "name").contains(name.trim())) {
                        continue;
                    }
                } else if (typeId != null && !typeId.isEmpty()
                        && !typeId.equals(text(g, "ptypeId")) && !typeId.equals(text(g, "typeId"))) {
                    continue;
                }
                int fb = g.get("priceFb").getAsInt();
                if (startFb != null && !startFb.isEmpty() && fb < Integer.parseInt(startFb)) {
                    continue;
                }
                if (endFb != null && !endFb.isEmpty() && fb >= Integer.parseInt(endFb)) {
                    continue;
                }
                found.add(g);
            }
            String sort = call.param("sort");
            Comparator<JsonObject> order = Comparator.comparingInt(g -> g.get("sortNum").getAsInt());
            if ("2".equals(sort)) {
                order = Comparator.comparingDouble(g -> Double.parseDouble(text(g, "priceCash")));
            } else if ("3".equals(sort)) {
                order = Comparator.<JsonObject>comparingDouble(g -> Double.parseDouble(text(g, "priceCash"))).reversed();
            } else if ("5".equals(sort)) {
                order = Comparator.<JsonObject>comparingInt(g -> g.get("sales").getAsInt()).reversed();
            }
            found.sort(order);
            JsonArray rows = new JsonArray();
            for (JsonObject g : found) {
                rows.add(row(g));
            }
            return call.page(rows, 20);
        });
        s.on("GET", "app/mall/get/hotSearch/List", call -> store.list("hotSearch"));

        // Goods detail.
        s.on("GET", "app/mall/get/goods/details", call -> {
            JsonObject goods = goods(store, call.require("goodsId"));
            JsonObject user = call.userOrNull() == null ? null : MineRoutes.user(store, call);
            JsonObject answer = goods.deepCopy();
            synchronized (store) {
                answer.addProperty("isCollect", user != null
                        && Store.find(store.userList(user, "collections"), "goodsId", text(goods, "id")) != null ? "1" : "0");
            }
            return answer;
        });
        // The SKU of a combination of attribute value ids ("12,34", one per attribute, any order).
        s.on("GET", "app/mall/get/goods/attr/price", call -> {
            JsonObject sku = sku(store, call.require("attr"));
            if (sku == null) {
                throw new ServerStandIn.ApiError(500, "该规格暂不可售");
            }
            JsonObject goods = goods(store, text(sku, "goodsId"));
            JsonObject answer = new JsonObject();
            answer.add("id", sku.get("id"));
            answer.add("goodsName", goods.get("name"));
            answer.add("icon", sku.get("icon"));
            answer.add("attrPath", sku.get("attrPath"));
            answer.add("priceCash", sku.get("priceCash"));
            answer.add("priceFb", sku.get("priceFb"));
            answer.add("count", sku.get("count"));
            return answer;
        });
        s.on("POST", "app/center/add/collection", call -> {
            JsonObject user = MineRoutes.user(store, call);
            JsonObject goods = goods(store, call.require("goodsId"));
            synchronized (store) {
                JsonArray collections = store.userList(user, "collections");
                if (Store.find(collections, "goodsId", text(goods, "id")) == null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", store.nextId());
                    item.add("goodsId", goods.get("id"));
                    item.add("goodsName", goods.get("name"));
                    item.add("icon", goods.get("icon"));
                    item.add("priceCash", goods.get("priceCash"));
                    item.addProperty("priceFb", text(goods, "priceFb"));
                    collections.add(item);
                }
            }
            return "收藏成功";
        });
        s.on("DELETE", "app/center/delete/collection", call -> {
            JsonObject user = MineRoutes.user(store, call);
            String goodsId = call.require("goodsId");
            synchronized (store) {
                JsonArray collections = store.userList(user, "collections");
                JsonObject item = Store.require(collections, "goodsId", goodsId, "未收藏该商品");
                collections.remove(item);
            }
            return "已取消收藏";
        });
        s.on("GET", "app/mall/get/goods/isCollect", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                return Store.find(store.userList(user, "collections"), "goodsId", call.require("goodsId")) != null ? "true" : "false";
            }
        });

        // Buying, exchanging and extracting goods.
        s.on("GET", "app/center/get/address/postage", call ->
                postage(store, MineRoutes.address(store, MineRoutes.user(store, call), call.require("addressId"))));
        s.on("GET", "app/pay/switch/paySwitchList", call -> store.list("paySwitches"));
        s.on("POST", "app/mall/save/goods/order", call -> {
            // The user's addresses (mine tab) and orders (cabinet) with their seed data.
            MineRoutes.user(store, call);
            JsonObject user = CabinetRoutes.user(store, call);
            int type = call.intParam("type", 0);
            int count = call.intParam("count", 0);
            String remark = call.param("remark");
            JsonObject address = MineRoutes.address(store, user, call.require("addressId"));
            String postage = postage(store, address);
            if (type == 1) {
                // Extraction of a won goods: skuId is the cabinet row's goods id (see
                // GoodsDetailOldActivity in pick mode, which sends the SKU of the goods).
                JsonObject sku = Store.find(store.list("mallSkus"), "id", call.require("skuId"));
                String goodsId = sku == null ? call.require("skuId") : text(sku, "goodsId");
                return CabinetRoutes.extract(store, user, goodsId, count,
                        sku == null ? "" : text(sku, "attrPath"), address, postage, remark);
            }
            if (type != 3 && type != 4) {
                throw new ServerStandIn.ApiError(500, "订单类型错误");
            }
            synchronized (store) {
                JsonObject sku = Store.require(store.list("mallSkus"), "id", call.require("skuId"), "商品规格不存在");
                int stock = sku.get("count").getAsInt();
                if (count < 1 || count > stock) {
                    throw new ServerStandIn.ApiError(500, "商品库存不足");
                }
                JsonObject goods = goods(store, text(sku, "goodsId"));
                boolean owesPostage = !postage.isEmpty();
                int coins = 0;
                if (type == 4) {
                    coins = sku.get("priceFb").getAsInt() * count;
                    JsonObject account = user.getAsJsonObject("accountVo");
                    int own = account.has("fbCount") && !account.get("fbCount").isJsonNull() ? account.get("fbCount").getAsInt() : 0;
                    if (own < coins) {
                        throw new ServerStandIn.ApiError(500, "幸运币不足");
                    }
                    account.addProperty("fbCount", own - coins);
                }
                sku.addProperty("count", stock - count);
                goods.addProperty("count", goods.get("count").getAsInt() - count);
                goods.addProperty("sales", goods.get("sales").getAsInt() + count);

                double cash = type == 3 ? Double.parseDouble(text(sku, "priceCash")) * count : 0;
                double total = cash + (owesPostage ? Double.parseDouble(postage) : 0);
                // A cash order waits for its payment, a coin order only for its postage.
                int status = type == 3 || owesPostage ? 1 : 3;
                JsonObject order = store.newOrder(user, false, String.valueOf(type), status);
                order.add("name", goods.get("name"));
                order.add("goodsName", goods.get("name"));
                order.add("icon", sku.get("icon"));
                order.add("goodsIcon", sku.get("icon"));
                order.addProperty("goodsId", text(goods, "id"));
                order.addProperty("skuId", text(sku, "id"));
                order.addProperty("boxId", "");
                order.addProperty("count", String.valueOf(count));
                order.add("skuValue", sku.get("attrPath"));
                order.addProperty("fbPricePayType", type == 3 ? "1" : "2");
                order.addProperty("price", type == 3 ? text(sku, "priceCash") : "0");
                order.addProperty("goodsPrice", type == 3 ? text(sku, "priceCash") : "0");
                order.addProperty("goodsFbCount", type == 4 ? text(sku, "priceFb") : "0");
                order.addProperty("orderFbCount", String.valueOf(coins));
                order.addProperty("totalPrice", total);
                order.addProperty("orderPrice", money(total));
                order.addProperty("needKdPrice", owesPostage);
                order.addProperty("kdPrice", owesPostage ? postage : "");
                order.addProperty("kdPriceName", owesPostage ? postage : "包邮");
                order.addProperty("remark", remark == null ? "" : remark);
                CabinetRoutes.deliverTo(order, address);
                return CabinetRoutes.payAnswer(order);
            }
        });

        // Wish pool.
        s.on("GET", "app/center/get/wishPoolList", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonArray wishes = store.userList(user, "wishes");
                return call.page(Store.newestFirst(wishes), 20);
            }
        });
        s.on("POST", "app/index/addWishPool", call -> {
            JsonObject user = user(store, call);
            String name = call.param("goodsName");
            if (name == null || name.trim().isEmpty()) {
                throw new ServerStandIn.ApiError(500, "请输入商品名称");
            }
            JsonObject wish = new JsonObject();
            wish.addProperty("id", String.valueOf(store.nextId()));
            wish.addProperty("goodsName", name.trim());
            String brand = call.param("brand");
            wish.addProperty("brand", brand == null ? "" : brand.trim());
            wish.addProperty("boxId", call.param("boxId") == null ? "" : call.param("boxId"));
            wish.addProperty("type", call.param("type") == null ? "" : call.param("type"));
            wish.addProperty("createDate", CabinetRoutes.now());
            synchronized (store) {
                store.userList(user, "wishes").add(wish);
            }
            return "添加成功";
        });
        s.on("DELETE", "app/center/delete/deleteWishPool", call -> {
            JsonObject user = user(store, call);
            String ids = call.require("idList");
            synchronized (store) {
                JsonArray wishes = store.userList(user, "wishes");
                for (String id : ids.split(",")) {
                    JsonObject wish = Store.find(wishes, "id", id.trim());
                    if (wish != null) {
                        wishes.remove(wish);
                    }
                }
            }
            return "删除成功";
        });

        // Flash sale.
        s.on("GET", "app/seckill/get/indexSeckillList", call -> {
            JsonArray points = new JsonArray();
            synchronized (store) {
                for (JsonObject seg : segments(store)) {
                    if ("1".equals(text(seg, "salesStatus"))) {
                        segmentBoxes(store, seg).forEach(points::add);
                    }
                }
            }
            return points;
        });
        s.on("GET", "app/seckill/get/seckillSegment", call -> {
            JsonArray list = new JsonArray();
            synchronized (store) {
                segments(store).forEach(list::add);
            }
            return list;
        });
        s.on("GET", "app/seckill/get/seckillSegmentBoxList", call -> {
            String segmentId = call.require("segmentId");
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonObject seg : segments(store)) {
                    if (segmentId.equals(text(seg, "id"))) {
                        segmentBoxes(store, seg).forEach(list::add);
                    }
                }
            }
            return list;
        });
        s.on("GET", "app/seckill/get/getSeckillBoxDetail", call -> {
            JsonObject box = BoxRoutes.box(store, call.require("boxId"));
            return box.get("levelList");
        });
        s.on("POST", "app/seckill/get/getSeckillBoxNotify", call -> {
            JsonObject user = call.user();
            String activityId = call.require("activityId");
            String segmentId = call.require("segmentId");
            synchronized (store) {
                JsonObject seg = segments(store).stream().filter(x -> segmentId.equals(text(x, "id"))).findFirst().orElse(null);
                if (seg == null || !activityId.equals(text(seg, "activityId"))) {
                    throw new ServerStandIn.ApiError(500, "场次不存在");
                }
                if (!"2".equals(text(seg, "salesStatus"))) {
                    throw new ServerStandIn.ApiError(500, "该场次已开始");
                }
                JsonArray reminders = store.userList(user, "seckillNotify");
                for (JsonElement e : reminders) {
                    if (segmentId.equals(text(e.getAsJsonObject(), "segmentId"))) {
                        return "设置成功";
                    }
                }
                JsonObject reminder = new JsonObject();
                reminder.addProperty("activityId", activityId);
                reminder.addProperty("segmentId", segmentId);
                reminders.add(reminder);
            }
            return "设置成功";
        });
        s.on("POST", "app/seckill/get/seckillBox", call -> {
            JsonObject user = CabinetRoutes.user(store, call);
            String boxId = call.require("boxId");
            String segmentId = call.require("segmentId");
            synchronized (store) {
                JsonObject seckill = seckillBox(store, call.require("activityId"), segmentId, boxId);
                if (seckill == null) {
                    throw new ServerStandIn.ApiError(500, "秒杀活动不存在");
                }
                if (!"1".equals(text(seckill, "salesStatus"))) {
                    throw new ServerStandIn.ApiError(500, "不在秒杀时间内");
                }
                if (seckill.get("currentCount").getAsInt() <= 0) {
                    throw new ServerStandIn.ApiError(500, "该商品已售完");
                }
                int bought = 0;
                for (JsonElement e : store.userList(user, "orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (segmentId.equals(text(o, "segmentId")) && boxId.equals(text(o, "boxId")) && o.get("orderStatus").getAsInt() != 2) {
                        bought++;
                    }
                }
                if (bought >= seckill.get("userLimitCount").getAsInt()) {
                    throw new ServerStandIn.ApiError(500, "已达到限购数量");
                }
                JsonObject stock = Store.find(store.obj("seckill").getAsJsonArray("boxes"), "activityAwardId", text(seckill, "activityAwardId"));
                stock.addProperty("currentCount", stock.get("currentCount").getAsInt() - 1);

                String price = text(seckill, "seckillPrice");
                JsonObject order = BoxRoutes.boxOrder(store, user, boxId, text(seckill, "boxName"), text(seckill, "boxIcon"),
                        1, price, price);
                order.addProperty("goodsId", "");
                order.addProperty("needKdPrice", false);
                order.addProperty("activityId", text(seckill, "activityId"));
                order.addProperty("segmentId", segmentId);
                return BoxRoutes.orderAnswer(order);
            }
        });
    }

    /**
     * The logged-in user, with the seed's wishes of its phone number (mallSeedUserData) added to
     * its data the first time.
     */
    static JsonObject user(Store store, ServerStandIn.Call call) {
        JsonObject user = call.user();
        return store.seeded(user, "mallSeedUserData");
    }

    /**
     * The flash-sale offer (RushEntity JSON with its segment's salesStatus) of a box in a segment,
     * or null. For the confirm page of a flash-sale order (type 2) as well.
     */
    static JsonObject seckillBox(Store store, String activityId, String segmentId, String boxId) {
        synchronized (store) {
            for (JsonObject seg : segments(store)) {
                if (segmentId.equals(text(seg, "id")) && activityId.equals(text(seg, "activityId"))) {
                    for (JsonObject box : segmentBoxes(store, seg)) {
                        if (boxId.equals(text(box, "boxId"))) {
                            return box;
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * The segments of the day as DurationEntity JSON, placed around the current hour (seed
     * beginHours from the start of this hour, lasting hours): salesStatus 0 ended, 1 on, 2 coming.
     */
    private static List<JsonObject> segments(Store store) {
        JsonObject seckill = store.obj("seckill");
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Calendar base = Calendar.getInstance();
        base.set(Calendar.MINUTE, 0);
        base.set(Calendar.SECOND, 0);
        base.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seckill.getAsJsonArray("segments")) {
            JsonObject seed = e.getAsJsonObject();
            Calendar begin = (Calendar) base.clone();
            begin.add(Calendar.HOUR_OF_DAY, seed.get("beginHours").getAsInt());
            Calendar end = (Calendar) begin.clone();
            end.add(Calendar.HOUR_OF_DAY, seed.get("hours").getAsInt());
            Date from = begin.getTime();
            Date to = end.getTime();
            JsonObject seg = new JsonObject();
            seg.add("id", seed.get("id"));
            seg.add("title", seed.get("title"));
            seg.add("activityId", seckill.get("activityId"));
            seg.addProperty("segmentBeginTime", full.format(from));
            seg.addProperty("segmentEndTime", full.format(to));
            seg.addProperty("segmentBeginTimeValue", hour.format(from));
            seg.addProperty("segmentEndTimeValue", hour.format(to));
            String status = now >= to.getTime() ? "0" : now >= from.getTime() ? "1" : "2";
            seg.addProperty("salesStatus", status);
            seg.addProperty("isOnSale", "1".equals(status) ? "1" : "0");
            list.add(seg);
        }
        return list;
    }

    /**
     * The boxes of a segment as RushEntity JSON (box name, icon and price from boxes.json).
     */
    private static List<JsonObject> segmentBoxes(Store store, JsonObject seg) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.obj("seckill").getAsJsonArray("boxes")) {
            JsonObject offer = e.getAsJsonObject();
            if (!text(seg, "id").equals(text(offer, "segmentId"))) {
                continue;
            }
            JsonObject box = Store.find(store.list("boxes"), "id", text(offer, "boxId"));
            if (box == null) {
                continue;
            }
            JsonObject rush = new JsonObject();
            rush.add("activityId", seg.get("activityId"));
            rush.add("segmentId", seg.get("id"));
            rush.add("activityAwardId", offer.get("activityAwardId"));
            rush.add("boxId", offer.get("boxId"));
            rush.add("boxName", box.get("name"));
            rush.add("boxIcon", box.get("icon"));
            rush.add("boxPrice", box.get("price"));
            rush.add("seckillPrice", offer.get("seckillPrice"));
            rush.add("count", offer.get("count"));
            rush.add("currentCount", offer.get("currentCount"));
            rush.add("userLimitCount", offer.get("userLimitCount"));
            rush.add("salesStatus", seg.get("salesStatus"));
            list.add(rush);
        }
        return list;
    }

    private static JsonObject goods(Store store, String id) {
        return Store.require(store.list("mallGoods"), "id", id, "商品不存在");
    }

    /**
     * The SKU whose attribute value ids are exactly the given ones, or null.
     */
    private static JsonObject sku(Store store, String attr) {
        List<String> wanted = new ArrayList<>();
        for (String id : attr.split(",")) {
            wanted.add(id.trim());
        }
        for (JsonElement e : store.list("mallSkus")) {
            JsonObject sku = e.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            sku.getAsJsonArray("attrIds").forEach(x -> ids.add(x.getAsString()));
            if (ids.size() == wanted.size() && ids.containsAll(wanted)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * A goods as the mall lists it (RecommendEntity.DataBean).
     */
    private static JsonObject row(JsonObject g) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "icon", "priceCash", "count", "sales", "sortNum", "details",
                "goodsAttrKeyVos", "goodsBannerVos"}) {
            row.add(key, g.get(key));
        }
        row.addProperty("priceFb", text(g, "priceFb"));
        row.addProperty("csFb", text(g, "priceFb"));
        row.addProperty("status", "1");
        row.addProperty("isShow", "1");
        row.addProperty("showFbDiscount", false);
        return row;
    }

    /**
     * The postage to the address: "" (free) or the amount for remote provinces.
     */
    private static String postage(Store store, JsonObject address) {
        JsonObject postage = store.obj("postage");
        for (JsonElement province : postage.getAsJsonArray("remoteProvinces")) {
            if (province.getAsString().equals(text(address, "provinceName"))) {
                return postage.get("amount").getAsString();
            }
        }
        return "";
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

}
