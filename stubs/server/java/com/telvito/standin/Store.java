/*
 * The server stand-in's data: the seed (standin/*.json) as one JSON tree that the routes read and
 * change in memory, plus the login sessions and the SMS codes sent. Part of the server stand-in
 * (see ServerStandIn).
 */
package com.telvito.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Store {
    final JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();
    /**
     * The last SMS code sent to each phone number (the stand-in sends no SMS: tests read it here).
     */
    final Map<String, String> codes = new HashMap<>();
    private int nextId = 10000;

    Store(JsonObject seed) {
        db = seed;
    }

    synchronized void clear() {
        db.entrySet().clear();
        sessions.clear();
        codes.clear();
        nextId = 10000;
    }

    synchronized int nextId() {
        return nextId++;
    }

    JsonObject obj(String name) {
        return db.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        JsonArray list = db.getAsJsonArray(name);
        if (list == null) {
            list = new JsonArray();
            db.add(name, list);
        }
        return list;
    }

    /**
     * The element of a list whose field key equals value (compared as text), or null.
     */
    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The element of a list whose field key equals value, as find; a 500 with the message missing
     * when there is none.
     */
    static JsonObject require(JsonArray list, String key, String value, String missing) {
        JsonObject o = find(list, key, value);
        if (o == null) {
            throw new ServerStandIn.ApiError(500, missing);
        }
        return o;
    }

    /**
     * The list from its last element to its first.
     */
    static JsonArray newestFirst(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    /**
     * A new order of the user, added to its orders, with what every order has: id, orderNo,
     * isBoxOrder, orderType, orderStatus and the dates. An unpaid order (status 1) has no pay time
     * yet and lapses after 30 minutes.
     */
    synchronized JsonObject newOrder(JsonObject user, boolean boxOrder, String orderType, int status) {
        int id = nextId();
        String time = CabinetRoutes.now();
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("orderNo", "QY" + id);
        order.addProperty("isBoxOrder", boxOrder ? "1" : "0");
        order.addProperty("orderType", orderType);
        order.addProperty("orderStatus", status);
        order.addProperty("orderTime", time);
        order.addProperty("createDate", time);
        order.addProperty("updateDate", time);
        order.addProperty("payTime", status == 1 ? "" : time);
        order.addProperty("failureTime", "30分钟");
        userList(user, "orders").add(order);
        return order;
    }

    /**
     * One page of a list as the app's Paging/StockEntity shape: {"data":[...],"totalCount":n}.
     */
    static JsonObject page(JsonArray all, int pageNo, int pageSize) {
        JsonArray data = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            data.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("totalCount", all.size());
        return page;
    }

    synchronized JsonObject userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : find(list("users"), "id", String.valueOf(id));
    }

    synchronized JsonObject userByPhone(String phone) {
        return find(list("users"), "phone", phone);
    }

    /**
     * Opens a session for the user: the answer of the login endpoints, LoginEntity with sToken.
     */
    synchronized JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsInt());
        JsonObject entity = user.deepCopy();
        entity.remove("password");
        entity.addProperty("sToken", token);
        return entity;
    }

    synchronized void logoutAll(int userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    /**
     * The per-user part of the data (orders, stock, addresses, ...): db.userData[userId].
     */
    synchronized JsonObject userData(JsonObject user) {
        return child(child(db, "userData"), user.get("id").getAsString());
    }

    synchronized JsonArray userList(JsonObject user, String name) {
        return childList(userData(user), name);
    }

    /**
     * The user, with the lists that the seed object seedKey holds for its phone number added to
     * its data the first time.
     */
    synchronized JsonObject seeded(JsonObject user, String seedKey) {
        JsonObject data = userData(user);
        if (!data.has(seedKey)) {
            data.addProperty(seedKey, true);
            JsonObject all = obj(seedKey);
            JsonObject seed = all == null ? null : all.getAsJsonObject(user.get("phone").getAsString());
            if (seed != null) {
                seed.entrySet().forEach(e -> userList(user, e.getKey()).addAll(e.getValue().getAsJsonArray().deepCopy()));
            }
        }
        return user;
    }

    /**
     * The field as text (a number as its digits, an object or array as JSON), or null when absent.
     */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * The object under name in parent, added empty when it is not there yet.
     */
    static JsonObject child(JsonObject parent, String name) {
        JsonObject o = parent.getAsJsonObject(name);
        if (o == null) {
            o = new JsonObject();
            parent.add(name, o);
        }
        return o;
    }

    /**
     * The array under name in parent, added empty when it is not there yet.
     */
    static JsonArray childList(JsonObject parent, String name) {
        JsonArray a = parent.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            parent.add(name, a);
        }
        return a;
    }
}
