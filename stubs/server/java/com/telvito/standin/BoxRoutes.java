/*
 * Server stand-in routes of the box jobs: box detail, open count, order confirmation and payment,
 * opening a bought box (with the 2-for-1 re-pick card), first-order cash-back / link 1-5. Part of
 * the server stand-in (see ServerStandIn).
 *
 * Seed (boxes.json):
 * - "boxes": BoxEntity JSON, also listed by the home tab (id, boxId, groupId, name, icon, price,
 *   discountPrice, goodsIcons, isOnSale "1"/"0", canUseCard, levelList and mhBoxDetailsLevelVoList
 *   as GiftEntity JSON whose "percent" is the chance of the level), plus the box jobs' own fields:
 *   isFullReturnBox "1" (a first-order cash-back box: its orders are cash-back orders), linkFive
 *   (GetLink5InfoByBoxIdBean JSON of a link-5 box), openTimes (the open-count tiles, else
 *   boxConfig.openTimes).
 * - "goods": the goods catalog (GiftEntity.GoodsVosBean JSON plus csFb, the coins one unit sells for).
 * - "boxConfig": the pay methods (payList), the buyer agreement, the open-count tiles, the
 *   isFirstGetLevel answer (firstLevel).
 * - "linkFive": the first-order-free page (link 1 cash-back days, link 2/3 coupons, link 5 box).
 *
 * Per-user data written here (Store.userList), in the shapes CabinetRoutes documents (each route
 * first runs MineRoutes.user, so the user's seeded cabinet, coupons and cards are there):
 * - "orders": a box order {id (text), orderNo, isBoxOrder "1", orderType "3", orderStatus 1 unpaid,
 *   5 once paid, name, icon, boxId, boxType "1", count (text), isMultiOpen "1"/"0", isCashBackOrder
 *   "1"/"0", isLinkFive "1"/"0", price (unit), totalPrice and orderPrice (payable), userCouponId,
 *   userCouponDiscountType, payType, orderTime, createDate, payTime, updateDate, failureTime}.
 * - "boxes": a paid box order stored in the cabinet, StockEntity.DataBean JSON {id, name, icon,
 *   count (unopened boxes of the order), csFb 0, boxId, boxOrderId (the order id, a number),
 *   boxOrderNo, boxType: true for a group order's box}; opening takes boxes from it and removes it
 *   when none is left.
 * - "goods": won goods, StockEntity.DataBean JSON {id (= the catalog goods id), name, icon, count,
 *   csFb, boxId}, one row per goods id.
 * - "coupons" are read (CouponEntity JSON plus status 1 usable / 0 used / 2 expired and boxId, the
 *   box it is for, none = any box); the coupon of a paid order is set used. The link-2/3 coupons are
 *   added here in that shape.
 * - "cards": re-pick cards are read (MyCardEntity JSON plus id; status 1 usable, 0 used; boxId none =
 *   any box; cardType 1 re-pick one of the two results, other: re-pick of the whole open) and used
 *   by the 2-for-1 re-pick.
 * - userData "lastPayType" (the pay method marked default on the next confirm page), "fullReturn"
 *   (the cash-back state {bought, days[MhCashBackListVoListBean JSON]}), "lastOpens" (box id -> the
 *   order of its last open), "repicks" (order id -> 2-for-1 results waiting for the user's choice),
 *   "linkCoupons" (the link-2/3 coupons taken).
 *
 * Billing: nothing here takes a payment. The pay endpoints answer what the app hands to the Alipay
 * SDK, the WeChat H5 page or the CMB mini program, which can't complete here, so an order stays
 * unpaid (status 1) until a test calls ServerStandIn.markPaid(orderId), the stand-in of the pay
 * provider's notice; the pay queries (queryPayHsty, queryPayCmb) and the order detail then report
 * it paid. paid() is what that notice does: a box order becomes status 5 and its boxes go into the
 * cabinet; any other order (goods, postage) becomes status 3 (waiting for delivery).
 */
package com.telvito.standin;

