/*
 * Server stand-in routes of the start and the home tab: app config and switches, resources,
 * banners, box groups and their boxes, the coupon/card counts, home music, the pop-up queue. Part
 * of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("home");
        Store store = s.store;
        s.on("GET", "app/login/get/resources", call -> store.obj("resources"));
        s.on("GET", "app/login/get/functionBoxImags", call -> store.list("functionBoxImags"));
        s.on("GET", "app/login/get/config", call -> store.obj("config"));
        s.on("GET", "app/login/get/check/version", call -> store.obj("version"));
        s.on("GET", "app/index/get/fakeOpenCount", call -> store.obj("home").get("fakeOpenCount"));
        s.on("GET", "banner/manager/getProcessingBanner", call -> store.obj("banners"));
        s.on("GET", "app/index/get/boxGroup", call -> store.list("boxGroups"));
        s.on("GET", "app/index/get/box/list", call -> {
            String group = call.param("groupId");
            JsonArray boxes = new JsonArray();
            for (JsonElement e : store.list("boxes")) {
                JsonObject box = e.getAsJsonObject();
                if (group == null || group.isEmpty() || group.equals(box.get("groupId").getAsString())) {
                    boxes.add(box);
                }
            }
            return boxes;
        });
        s.on("GET", "app/center/get/selectCouponCardCount", call -> {
            JsonObject user = call.userOrNull();
            JsonObject count = new JsonObject();
            count.addProperty("couponCount", user == null ? 0 : store.userList(user, "coupons").size());
            count.addProperty("cardCoupon", user == null ? 0 : store.userList(user, "cards").size());
            return count;
        });
        s.on("GET", "app/index/get/getAppMusicOrGuide", call -> store.obj("home").get("music"));
        s.on("GET", "app/index/get/selectIndexDialogList", call -> store.list("homeDialogs"));
        s.on("GET", "app/index/get/selectBuyedDayDayOpenBoxDialog", call -> {
            call.user();
            return store.obj("home").get("afterPurchaseDialog");
        });
    }
}
