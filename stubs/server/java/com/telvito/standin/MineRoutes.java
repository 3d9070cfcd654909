/*
 * Server stand-in routes of the mine tab and support jobs: user data, settings, addresses, coupons, card pack, favourites, notices, help, feedback.
 * Part of the server stand-in (see ServerStandIn).
 *
 * Data (mine.json): regions (the three-level region tree, AreaEntity JSON {id, code, name} plus
 * pid: 0 for provinces), cardBagRule, articles (MatchEntity JSON plus id and content, the notice
 * detail), problems (ProblemEntity JSON), keFu (ServerUrlEntity: the online service page),
 * minePages (HTML pages of this area, served as page/NAME), mineSeedUserData[phone] (the lists
 * below of a seed user, added to that user's data the first time these routes serve the user).
 *
 * Per-user data (Store.userList):
 * - "addresses": ManageEntity JSON {id (number), contacts, phone, provinceCode, provinceName,
 *   cityCode, cityName, areaCode, areaName, address, isDefault "1" default / "2" not}; at most one
 *   default.
 * - "coupons": CouponEntity JSON plus status (1 usable, 0 used, 2 expired; a usable one whose
 *   endDate has passed is listed as expired) and boxId (the box it is for; none = any box).
 * - "cards": MyCardEntity JSON plus id; status 1 usable, 0 used, 2 expired.
 * - "collections": CollectionEntity.DataBean JSON (written by the mall's goods detail).
 * - "complaints": the feedback sheets {id, type, contacts, contactsDetails, content, orderNo,
 *   files: [{name, contentType, size}], createDate}.
 * - userData "pushDevice": {deviceId, deviceType} bound for push.
 * An uploaded picture (POST upload/image) is kept in the answer itself: its URL is a data: URL of
 * the bytes sent (the stand-in has no file store of its own).
 */
package com.telvito.standin;