import static com.telvito.standin.Store.child;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class BoxRoutes {
    private static final Random RANDOM = new Random();

    private BoxRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("boxes");
        Store store = s.store;

        // Box detail (J13).
        s.on("POST", "app/index/get/selectBlindBoxOnSale", call -> {
            JsonObject box = box(store, call.require("boxId"));
            JsonObject answer = new JsonObject();
            answer.add("id", box.get("id"));
            answer.add("name", box.get("name"));
            answer.add("isOnSale", box.get("isOnSale"));
            return answer;
        });
        s.on("GET", "app/index/get/box/selectBoxInfoAndDetails", call -> {
            JsonObject user = call.userOrNull() == null ? null : MineRoutes.user(store, call);
            synchronized (store) {
                JsonObject box = box(store, call.require("boxId")).deepCopy();
                // The after-coupon price: the price less the user's best coupon for the box.
                BigDecimal price = money(box, "price");
                JsonObject coupon = user == null ? null : bestCoupon(store, user, box, null);
                box.addProperty("discountPrice", coupon == null ? "0" : text(payable(price, coupon)));
                return box;
            }
        });
        s.on("GET", "app/linkFive/get/linkFiveBoxByBoxId", call -> {
            JsonObject box = box(store, call.require("boxId"));
            if (box.has("linkFive")) {
                return box.get("linkFive");
            }
            JsonObject none = new JsonObject();
            none.addProperty("specialType", "");
            none.addProperty("mustOut", false);
            none.addProperty("copywritingOne", "");
            none.addProperty("continuityCount", 0);
            return none;
        });
        s.on("GET", "app/index/get/dailyLimitHideBoxByBoxId", call -> {
            JsonObject box = box(store, call.require("boxId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("isHideBox", "1".equals(text(box, "isHideBox")) ? "1" : "0");
            answer.addProperty("canBuy", "1");
            answer.addProperty("msg", "");
            return answer;
        });
        s.on("GET", "app/index/get/box/info", call -> caseOf(box(store, call.require("boxId"))));

        // Choose how many to open (J14): one tile per open count, its price and discount.
        s.on("GET", "app/index/get/box/timesAndDiscount", call -> {
            JsonObject box = box(store, call.require("boxId"));
            JsonArray tiles = new JsonArray();
            BigDecimal price = money(box, "price");
            for (JsonElement e : openTimes(store, box)) {
                JsonObject t = e.getAsJsonObject();
                int times = Integer.parseInt(text(t, "times"));
                BigDecimal all = price.multiply(BigDecimal.valueOf(times));
                String discount = text(t, "discount");
                JsonObject tile = new JsonObject();
                tile.addProperty("times", String.valueOf(times));
                tile.addProperty("price", text(all));
                tile.addProperty("discount", discount == null ? "" : discount);
                tile.addProperty("discountPrice", text(all.subtract(new BigDecimal(isEmpty(discount) ? "0" : discount))));
                tile.addProperty("canUseCard", times == 1 && "1".equals(text(box, "canUseCard")));
                tile.addProperty("payOfficial", text(all));
                tiles.add(tile);
            }
            return tiles;
        });

        // Confirm and pay (J15).
        s.on("GET", "app/index/get/selectBoxConfirmPayPageVo", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonObject box = box(store, call.require("boxId"));
                int count = count(call.param("multiCount"));
                // A flash-sale (type 2) or group (groupActivityId) order has its own price and no coupon.
                String type = call.param("type");
                String activityPrice = null;
                if ("2".equals(type)) {
                    JsonObject offer = MallRoutes.seckillBox(store, call.require("activityId"), call.require("segmentId"), text(box, "id"));
                    activityPrice = offer == null ? null : text(offer, "seckillPrice");
                } else if (!isEmpty(call.param("groupActivityId"))) {
                    activityPrice = text(GameRoutes.activity(store, call.param("groupActivityId")), "groupBoxPrice");
                }
                JsonArray coupons = activityPrice == null ? usableCoupons(store, user, box) : new JsonArray();
                JsonObject coupon = activityPrice == null ? bestCoupon(store, user, box, call.param("couponId")) : null;
                // The applied coupon comes first (the page shows the first one as applied).
                JsonArray ordered = new JsonArray();
                if (coupon != null) {
                    ordered.add(coupon);
                }
                for (JsonElement c : coupons) {
                    if (c != coupon) {
                        ordered.add(c);
                    }
                }
                BigDecimal price = money(box, "price");
                JsonObject page = new JsonObject();
                page.addProperty("boxId", text(box, "id"));
                page.addProperty("boxName", text(box, "name"));
                page.addProperty("boxIcon", text(box, "icon"));
                page.addProperty("boxType", "1");
                page.addProperty("count", String.valueOf(count));
                page.addProperty("price", text(price));
                page.addProperty("discountPrice", activityPrice != null ? activityPrice : text(payable(total(store, box, count), coupon)));
                boolean cashBack = "1".equals(text(box, "isFullReturnBox"));
                page.addProperty("isCashBackOrder", cashBack ? "1" : "0");
                page.addProperty("cashBackText", cashBack ? text(config(store), "cashBackText") : "");
                page.addProperty("copywriting", box.has("linkFive") ? text(box.getAsJsonObject("linkFive"), "copywritingOne") : "");
                page.addProperty("goodsVoListTopText", text(config(store), "goodsVoListTopText"));
                page.addProperty("isShowCouponList", coupons.size() > 0 ? "1" : "0");
                JsonArray levels = new JsonArray();
                JsonArray goods = new JsonArray();
                for (JsonElement e : box.getAsJsonArray("levelList")) {
                    JsonObject level = e.getAsJsonObject();
                    JsonObject vo = new JsonObject();
                    vo.addProperty("levelIcon", text(level, "prizeRankIcon"));
                    vo.addProperty("showProbability", text(level, "percent"));
                    levels.add(vo);
                    for (JsonElement g : level.getAsJsonArray("goodsVos")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", text(g.getAsJsonObject(), "name"));
                        item.addProperty("icon", text(g.getAsJsonObject(), "icon"));
                        item.addProperty("levelIcon", text(level, "prizeRankIcon"));
                        item.addProperty("priceCash", text(g.getAsJsonObject(), "priceCash"));
                        goods.add(item);
                    }
                }
                page.add("levelVoList", levels);
                page.add("goodsVoList", goods);
                page.add("mhUserConuponVoList", ordered);
                page.add("mhUserCardVoList", usableCards(store, user, box));
                // The method the user paid with last is the default; for a first purchase, the first one.
                String last = text(store.userData(user), "lastPayType");
                if (isEmpty(last)) {
                    last = text(config(store).getAsJsonArray("payList").get(0).getAsJsonObject(), "dictLabel");
                }
                JsonArray pays = new JsonArray();
                for (JsonElement e : config(store).getAsJsonArray("payList")) {
                    JsonObject pay = e.getAsJsonObject().deepCopy();
                    pay.addProperty("isDefault", text(pay, "dictLabel").equals(last) ? "Y" : "N");
                    pays.add(pay);
                }
                page.add("payList", pays);
                JsonObject system = new JsonObject();
                system.addProperty("buyerAgreement", text(config(store), "buyerAgreement"));
                page.add("systemCofigVo", system);
                return page;
            }
        });
        s.on("GET", "app/center/get/coupon/box", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonArray coupons = usableCoupons(store, user, box(store, call.require("boxId")));
                return Store.page(coupons, 1, Math.max(1, coupons.size()));
            }
        });
        s.on("POST", "app/index/save/box/order", call -> createOrder(store, call, false));
        s.on("POST", "app/linkFive/save/linkFive/boxOrder", call -> createOrder(store, call, true));
        // "1": a link-5 order may be placed; "0": an unpaid one waits in the orders.
        s.on("GET", "app/linkFive/get/checkLinkFiveBoxOrder", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                for (JsonElement e : store.userList(user, "orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if ("1".equals(text(order, "isLinkFive")) && order.get("orderStatus").getAsInt() == 1) {
                        return new JsonPrimitive("0");
                    }
                }
                return new JsonPrimitive("1");
            }
        });

        // Payment: what the app hands to the pay SDKs; none of them can complete here. Each method
        // has a route for the order's price and one ("...Postage") for the postage it owes.
        for (String postage : new String[]{"", "Postage"}) {
            String amount = postage.isEmpty() ? "orderPrice" : "kdPrice";
            s.on("POST", "app/pay/order/pay" + postage, call -> {
                JsonObject order = payable(store, call, "1");
                String no = text(order, "orderNo");
                // The sign is a fixed text, not the RSA2 signature of the other parameters that
                // Alipay's app pay checks, so the Alipay SDK cannot complete a payment from this
                // string.
                return "app_id=" + text(config(store), "alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content=%7B%22out_trade_no%22%3A%22" + no + "%22%2C%22total_amount%22%3A%22"
                        + text(order, amount) + "%22%2C%22subject%22%3A%22" + no + "%22%7D&sign_type=RSA2&sign=stand-in";
            });
            s.on("POST", "app/pay/order/payHstyH5" + postage, call -> {
                JsonObject order = payable(store, call, "2");
                return "https://payment.example/h5pay?orderNo=" + text(order, "orderNo");
            });
            s.on("POST", "app/pay/order/hstyAliPay" + postage, call -> zsPay(store, payable(store, call, null), call, amount));
            s.on("POST", "app/pay/order/payCmb" + postage, call -> zsPay(store, payable(store, call, null), call, amount));
        }
        s.on("GET", "app/pay/order/queryPayHsty", call -> isPaid(store, call));
        s.on("GET", "app/pay/order/queryPayCmb", call -> isPaid(store, call));
        s.on("GET", "app/mall/get/isFirstGetLevel", call -> {
            call.user();
            return config(store).get("firstLevel");
        });

        // Open a bought box (J17).
        s.on("GET", "app/index/get/box/detail", call -> {
            JsonArray levels = box(store, call.require("boxId")).getAsJsonArray("levelList");
            if (levels.size() == 0) {
                throw new ServerStandIn.ApiError(500, "当前盲盒无关联商品");
            }
            return levels;
        });
        s.on("GET", "app/center/get/user/cardByBoxId", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                JsonArray answer = new JsonArray();
                for (JsonElement e : usableCards(store, user, box(store, call.require("boxId")))) {
                    JsonObject card = new JsonObject();
                    card.addProperty("cardId", text(e.getAsJsonObject(), "id"));
                    card.addProperty("cardType", e.getAsJsonObject().get("cardType").getAsInt());
                    answer.add(card);
                }
                return answer;
            }
        });
        s.on("POST", "app/index/get/order/newOnceBox", call -> open(store, call, false));
        s.on("POST", "app/index/get/order/newMultipleBox", call -> open(store, call, true));
        s.on("POST", "app/openBox/choice2to1/repeat", call -> repick(store, call));
        s.on("POST", "app/openBox/choice2to1/choice", call -> {
            JsonObject user = MineRoutes.user(store, call);
            String orderId = call.require("orderId");
            int times = call.intParam("times", 0);
            if (times != 1 && times != 2) {
                throw new ServerStandIn.ApiError(500, "请选择要保留的商品");
            }
            synchronized (store) {
                JsonObject repicks = child(store.userData(user), "repicks");
                JsonObject pending = repicks.getAsJsonObject(orderId);
                if (pending == null) {
                    throw new ServerStandIn.ApiError(500, "没有待选择的结果");
                }
                repicks.remove(orderId);
                if (times == 2) {
                    // The re-picked goods replace the first ones in the cabinet.
                    JsonArray goods = store.userList(user, "goods");
                    for (JsonElement e : pending.getAsJsonArray("before")) {
                        takeGoods(goods, text(e.getAsJsonObject(), "goodsId"));
                    }
                    for (JsonElement e : pending.getAsJsonArray("after")) {
                        putGoods(store, goods, text(e.getAsJsonObject(), "goodsId"), pending.get("boxId").getAsString());
                    }
                }
            }
            return "选择成功";
        });

        // First-order-free / link 1-5 (J18).
        s.on("GET", "app/linkFive/get/mhLinkFiveList", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                return linkFivePage(store, user);
            }
        });
        s.on("POST", "app/linkFive/post/getFullReturnCashBackMoney", call -> {
            JsonObject user = MineRoutes.user(store, call);
            synchronized (store) {
                return withdraw(store, user);
            }
        });
        s.on("POST", "app/linkFive/post/getLink2CouponId", call -> linkCoupon(store, MineRoutes.user(store, call), "link2"));
        s.on("POST", "app/linkFive/post/getLink3CouponId", call -> linkCoupon(store, MineRoutes.user(store, call), "link3"));
    }

    /**
     * What the pay provider's notice does to an unpaid order: a box order becomes status 5 and its
     * boxes go into the cabinet (its coupon is used, a cash-back order opens the cash-back); any
     * other order becomes status 3. Returns false when no unpaid order has that id. Only
     * ServerStandIn.markPaid calls this (a test's own call).
     */
    static boolean paid(Store store, int orderId) {
        synchronized (store) {
            JsonObject users = store.db.getAsJsonObject("userData");
            if (users == null) {
                return false;
            }
            for (Map.Entry<String, JsonElement> entry : users.entrySet()) {
                JsonArray orders = entry.getValue().getAsJsonObject().getAsJsonArray("orders");
                JsonObject order = orders == null ? null : Store.find(orders, "id", String.valueOf(orderId));
                if (order == null || order.get("orderStatus").getAsInt() != 1) {
                    continue;
                }
                JsonObject user = Store.find(store.list("users"), "id", entry.getKey());
                String time = CabinetRoutes.now();
                order.addProperty("payTime", time);
                order.addProperty("updateDate", time);
                if (!"1".equals(text(order, "isBoxOrder"))) {
                    order.addProperty("orderStatus", 3);
                    order.addProperty("needKdPrice", false);
                    return true;
                }
                order.addProperty("orderStatus", 5);
                JsonObject stored = new JsonObject();
                stored.addProperty("id", String.valueOf(store.nextId()));
                stored.addProperty("name", text(order, "name"));
                stored.addProperty("icon", text(order, "icon"));
                stored.addProperty("count", Integer.parseInt(text(order, "count")));
                stored.addProperty("csFb", 0);
                stored.addProperty("boxId", text(order, "boxId"));
                stored.addProperty("boxOrderId", orderId);
                stored.addProperty("boxOrderNo", text(order, "orderNo"));
                // A group order's box (GameRoutes: the order carries "group") opens as a group box.
                stored.addProperty("boxType", order.has("group"));
                store.userList(user, "boxes").add(stored);
                String couponId = text(order, "userCouponId");
                JsonObject coupon = isEmpty(couponId) ? null : Store.find(store.userList(user, "coupons"), "id", couponId);
                if (coupon != null) {
                    set(coupon, "status", 0);
                }
                if ("1".equals(text(order, "isCashBackOrder"))) {
                    child(store.userData(user), "fullReturn").addProperty("bought", true);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Creates an unpaid box order (SecResponse answer). The price is the one the confirm page
     * showed: unit price x count, less the open-count tile's discount and the coupon.
     */
    private static JsonObject createOrder(Store store, ServerStandIn.Call call, boolean linkFive) {
        JsonObject user = MineRoutes.user(store, call);
        synchronized (store) {
            JsonObject box = box(store, call.require("boxId"));
            if (!"1".equals(text(box, "isOnSale"))) {
                throw new ServerStandIn.ApiError(500, "该盲盒已下架");
            }
            if (linkFive && !box.has("linkFive")) {
                throw new ServerStandIn.ApiError(500, "该盲盒不是连抽宝箱");
            }
            int count = count(call.param("count"));
            String couponId = call.param("userCouponId");
            JsonObject coupon = bestCoupon(store, user, box, couponId);
            if (!isEmpty(couponId) && coupon == null) {
                throw new ServerStandIn.ApiError(500, "优惠券不可用");
            }
            BigDecimal amount = payable(total(store, box, count), coupon);
            JsonObject order = boxOrder(store, user, text(box, "id"), text(box, "name"), text(box, "icon"), count,
                    text(money(box, "price")), text(amount));
            order.addProperty("isMultiOpen", "1".equals(call.param("isMultiOpen")) ? "1" : "0");
            order.addProperty("isCashBackOrder", "1".equals(text(box, "isFullReturnBox")) ? "1" : "0");
            order.addProperty("isLinkFive", linkFive ? "1" : "0");
            order.addProperty("userCouponId", coupon == null ? "" : text(coupon, "id"));
            order.addProperty("userCouponDiscountType", coupon == null ? "未使用" : "-￥" + text(coupon, "discountVal"));
            return orderAnswer(order);
        }
    }

    /**
     * A new unpaid order of count boxes: price is the unit price, amount what is to be paid. No
     * multi-open, cash back, link-5 or coupon until the caller sets them.
     */
    static JsonObject boxOrder(Store store, JsonObject user, String boxId, String name, String icon, int count,
                               String price, String amount) {
        JsonObject order = store.newOrder(user, true, "3", 1);
        order.addProperty("name", name);
        order.addProperty("icon", icon);
        order.addProperty("boxId", boxId);
        order.addProperty("boxType", "1");
        order.addProperty("count", String.valueOf(count));
        order.addProperty("isMultiOpen", "0");
        order.addProperty("isCashBackOrder", "0");
        order.addProperty("isLinkFive", "0");
        order.addProperty("fbPricePayType", "1");
        order.addProperty("price", price);
        order.addProperty("totalPrice", Double.parseDouble(amount));
        order.addProperty("orderPrice", amount);
        order.addProperty("userCouponId", "");
        order.addProperty("userCouponDiscountType", "未使用");
        return order;
    }

    /**
     * The answer to a new box order (SecResponse).
     */
    static JsonObject orderAnswer(JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", order.get("id").getAsInt());
        answer.addProperty("boxId", text(order, "boxId"));
        answer.addProperty("count", text(order, "count"));
        answer.addProperty("orderPrice", text(order, "orderPrice"));
        answer.addProperty("isMultiOpen", text(order, "isMultiOpen"));
        return answer;
    }

    /**
     * The caller's unpaid order of the pay request (orderId); remembers the pay method, which the
     * next confirm page marks as the default.
     */
    private static JsonObject payable(Store store, ServerStandIn.Call call, String payType) {
        JsonObject user = MineRoutes.user(store, call);
        synchronized (store) {
            JsonObject order = CabinetRoutes.order(store, user, call.require("orderId"));
            if (order.get("orderStatus").getAsInt() != 1) {
                throw new ServerStandIn.ApiError(500, "订单已支付或已关闭");
            }
            String method = payType != null ? payType : call.param("payType");
            if (!isEmpty(method)) {
                store.userData(user).addProperty("lastPayType", method);
                order.addProperty("payType", method);
            }
            return order;
        }
    }

    /**
     * ZSPayEntity of the CMB and HSTY channels: the mini program's page parameters and the pay
     * page links, for the amount in the order's field of that name. The pay queries take orderNo
     * (HSTY) or orderId (CMB).
     */
    private static JsonObject zsPay(Store store, JsonObject order, ServerStandIn.Call call, String amount) {
        String no = text(order, "orderNo");
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", text(order, "id"));
        pay.addProperty("orderNo", no);
        pay.addProperty("orderType", call.param("orderType") == null ? "1" : call.param("orderType"));
        pay.addProperty("cmbMiniAppId", text(config(store), "cmbMiniAppId"));
        pay.addProperty("url", "orderNo=" + no + "&amount=" + text(order, amount));
        pay.addProperty("qrCode", "https://payment.example/cmb/qr?orderNo=" + no);
        pay.addProperty("codeUrl", "https://payment.example/hsty/qr?orderNo=" + no);
        return pay;
    }

    /**
     * Whether the caller's order (orderNo: its id or its order number) is paid.
     */
    private static JsonPrimitive isPaid(Store store, ServerStandIn.Call call) {
        JsonObject user = MineRoutes.user(store, call);
        String key = call.require("orderNo");
        synchronized (store) {
            JsonArray orders = store.userList(user, "orders");
            JsonObject order = Store.find(orders, "id", key);
            if (order == null) {
                order = Store.find(orders, "orderNo", key);
            }
            if (order == null) {
                throw new ServerStandIn.ApiError(500, "订单不存在");
            }
            int status = order.get("orderStatus").getAsInt();
            return new JsonPrimitive(status != 1 && status != 2);
        }
    }

    /**
     * Opens boxes of a paid order stored in the cabinet: one (single) or all left (multi). Each box
     * gives one goods, drawn by the level chances, which goes into the cabinet's goods. An order id
     * of 0 or less is the free trial open: one draw shown, nothing kept.
     */
    private static JsonObject open(Store store, ServerStandIn.Call call, boolean multi) {
        JsonObject user = MineRoutes.user(store, call);
        String orderId = call.require("orderId");
        synchronized (store) {
            if (orderId.startsWith("-") || "0".equals(orderId)) {
                // The free trial open (Navigator.openBox with demo: no order, order id -1): one
                // draw to show, nothing goes into the cabinet.
                JsonObject box = box(store, call.require("boxId"));
                JsonArray won = new JsonArray();
                won.add(result(box, draw(box), orderId));
                JsonObject answer = new JsonObject();
                answer.add("goodsList", won);
                answer.add("cardList", new JsonArray());
                return answer;
            }
            JsonArray boxes = store.userList(user, "boxes");
            JsonObject stored = null;
            for (JsonElement e : boxes) {
                JsonObject row = e.getAsJsonObject();
                if (orderId.equals(text(row, "boxOrderId"))) {
                    stored = row;
                }
            }
            if (stored == null) {
                throw new ServerStandIn.ApiError(500, "该盒子已开启或未支付");
            }
            String boxId = text(stored, "boxId");
            JsonObject box = box(store, boxId);
            int left = stored.get("count").getAsInt();
            int n = multi ? left : 1;
            if (left - n > 0) {
                stored.addProperty("count", left - n);
            } else {
                boxes.remove(stored);
            }
            // Remembered for a 2-for-1 re-pick of this open.
            child(store.userData(user), "lastOpens").addProperty(boxId, orderId);
            JsonArray won = new JsonArray();
            JsonArray goods = store.userList(user, "goods");
            for (int i = 0; i < n; i++) {
                JsonObject item = result(box, draw(box), orderId);
                putGoods(store, goods, text(item, "goodsId"), boxId);
                won.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("goodsList", won);
            answer.add("cardList", new JsonArray());
            return answer;
        }
    }

    /**
     * The 2-for-1 re-pick: a usable card of the box gives a second draw of the goods just opened
     * (goodsIdList); the user then keeps the first ("before") or the second ("after") result
     * (choice2to1/choice). The card is used.
     */
    private static JsonObject repick(Store store, ServerStandIn.Call call) {
        JsonObject user = MineRoutes.user(store, call);
        synchronized (store) {
            JsonObject box = box(store, call.require("boxId"));
            String cardId = call.require("cardId");
            JsonObject card = null;
            for (JsonElement e : usableCards(store, user, box)) {
                if (cardId.equals(text(e.getAsJsonObject(), "id"))) {
                    card = Store.find(store.userList(user, "cards"), "id", cardId);
                }
            }
            if (card == null) {
                throw new ServerStandIn.ApiError(500, "卡片不可用");
            }
            JsonElement ids = call.body.isJsonObject() ? call.body.getAsJsonObject().get("goodsIdList") : null;
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new ServerStandIn.ApiError(500, "没有可重抽的商品");
            }
            // The order of the open re-picked: the last open of this box.
            String orderId = text(child(store.userData(user), "lastOpens"), text(box, "id"));
            if (orderId == null) {
                throw new ServerStandIn.ApiError(500, "没有开启过该盲盒");
            }
            JsonArray before = new JsonArray();
            JsonArray after = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject goods = goods(store, id.getAsString());
                before.add(result(box, goods, orderId));
                after.add(result(box, draw(box), orderId));
            }
            set(card, "status", 0);
            JsonObject pending = new JsonObject();
            pending.addProperty("boxId", text(box, "id"));
            pending.add("before", before);
            pending.add("after", after);
            child(store.userData(user), "repicks").add(orderId, pending);
            JsonObject answer = new JsonObject();
            JsonObject b = new JsonObject();
            b.add("goodsList", before);
            b.add("cardList", new JsonArray());
            JsonObject a = new JsonObject();
            a.add("goodsList", after);
            a.add("cardList", new JsonArray());
            answer.add("before", b);
            answer.add("after", a);
            return answer;
        }
    }

    /**
     * The first-order-free page (FirstOrderFreeBean JSON) as the user stands: the link-5 box and
     * its draws today, the link-1 cash-back (not bought / bought / started with its days), the
     * link-2/3 banner while a coupon is left to take.
     */
    private static JsonObject linkFivePage(Store store, JsonObject user) {
        JsonObject link = store.obj("linkFive");
        JsonObject box = box(store, text(link, "boxId"));
        JsonObject state = child(store.userData(user), "fullReturn");
        JsonObject taken = child(store.userData(user), "linkCoupons");
        int purchased = 0;
        String today = CabinetRoutes.now().substring(0, 10);
        for (JsonElement e : store.userList(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("1".equals(text(order, "isLinkFive")) && order.get("orderStatus").getAsInt() == 5
                    && text(order, "payTime").startsWith(today)) {
                purchased += Integer.parseInt(text(order, "count"));
            }
        }
        JsonObject page = new JsonObject();
        page.add("id", link.get("id"));
        page.add("cycleType", link.get("cycleType"));
        page.add("cycleTypeValue", link.get("cycleTypeValue"));
        page.add("endTime", link.get("endTime"));
        page.add("limitCount", link.get("limitCount"));
        page.add("purchasedCount", new JsonPrimitive(purchased));
        page.add("boxId", box.get("id"));
        page.add("boxName", box.get("name"));
        page.add("boxPrice", box.get("price"));
        page.add("drawLinePrice", link.get("drawLinePrice"));
        JsonObject five = box.getAsJsonObject("linkFive");
        page.add("copywritingOne", five.get("copywritingOne"));
        page.add("continuityCount", five.get("continuityCount"));
        page.add("specialType", five.get("specialType"));
        page.addProperty("isMustOut", five.get("mustOut").getAsBoolean() ? "1" : "0");
        page.add("mhBoxDetailsLevelVoList", box.get("mhBoxDetailsLevelVoList").deepCopy());
        page.add("linkFiveImgs", link.get("linkFiveImgs"));
        page.add("linkFiveRule", link.get("linkFiveRule"));
        page.addProperty("week", String.valueOf((java.time.LocalDate.now().getDayOfWeek().getValue())));
        boolean two = !taken.has("link2");
        boolean three = !taken.has("link3");
        page.addProperty("isHaveLinkTwo", two ? "1" : "0");
        page.addProperty("isHaveLinkThree", three ? "1" : "0");
        page.addProperty("linkTwoThreeMainImage", two || three ? text(link, "linkTwoThreeMainImage") : "");
        page.addProperty("isHaveLinkOne", "1");
        page.add("fullReturnBoxId", link.get("fullReturnBoxId"));
        boolean bought = state.has("bought");
        page.addProperty("isBuyFullReturn", bought ? "1" : "0");
        page.add("noBuyFullReturnMainImage", link.get("noBuyFullReturnMainImage"));
        page.addProperty("getCashBackDialog", "");
        page.addProperty("isHaveLinkFour", "0");
        JsonObject one = new JsonObject();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : link.getAsJsonArray("cashBack")) {
            sum = sum.add(money(e.getAsJsonObject(), "money"));
        }
        one.addProperty("cashBackSumMoney", text(sum));
        one.addProperty("isStartFullReturn", state.has("days") ? "1" : "0");
        JsonArray days = new JsonArray();
        if (state.has("days")) {
            for (JsonElement e : state.getAsJsonArray("days")) {
                JsonObject day = e.getAsJsonObject().deepCopy();
                String status = text(day, "cashBackStatus");
                day.addProperty("cashBackStatusStr", "2".equals(status) ? "已领取" : "1".equals(status) ? "可领取" : "待领取");
                days.add(day);
            }
        }
        one.add("mhCashBackListVoList", days);
        page.add("mhLinkOneVo", one);
        return page;
    }

    /**
     * The link-1 cash-back: the first call after buying the cash-back box starts it (day one can
     * be taken today, the others on their days); later calls take today's money.
     */
    private static JsonObject withdraw(Store store, JsonObject user) {
        JsonObject state = child(store.userData(user), "fullReturn");
        if (!state.has("bought")) {
            throw new ServerStandIn.ApiError(500, "请先购买新人全额返礼盒");
        }
        JsonObject answer = new JsonObject();
        if (!state.has("days")) {
            JsonArray days = new JsonArray();
            int i = 0;
            for (JsonElement e : store.obj("linkFive").getAsJsonArray("cashBack")) {
                JsonObject day = new JsonObject();
                int n = e.getAsJsonObject().get("days").getAsInt();
                day.addProperty("days", n);
                day.addProperty("daysStr", "第" + n + "天");
                day.addProperty("cashBackMoney", text(e.getAsJsonObject(), "money"));
                day.addProperty("cashBackStatus", i++ == 0 ? "1" : "4");
                day.addProperty("cashBackStatusImage", "");
                days.add(day);
            }
            state.add("days", days);
            answer.addProperty("getCashBackDialog", "全额返现已开启，共" + days.size() + "天，每天登录领取");
            return answer;
        }
        for (JsonElement e : state.getAsJsonArray("days")) {
            JsonObject day = e.getAsJsonObject();
            if ("1".equals(text(day, "cashBackStatus"))) {
                day.addProperty("cashBackStatus", "2");
                answer.addProperty("getCashBackDialog", "成功领取返现￥" + text(day, "cashBackMoney"));
                return answer;
            }
        }
        throw new ServerStandIn.ApiError(500, "今日返现已领取");
    }

    /**
     * Takes the link-2 or link-3 coupon once: it goes into the user's coupons; the answer names
     * the box it is for.
     */
    private static JsonObject linkCoupon(Store store, JsonObject user, String which) {
        synchronized (store) {
            JsonObject taken = child(store.userData(user), "linkCoupons");
            if (taken.has(which)) {
                throw new ServerStandIn.ApiError(500, "优惠券已领取");
            }
            JsonObject link = store.obj("linkFive").getAsJsonObject(which);
            JsonObject coupon = link.getAsJsonObject("coupon").deepCopy();
            int id = store.nextId();
            coupon.addProperty("id", String.valueOf(id));
            coupon.addProperty("boxId", text(link, "boxId"));
            coupon.addProperty("status", 1);
            store.userList(user, "coupons").add(coupon);
            taken.addProperty(which, id);
            JsonObject answer = new JsonObject();
            answer.add("boxId", link.get("boxId"));
            answer.addProperty("couponId", id);
            return answer;
        }
    }

    /**
     * CaseEntity JSON of a box (app/index/get/box/info).
     */
    private static JsonObject caseOf(JsonObject box) {
        JsonObject c = new JsonObject();
        c.add("id", box.get("id"));
        c.add("name", box.get("name"));
        c.add("icon", box.get("icon"));
        c.add("price", box.get("price"));
        c.add("discountPrice", box.get("discountPrice"));
        c.add("maxDiscount", box.get("maxDiscount"));
        c.addProperty("isOnSale", "1".equals(text(box, "isOnSale")) ? 1 : 0);
        c.add("specialBox", box.get("isSpecialBox"));
        c.addProperty("isDailyOpenBox", text(box, "isDayDayOpenBox"));
        c.addProperty("canOpen", false);
        c.addProperty("levelReturnMsg", "");
        c.add("levelList", box.get("levelList"));
        return c;
    }

    /**
     * One drawn goods as the open answers it (CxmOpenBoxEntity.GoodsListDTO).
     */
    private static JsonObject result(JsonObject box, JsonObject goods, String orderId) {
        JsonObject item = new JsonObject();
        item.addProperty("orderId", orderId);
        item.addProperty("goodsId", text(goods, "id"));
        item.addProperty("goodsName", text(goods, "name"));
        item.addProperty("icon", text(goods, "icon"));
        item.addProperty("priceCash", text(goods, "priceCash"));
        String rank = text(goods, "prizeRank");
        item.addProperty("rankName", rank == null ? "" : "赏" + rank);
        item.addProperty("rankIcon", text(goods, "prizeRankIcon"));
        item.addProperty("index", 0);
        return item;
    }

    /**
     * A goods of the box drawn by the level chances (percent), among the levels that hold goods.
     */
    private static JsonObject draw(JsonObject box) {
        List<JsonObject> levels = new ArrayList<>();
        double all = 0;
        for (JsonElement e : box.getAsJsonArray("levelList")) {
            JsonObject level = e.getAsJsonObject();
            if (level.getAsJsonArray("goodsVos").size() > 0) {
                levels.add(level);
                all += Double.parseDouble(text(level, "percent"));
            }
        }
        if (levels.isEmpty()) {
            throw new ServerStandIn.ApiError(500, "当前盲盒无关联商品");
        }
        double roll = RANDOM.nextDouble() * all;
        JsonObject level = levels.get(levels.size() - 1);
        for (JsonObject l : levels) {
            roll -= Double.parseDouble(text(l, "percent"));
            if (roll < 0) {
                level = l;
                break;
            }
        }
        JsonArray goods = level.getAsJsonArray("goodsVos");
        JsonObject g = goods.get(RANDOM.nextInt(goods.size())).getAsJsonObject().deepCopy();
        g.addProperty("prizeRank", text(level, "prizeRank"));
        g.addProperty("prizeRankIcon", text(level, "prizeRankIcon"));
        return g;
    }

    private static void putGoods(Store store, JsonArray rows, String goodsId, String boxId) {
        JsonObject row = Store.find(rows, "id", goodsId);
        if (row != null) {
            row.addProperty("count", row.get("count").getAsInt() + 1);
            return;
        }
        JsonObject goods = goods(store, goodsId);
        row = new JsonObject();
        row.addProperty("id", goodsId);
        row.addProperty("name", text(goods, "name"));
        row.addProperty("icon", text(goods, "icon"));
        row.addProperty("count", 1);
        row.addProperty("csFb", goods.has("csFb") ? goods.get("csFb").getAsInt() : 0);
        row.addProperty("boxId", boxId);
        rows.add(row);
    }

    private static void takeGoods(JsonArray rows, String goodsId) {
        JsonObject row = Store.find(rows, "id", goodsId);
        if (row == null) {
            return;
        }
        int left = row.get("count").getAsInt() - 1;
        if (left > 0) {
            row.addProperty("count", left);
        } else {
            rows.remove(row);
        }
    }

    private static JsonObject goods(Store store, String id) {
        return Store.require(store.list("goods"), "id", id, "商品不存在");
    }

    static JsonObject box(Store store, String id) {
        return Store.require(store.list("boxes"), "id", id, "盲盒不存在");
    }

    private static JsonObject config(Store store) {
        return store.obj("boxConfig");
    }

    private static JsonArray openTimes(Store store, JsonObject box) {
        return box.has("openTimes") ? box.getAsJsonArray("openTimes") : config(store).getAsJsonArray("openTimes");
    }

    /**
     * Unit price x count, less the discount of the open-count tile of that count.
     */
    private static BigDecimal total(Store store, JsonObject box, int count) {
        BigDecimal all = money(box, "price").multiply(BigDecimal.valueOf(count));
        for (JsonElement e : openTimes(store, box)) {
            JsonObject t = e.getAsJsonObject();
            String discount = text(t, "discount");
            if (String.valueOf(count).equals(text(t, "times")) && !isEmpty(discount)) {
                all = all.subtract(new BigDecimal(discount));
            }
        }
        return all;
    }

    /**
     * The amount less the coupon's cash discount, at least 0.01.
     */
    private static BigDecimal payable(BigDecimal amount, JsonObject coupon) {
        if (coupon != null) {
            amount = amount.subtract(money(coupon, "discountVal"));
        }
        return amount.max(new BigDecimal("0.01"));
    }

    /**
     * The user's usable coupons for the box (status 1 or none; for this box or any box), the
     * biggest discount first; none for a full-return box.
     */
    private static JsonArray usableCoupons(Store store, JsonObject user, JsonObject box) {
        List<JsonObject> list = new ArrayList<>();
        if ("1".equals(text(box, "isFullReturnBox"))) {
            // The full-return (cash-back) box takes no coupon: its price is returned in full.
            return new JsonArray();
        }
        for (JsonElement e : store.userList(user, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            String status = text(c, "status");
            String forBox = text(c, "boxId") != null ? text(c, "boxId") : text(c, "targetId");
            if ((status == null || "1".equals(status)) && (isEmpty(forBox) || "0".equals(forBox) || forBox.equals(text(box, "id")))) {
                list.add(c);
            }
        }
        list.sort((a, b) -> money(b, "discountVal").compareTo(money(a, "discountVal")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /**
     * The coupon chosen (couponId) when it is usable for the box, else (none chosen) the best
     * usable one, else null.
     */
    private static JsonObject bestCoupon(Store store, JsonObject user, JsonObject box, String couponId) {
        JsonArray coupons = usableCoupons(store, user, box);
        if (!isEmpty(couponId)) {
            return Store.find(coupons, "id", couponId);
        }
        return coupons.size() == 0 ? null : coupons.get(0).getAsJsonObject();
    }

    /**
     * The user's usable cards (status 1 or none) for the box (boxId none = any box).
     */
    private static JsonArray usableCards(Store store, JsonObject user, JsonObject box) {
        JsonArray out = new JsonArray();
        if (!"1".equals(text(box, "canUseCard"))) {
            return out;
        }
        for (JsonElement e : store.userList(user, "cards")) {
            JsonObject c = e.getAsJsonObject();
            String status = text(c, "status");
            String forBox = text(c, "boxId");
            if ((status == null || "1".equals(status)) && (isEmpty(forBox) || "0".equals(forBox) || forBox.equals(text(box, "id")))) {
                out.add(c);
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        return Store.text(o, key);
    }

    /**
     * Sets a number field, keeping it text when the stored value is text.
     */
    private static void set(JsonObject o, String key, int value) {
        JsonElement old = o.get(key);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isString()) {
            o.addProperty(key, String.valueOf(value));
        } else {
            o.addProperty(key, value);
        }
    }

    private static int count(String value) {
        try {
            int n = isEmpty(value) ? 1 : Integer.parseInt(value);
            if (n < 1) {
                throw new ServerStandIn.ApiError(500, "数量错误");
            }
            return n;
        } catch (NumberFormatException e) {
            throw new ServerStandIn.ApiError(500, "数量错误");
        }
    }

    private static BigDecimal money(JsonObject o, String key) {
        String value = text(o, key);
        return isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
