/*
 * Server stand-in routes of the cabinet, delivery and order jobs: stored boxes and goods, selling,
 * delivery, goods replacement, orders, logistics. Part of the server stand-in (see ServerStandIn).
 *
 * Per-user data (Store.userList):
 * - "boxes": stored boxes, StockEntity.DataBean JSON {id, name, icon, count, boxId, boxOrderId,
 *   boxOrderNo, boxType}; "goods": won goods, StockEntity.DataBean JSON {id (= the goods id of the
 *   catalog, boxes.json "goods"), name, icon, count, csFb (coins one unit sells for), boxId}.
 * - "orders": box and goods orders, OrderEntity.DataBean JSON (id, orderNo, isBoxOrder "1"/"0",
 *   orderType, orderStatus 1 unpaid, 2 cancelled, 3 waiting for delivery, 4 shipped, 5 done, name,
 *   icon, goodsId, boxId, count, price, totalPrice, fbPricePayType, orderFbCount, goodsFbCount,
 *   needKdPrice, skuValue, orderTime...) plus the detail fields of BoxDetailsEntity kept on the same
 *   object (createDate, payTime, updateDate, failureTime, orderPrice, kdPrice, kdPriceName,
 *   contacts, phone, addressOnly, userCouponDiscountType) and "kd" (KdStateEntity JSON) once
 *   shipped. The list shows the newest (last stored) first.
 * - "replacements": the goods replacement records (MhReplacementGoodsOrder JSON).
 * The seed's seedUserData[phone] (boxes, goods, orders) is added to that user's lists the first time
 * these routes serve the user.
 */
package com.telvito.standin;