import static com.telvito.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("mine");
        Store store = s.store;

        // Mine tab: the pending-order counts of the order shortcuts (orders of CabinetRoutes'
        // shape: 1 unpaid, 3 waiting for delivery, 4 shipped).
        s.on("GET", "app/center/get/order/byGroupCount", call -> {
            JsonObject user = user(store, call);
            int pay = 0;
            int deliver = 0;
            int receive = 0;
            synchronized (store) {
                for (JsonElement e : store.userList(user, "orders")) {
                    String status = text(e.getAsJsonObject(), "orderStatus");
                    if ("1".equals(status)) {
                        pay++;
                    } else if ("3".equals(status)) {
                        deliver++;
                    } else if ("4".equals(status)) {
                        receive++;
                    }
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("waitobligation", pay);
            count.addProperty("waitdeliver", deliver);
            count.addProperty("waitreceive", receive);
            return count;
        });

        // Settings: nickname, avatar (the picture is uploaded first), push binding.
        s.on("POST", "app/center/updateNickName", call -> {
            JsonObject user = user(store, call);
            String name = call.param("nickName");
            if (name == null || name.trim().isEmpty()) {
                throw new ServerStandIn.ApiError(500, "昵称不能为空");
            }
            if (name.trim().length() > 16) {
                throw new ServerStandIn.ApiError(500, "昵称不能超过16个字");
            }
            synchronized (store) {
                user.addProperty("nickName", name.trim());
            }
            return "修改成功";
        });
        s.on("POST", "upload/image", call -> {
            user(store, call);
            Part file = null;
            for (Part part : multipart(call)) {
                if ("file".equals(part.name) && part.filename != null) {
                    file = part;
                }
            }
            if (file == null || file.bytes.length == 0) {
                throw new ServerStandIn.ApiError(500, "请选择图片");
            }
            String type = file.contentType == null || !file.contentType.startsWith("image/") ? "image/jpeg" : file.contentType;
            return "data:" + type + ";base64," + Base64.getEncoder().encodeToString(file.bytes);
        });
        s.on("POST", "app/center/updateHeaderUrl", call -> {
            JsonObject user = user(store, call);
            String url = call.require("headerUrl");
            synchronized (store) {
                user.addProperty("headerUrl", url);
            }
            return "修改成功";
        });
        s.on("POST", "app/center/excludeUnBindDevice", call -> {
            JsonObject user = user(store, call);
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", call.require("deviceId"));
            device.addProperty("deviceType", call.require("deviceType"));
            synchronized (store) {
                store.userData(user).add("pushDevice", device);
            }
            return "绑定成功";
        });

        // Address book and the region picker.
        s.on("GET", "app/center/get/region/list", call -> {
            String pid = String.valueOf(call.intParam("pid", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("regions")) {
                if (pid.equals(text(e.getAsJsonObject(), "pid"))) {
                    list.add(e);
                }
            }
            return list;
        });
        s.on("GET", "app/center/get/address/page", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return call.page(store.userList(user, "addresses"), 20);
            }
        });
        s.on("GET", "app/center/get/address/default", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                // null data: the user has no default address.
                return Store.find(store.userList(user, "addresses"), "isDefault", "1");
            }
        });
        s.on("GET", "app/center/get/address", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return address(store, user, call.require("addressId"));
            }
        });
        s.on("POST", "app/center/add/address", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonArray addresses = store.userList(user, "addresses");
                JsonObject address = new JsonObject();
                address.addProperty("id", store.nextId());
                fill(store, address, call);
                setDefault(addresses, address, call);
                addresses.add(address);
                return address;
            }
        });
        s.on("POST", "app/center/edit/address", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                JsonArray addresses = store.userList(user, "addresses");
                JsonObject address = address(store, user, call.require("id"));
                JsonObject edited = address.deepCopy();
                fill(store, edited, call);
                setDefault(addresses, edited, call);
                edited.entrySet().forEach(e -> address.add(e.getKey(), e.getValue()));
                return address;
            }
        });
        s.on("DELETE", "app/center/delete/address", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                store.userList(user, "addresses").remove(address(store, user, call.require("addressId")));
            }
            return "删除成功";
        });

        // My coupons by status; the card pack by status and its rules.
        s.on("GET", "app/center/get/coupon/list", call -> {
            JsonObject user = user(store, call);
            int status = call.intParam("status", 1);
            synchronized (store) {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.userList(user, "coupons")) {
                    if (couponStatus(e.getAsJsonObject()) == status) {
                        list.add(e);
                    }
                }
                return call.page(list, 10);
            }
        });
        s.on("GET", "app/center/get/card/list", call -> {
            JsonObject user = user(store, call);
            String status = String.valueOf(call.intParam("status", 1));
            synchronized (store) {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.userList(user, "cards")) {
                    String cardStatus = text(e.getAsJsonObject(), "status");
                    if (status.equals(cardStatus == null ? "1" : cardStatus)) {
                        list.add(e);
                    }
                }
                return call.page(list, 50);
            }
        });
        s.on("GET", "app/center/get/cardBagRule", call -> {
            JsonObject rule = new JsonObject();
            rule.add("cardBagRule", store.db.get("cardBagRule"));
            return rule;
        });

        // Favourites (added and removed from the mall's goods detail, see MallRoutes).
        s.on("GET", "app/center/get/collection/list", call -> {
            JsonObject user = user(store, call);
            synchronized (store) {
                return call.page(store.userList(user, "collections"), 20);
            }
        });

        // Notices and a notice's detail.
        s.on("GET", "app/login/get/articleList", call ->
                call.page(store.list("articles"), 20));
        s.on("GET", "app/mall/get/mallBannerDetail", call -> {
            JsonObject article = Store.require(store.list("articles"), "id", call.require("contentId"), "内容不存在");
            JsonObject detail = new JsonObject();
            detail.add("content", article.get("content"));
            return detail;
        });

        // Help centre, online service, feedback.
        s.on("GET", "app/center/get/problemList", call -> store.list("problems"));
        s.on("GET", "app/index/get/selectLevelKeFuUrl", call -> {
            user(store, call);
            synchronized (store) {
                // The pages of this area join the served pages (page/NAME).
                JsonObject pages = store.obj("pages");
                if (pages == null) {
                    pages = new JsonObject();
                    store.db.add("pages", pages);
                }
                for (Map.Entry<String, JsonElement> e : store.obj("minePages").entrySet()) {
                    pages.add(e.getKey(), e.getValue());
                }
            }
            return store.obj("keFu");
        });
        s.on("POST", "app/center/add/complaint", call -> {
            JsonObject user = user(store, call);
            JsonObject sheet = new JsonObject();
            JsonArray files = new JsonArray();
            for (Part part : multipart(call)) {
                if (part.filename != null) {
                    JsonObject file = new JsonObject();
                    file.addProperty("name", part.filename);
                    file.addProperty("contentType", part.contentType);
                    file.addProperty("size", part.bytes.length);
                    files.add(file);
                } else {
                    sheet.addProperty(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                }
            }
            for (String field : new String[]{"type", "contacts", "contactsDetails", "content"}) {
                if (text(sheet, field) == null || text(sheet, field).trim().isEmpty()) {
                    throw new ServerStandIn.ApiError(500, "请完善反馈信息");
                }
            }
            if (files.size() > 3) {
                throw new ServerStandIn.ApiError(500, "最多上传3张图片");
            }
            synchronized (store) {
                sheet.addProperty("id", store.nextId());
                sheet.add("files", files);
                sheet.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                store.userList(user, "complaints").add(sheet);
            }
            return "提交成功";
        });
    }

    /**
     * The logged-in user (with the cabinet's seed, see CabinetRoutes.user), with the seed's
     * addresses, coupons, cards and favourites of its phone number added the first time.
     */
    static JsonObject user(Store store, ServerStandIn.Call call) {
        JsonObject user = CabinetRoutes.user(store, call);
        return store.seeded(user, "mineSeedUserData");
    }

    static JsonObject address(Store store, JsonObject user, String id) {
        return Store.require(store.userList(user, "addresses"), "id", id, "收货地址不存在");
    }

    /**
     * Copies the fields of an AddressEntity body onto the address, checking them as the form
     * does and turning the three region codes into their names.
     */
    private static void fill(Store store, JsonObject address, ServerStandIn.Call call) {
        String contacts = call.param("contacts");
        if (contacts == null || contacts.trim().isEmpty()) {
            throw new ServerStandIn.ApiError(500, "请填写收货人");
        }
        String phone = call.param("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new ServerStandIn.ApiError(500, "手机号格式不正确");
        }
        String detail = call.param("address");
        if (detail == null || detail.trim().isEmpty()) {
            throw new ServerStandIn.ApiError(500, "请填写详细地址");
        }
        JsonObject province = region(store, call.param("provinceCode"), "0");
        JsonObject city = province == null ? null : region(store, call.param("cityCode"), text(province, "id"));
        JsonObject area = city == null ? null : region(store, call.param("areaCode"), text(city, "id"));
        if (area == null) {
            throw new ServerStandIn.ApiError(500, "请选择所在地区");
        }
        address.addProperty("contacts", contacts.trim());
        address.addProperty("phone", phone);
        address.addProperty("provinceCode", text(province, "code"));
        address.addProperty("provinceName", text(province, "name"));
        address.addProperty("cityCode", text(city, "code"));
        address.addProperty("cityName", text(city, "name"));
        address.addProperty("areaCode", text(area, "code"));
        address.addProperty("areaName", text(area, "name"));
        address.addProperty("address", detail.trim());
    }

    /**
     * isDefault 1 makes the address the default one (the others lose it); else it is not default.
     */
    private static void setDefault(JsonArray addresses, JsonObject address, ServerStandIn.Call call) {
        boolean isDefault = "1".equals(call.param("isDefault"));
        if (isDefault) {
            for (JsonElement e : addresses) {
                e.getAsJsonObject().addProperty("isDefault", "2");
            }
        }
        address.addProperty("isDefault", isDefault ? "1" : "2");
    }

    /**
     * The region with the code under the parent region id, or null.
     */
    private static JsonObject region(Store store, String code, String pid) {
        if (code == null) {
            return null;
        }
        for (JsonElement e : store.list("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (code.equals(text(r, "code")) && pid.equals(text(r, "pid"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * 1 usable, 0 used, 2 expired (stored as expired, or usable past its endDate).
     */
    private static int couponStatus(JsonObject coupon) {
        String status = text(coupon, "status");
        if (status == null || "1".equals(status)) {
            String end = text(coupon, "endDate");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
            return end != null && !end.isEmpty() && end.compareTo(now) < 0 ? 2 : 1;
        }
        return Integer.parseInt(status);
    }

    /**
     * One part of a multipart body.
     */
    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    /**
     * The parts of a multipart (form-data or mixed) request body.
     */
    private static List<Part> multipart(ServerStandIn.Call call) {
        String type = call.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            throw new ServerStandIn.ApiError(500, "请求格式错误");
        }
        String boundaryText = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = call.raw;
        List<Part> parts = new ArrayList<>();
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length;
            if (headerStart + 2 <= raw.length && raw[headerStart] == '-' && raw[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2; // CRLF after the boundary
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(raw, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int bodyEnd = next - 2; // CRLF before the next boundary
            part.bytes = java.util.Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, bodyEnd));
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