import static com.telvito.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CabinetRoutes {
    private CabinetRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("cabinet");
        Store store = s.store;

        // The cabinet's counts and the user's coins (TreasureEntity).
        s.on("GET", "app/index/get/count", call -> {
            // The coupons and cards are seeded by the mine area (MineRoutes.user runs this user()).
            JsonObject user = MineRoutes.user(store, call);
            JsonObject treasure = new JsonObject();
            synchronized (store) {
                treasure.addProperty("boxCount", units(store.userList(user, "boxes")));
                treasure.addProperty("goodsCount", units(store.userList(user, "goods")));
                treasure.addProperty("couponCount", store.userList(user, "coupons").size());
                treasure.addProperty("cardCount", store.userList(user, "cards").size());
                treasure.addProperty("fbCount", coins(user));
            }
            return treasure;
        });
        s.on("GET", "app/center/get/selectNewUserBox", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return call.page(store.userList(user, "boxes"), 20);
            }
        });
        s.on("GET", "app/center/get/goods/page", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return call.page(store.userList(user, "goods"), 20);
            }
        });
        // Sells count units of a won item for coins (SellGoodsEntity {count, id, boxId}).
        s.on("POST", "app/trans/save/goods/toFb", call -> {
            JsonObject user = user(store, call);
            String id = call.require("id");
            int count = call.intParam("count", 0);
            synchronized (store) {
                JsonArray goods = store.userList(user, "goods");
                JsonObject item = Store.require(goods, "id", id, "物品不存在");
                int owned = item.get("count").getAsInt();
                if (count < 1 || count > owned) {
                    throw new ServerStandIn.ApiError(500, "物品数量不足");
                }
                takeGoods(goods, item, count);
                JsonObject account = user.getAsJsonObject("accountVo");
                account.addProperty("fbCount", coins(user) + count * item.get("csFb").getAsInt());
            }
            return "兑换成功";
        });
        // Before a delivery: while boxes are still stored, the app offers to open them first.
        s.on("GET", "app/mall/get/isCanFreeExtract", call -> {
            JsonObject user = user(store, call);
            JsonObject answer = store.obj("freeExtract").deepCopy();
            synchronized (store) {
                answer.addProperty("canOpen", units(store.userList(user, "boxes")) > 0);
            }
            return answer;
        });

        // Orders.
        s.on("GET", "app/center/get/boxAndGoodsOrder/list", call -> {
            JsonObject user = user(store, call);
            int status = call.intParam("orderStatus", 0);
            JsonArray shown = new JsonArray();
            synchronized (store) {
                JsonArray orders = store.userList(user, "orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject order = orders.get(i).getAsJsonObject();
                    if (status == 0 || order.get("orderStatus").getAsInt() == status) {
                        shown.add(listed(order));
                    }
                }
            }
            return call.page(shown, 20);
        });
        s.on("POST", "app/center/post/deleteOrder", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonObject order = order(store, user, call.require("orderId"));
                int status = order.get("orderStatus").getAsInt();
                // Only cancelled and completed orders can be deleted.
                if (status != 2 && status != 5) {
                    throw new ServerStandIn.ApiError(500, "当前订单不可删除");
                }
                store.userList(user, "orders").remove(order);
            }
            return "删除成功";
        });
        s.on("POST", "app/center/post/confirmReceive", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonObject order = order(store, user, call.require("orderId"));
                if (order.get("orderStatus").getAsInt() != 4) {
                    throw new ServerStandIn.ApiError(500, "订单未发货");
                }
                order.addProperty("orderStatus", 5);
                order.addProperty("updateDate", now());
            }
            return "收货成功";
        });
        s.on("POST", "app/center/post/cancelOrder", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonObject order = order(store, user, call.require("orderId"));
                if (order.get("orderStatus").getAsInt() != 1) {
                    throw new ServerStandIn.ApiError(500, "当前订单不可取消");
                }
                order.addProperty("orderStatus", 2);
                order.addProperty("updateDate", now());
                // A cancelled delivery puts its goods back into the cabinet.
                if ("1".equals(text(order, "orderType")) && order.has("stock")) {
                    putGoods(store.userList(user, "goods"), order.getAsJsonObject("stock"), order.get("count").getAsInt());
                }
            }
            return "取消成功";
        });
        s.on("GET", "app/center/get/order/details", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return details(order(store, user, call.require("orderId")));
            }
        });
        s.on("GET", "app/center/get/order/BoxOrderDetails", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return details(order(store, user, call.require("orderId")));
            }
        });
        s.on("GET", "app/center/get/order/kd", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonObject order = order(store, user, call.require("orderId"));
                if (!order.has("kd")) {
                    throw new ServerStandIn.ApiError(500, "暂无物流信息");
                }
                return order.get("kd");
            }
        });

        // Goods replacement: trade owned goods for a goods of db.replacementGoods.
        s.on("GET", "app/mall/get/selectMallReplacementGoodsList", call -> {
            JsonObject user = user(store, call);
            JsonObject answer = new JsonObject();
            synchronized (store) {
                answer.addProperty("myGoodsCount", String.valueOf(units(store.userList(user, "goods"))));
                answer.add("goodsVoListPage", call.page(store.list("replacementGoods"), 20));
            }
            return answer;
        });
        s.on("GET", "app/mall/get/selectMallReplacementGoodsInfo", call -> {
            JsonObject user = user(store, call);
            String goodsId = call.require("goodsId");
            JsonObject answer = new JsonObject();
            synchronized (store) {
                JsonObject target = Store.require(store.list("replacementGoods"), "goodsId", goodsId, "置换商品不存在");
                JsonArray mine = new JsonArray();
                for (JsonElement e : store.userList(user, "goods")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject dto = new JsonObject();
                    dto.addProperty("goodsId", text(item, "id"));
                    dto.addProperty("goodsName", text(item, "name"));
                    dto.addProperty("icon", text(item, "icon"));
                    dto.addProperty("userCount", text(item, "count"));
                    // The value shown for it: the catalog's price of the goods (boxes.json "goods").
                    JsonObject known = Store.find(store.list("goods"), "id", text(item, "id"));
                    dto.addProperty("priceCash", known == null ? "" : text(known, "priceCash"));
                    mine.add(dto);
                }
                answer.addProperty("myGoodsCount", units(store.userList(user, "goods")));
                answer.add("goodsVoList", store.list("replacementGoods").deepCopy());
                answer.add("goodsInfoVo", target.deepCopy());
                answer.add("myGoodsList", mine);
            }
            return answer;
        });
        // GoodReplacement: goodsInfoVo is the target, selectGoodsList one entry per unit given.
        s.on("POST", "app/mall/post/replacementGoods", call -> {
            JsonObject user = user(store, call);
            JsonObject body = call.body.getAsJsonObject();
            JsonObject info = body.has("goodsInfoVo") && body.get("goodsInfoVo").isJsonObject() ? body.getAsJsonObject("goodsInfoVo") : null;
            if (info == null) {
                throw new ServerStandIn.ApiError(500, "请选择置换商品");
            }
            synchronized (store) {
                JsonObject target = Store.require(store.list("replacementGoods"), "goodsId", text(info, "goodsId"), "置换商品不存在");
                int need = target.get("needCount").getAsInt();
                JsonArray goods = store.userList(user, "goods");
                java.util.Map<String, Integer> given = new java.util.LinkedHashMap<>();
                JsonArray selected = body.has("selectGoodsList") && body.get("selectGoodsList").isJsonArray() ? body.getAsJsonArray("selectGoodsList") : new JsonArray();
                for (JsonElement e : selected) {
                    String id = text(e.getAsJsonObject(), "goodsId");
                    if (id != null) {
                        given.merge(id, 1, Integer::sum);
                    }
                }
                int total = given.values().stream().mapToInt(Integer::intValue).sum();
                if (total < need) {
                    throw new ServerStandIn.ApiError(500, "选中物品不足");
                }
                for (java.util.Map.Entry<String, Integer> e : given.entrySet()) {
                    JsonObject item = Store.find(goods, "id", e.getKey());
                    if (item == null || item.get("count").getAsInt() < e.getValue()) {
                        throw new ServerStandIn.ApiError(500, "物品数量不足");
                    }
                }
                for (java.util.Map.Entry<String, Integer> e : given.entrySet()) {
                    takeGoods(goods, Store.find(goods, "id", e.getKey()), e.getValue());
                }
                JsonObject won = new JsonObject();
                won.addProperty("id", text(target, "goodsId"));
                won.addProperty("name", text(target, "goodsName"));
                won.addProperty("icon", text(target, "icon"));
                won.addProperty("csFb", target.has("csFb") ? target.get("csFb").getAsInt() : 0);
                won.addProperty("boxId", "");
                putGoods(goods, won, 1);
                JsonObject record = new JsonObject();
                record.addProperty("orderNo", "ZH" + store.nextId());
                record.addProperty("icon", text(target, "icon"));
                record.addProperty("needCount", String.valueOf(need));
                record.addProperty("updateDate", now());
                store.userList(user, "replacements").add(record);
            }
            return body;
        });
        s.on("GET", "app/mall/get/selectReplacementGoodsLogList", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonArray records = store.userList(user, "replacements");
                return call.page(Store.newestFirst(records), 20);
            }
        });
    }

    /**
     * The logged-in user, with the seed's stored boxes, goods and orders of its phone number added
     * to its data the first time.
     */
    static JsonObject user(Store store, ServerStandIn.Call call) {
        JsonObject user = call.user();
        return store.seeded(user, "seedUserData");
    }

    /**
     * Creates the order of a box extraction (delivery): count units of the won goods goodsId leave
     * the cabinet for the address (ManageEntity JSON). With postage owed (a non-empty amount) the
     * order waits for the postage (status 1, needKdPrice); otherwise it waits for delivery (status
     * 3). Answers PayEntity JSON (orderType "1"). For the route of POST app/mall/save/goods/order
     * with type 1.
     */
    static JsonObject extract(Store store, JsonObject user, String goodsId, int count, String skuValue,
                              JsonObject address, String postage, String remark) {
        synchronized (store) {
            JsonArray goods = store.userList(user, "goods");
            JsonObject item = Store.find(goods, "id", goodsId);
            if (item == null || count < 1 || item.get("count").getAsInt() < count) {
                throw new ServerStandIn.ApiError(500, "物品数量不足");
            }
            JsonObject stock = item.deepCopy();
            takeGoods(goods, item, count);
            boolean owesPostage = postage != null && !postage.isEmpty();
            JsonObject order = store.newOrder(user, false, "1", owesPostage ? 1 : 3);
            order.addProperty("name", text(stock, "name"));
            order.addProperty("goodsName", text(stock, "name"));
            order.addProperty("icon", text(stock, "icon"));
            order.addProperty("goodsIcon", text(stock, "icon"));
            order.addProperty("goodsId", goodsId);
            order.addProperty("boxId", text(stock, "boxId"));
            order.addProperty("count", String.valueOf(count));
            order.addProperty("skuValue", skuValue == null ? "" : skuValue);
            order.addProperty("fbPricePayType", "1");
            order.addProperty("price", owesPostage ? postage : "0");
            order.addProperty("goodsPrice", "0");
            order.addProperty("totalPrice", owesPostage ? Double.parseDouble(postage) : 0);
            order.addProperty("orderPrice", owesPostage ? postage : "0");
            order.addProperty("needKdPrice", owesPostage);
            order.addProperty("kdPrice", owesPostage ? postage : "");
            order.addProperty("kdPriceName", owesPostage ? postage : "包邮");
            order.addProperty("remark", remark == null ? "" : remark);
            if (address != null) {
                deliverTo(order, address);
            }
            order.add("stock", stock);
            return payAnswer(order);
        }
    }

    /**
     * The address (ManageEntity JSON) that the goods of an order go to.
     */
    static void deliverTo(JsonObject order, JsonObject address) {
        order.addProperty("contacts", text(address, "contacts"));
        order.addProperty("phone", text(address, "phone"));
        order.addProperty("addressOnly", text(address, "provinceName") + text(address, "cityName")
                + text(address, "areaName") + text(address, "address"));
        order.addProperty("address", text(order, "addressOnly"));
    }

    /**
     * The answer to a new goods order (PayEntity).
     */
    static JsonObject payAnswer(JsonObject order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("id", order.get("id").getAsInt());
        pay.addProperty("orderType", text(order, "orderType"));
        pay.addProperty("orderStatus", text(order, "orderStatus"));
        pay.addProperty("orderTime", text(order, "orderTime"));
        pay.add("needKdPrice", order.get("needKdPrice"));
        return pay;
    }

    static JsonObject order(Store store, JsonObject user, String id) {
        return Store.require(store.userList(user, "orders"), "id", id, "订单不存在");
    }

    /**
     * An order as the list shows it (OrderEntity.DataBean): the stored order without its logistics
     * and stock copy.
     */
    private static JsonObject listed(JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("kd");
        row.remove("stock");
        return row;
    }

    /**
     * An order as its detail page reads it (BoxDetailsEntity): status as text, the goods or box
     * fields filled from the row fields, and the newest logistics step as kdState.
     */
    private static JsonObject details(JsonObject order) {
        JsonObject d = listed(order);
        d.addProperty("orderStatus", String.valueOf(order.get("orderStatus").getAsInt()));
        boolean box = "1".equals(text(order, "isBoxOrder"));
        if (box) {
            putIfAbsent(d, "boxIcon", text(order, "icon"));
            putIfAbsent(d, "boxPrice", text(order, "price"));
            putIfAbsent(d, "boxType1", text(order, "boxType") == null ? "1" : text(order, "boxType"));
        } else {
            putIfAbsent(d, "goodsName", text(order, "name"));
            putIfAbsent(d, "goodsIcon", text(order, "icon"));
            putIfAbsent(d, "goodsPrice", text(order, "price"));
            if (!d.has("goodsFbCount") || d.get("goodsFbCount").isJsonNull()) {
                d.addProperty("goodsFbCount", 0);
            }
        }
        putIfAbsent(d, "orderPrice", text(order, "totalPrice"));
        putIfAbsent(d, "userCouponDiscountType", "未使用");
        if (order.has("kd")) {
            JsonArray traces = order.getAsJsonObject("kd").getAsJsonArray("traces");
            if (traces != null && traces.size() > 0) {
                d.add("kdState", traces.get(traces.size() - 1));
            }
        }
        return d;
    }

    private static void putIfAbsent(JsonObject o, String key, String value) {
        if (!o.has(key) || o.get(key).isJsonNull()) {
            o.addProperty(key, value);
        }
    }

    /**
     * Takes count units of a stock row; a row left with none is removed.
     */
    private static void takeGoods(JsonArray goods, JsonObject item, int count) {
        int left = item.get("count").getAsInt() - count;
        if (left > 0) {
            item.addProperty("count", left);
        } else {
            goods.remove(item);
        }
    }

    /**
     * Adds count units of a goods to the cabinet: to its row when the user has one, else as a new
     * row (a copy of item).
     */
    private static void putGoods(JsonArray goods, JsonObject item, int count) {
        JsonObject row = Store.find(goods, "id", text(item, "id"));
        if (row != null) {
            row.addProperty("count", row.get("count").getAsInt() + count);
        } else {
            row = item.deepCopy();
            row.addProperty("count", count);
            goods.add(row);
        }
    }

    private static int units(JsonArray rows) {
        int n = 0;
        for (JsonElement e : rows) {
            n += e.getAsJsonObject().get("count").getAsInt();
        }
        return n;
    }

    private static int coins(JsonObject user) {
        JsonElement fb = user.getAsJsonObject("accountVo").get("fbCount");
        return fb == null || fb.isJsonNull() ? 0 : fb.getAsInt();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
