/*
 * Server stand-in routes of the account jobs: SMS codes, log in (code, password, one-click),
 * register, reset and change the password, close the account. The stand-in sends no SMS: a code is
 * kept in Store.codes for its phone number. Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

import com.google.gson.JsonObject;

import java.util.Random;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("account");
        Store store = s.store;
        s.on("POST", "app/login/send/code", call -> {
            String phone = call.require("loginName");
            String type = call.require("type");
            boolean known = store.userByPhone(phone) != null;
            // 1 register, 2 log in, 3 reset the password, 4 close the account
            if ("1".equals(type) && known) {
                throw new ServerStandIn.ApiError(500, "该手机号已注册");
            }
            if (("3".equals(type) || "4".equals(type)) && !known) {
                throw new ServerStandIn.ApiError(500, "该手机号未注册");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            synchronized (store) {
                store.codes.put(phone, code);
            }
            return "发送成功";
        });
        s.on("POST", "app/login/auth/code", call -> {
            String phone = call.require("loginName");
            checkCode(store, phone, call.require("code"));
            JsonObject user = store.userByPhone(phone);
            // A code login of a new number creates its account.
            return user != null ? store.login(user) : created(store, newUser(store, phone, ""));
        });
        s.on("POST", "app/login/auth/pwd", call -> {
            JsonObject user = store.userByPhone(call.require("loginName"));
            if (user == null || !user.get("password").getAsString().equals(call.require("password"))) {
                throw new ServerStandIn.ApiError(500, "账号或密码错误");
            }
            return store.login(user);
        });
        s.on("POST", "app/login/auth/aliyunLogin", call -> {
            call.require("aliyunToken");
            // The number-auth service would turn the token into the SIM's number; the stand-in
            // answers with the number of its one-click account.
            String phone = store.obj("oneClick").get("phone").getAsString();
            JsonObject user = store.userByPhone(phone);
            return user != null ? store.login(user) : created(store, newUser(store, phone, ""));
        });
        s.on("POST", "app/login/register", call -> {
            String phone = call.require("loginName");
            String password = call.require("password");
            checkCode(store, phone, call.require("code"));
            if (store.userByPhone(phone) != null) {
                throw new ServerStandIn.ApiError(500, "该手机号已注册");
            }
            return created(store, newUser(store, phone, password));
        });
        s.on("POST", "app/login/update/upPwdByCaptcha", call -> {
            String phone = call.require("loginName");
            checkCode(store, phone, call.require("code"));
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                throw new ServerStandIn.ApiError(500, "该手机号未注册");
            }
            user.addProperty("password", call.require("password"));
            return "修改成功";
        });
        s.on("POST", "app/login/update/pwd", call -> {
            JsonObject user = call.user();
            String phone = call.require("loginName");
            if (!phone.equals(user.get("phone").getAsString())) {
                throw new ServerStandIn.ApiError(500, "手机号与当前账号不符");
            }
            checkCode(store, phone, call.require("code"));
            user.addProperty("password", call.require("password"));
            return "修改成功";
        });
        s.on("POST", "app/login/cancel/accountIos", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                store.list("users").remove(user);
                store.logoutAll(user.get("id").getAsInt());
            }
            return "注销成功";
        });
    }

    private static void checkCode(Store store, String phone, String code) {
        synchronized (store) {
            if (!code.equals(store.codes.get(phone))) {
                throw new ServerStandIn.ApiError(500, "验证码错误");
            }
            store.codes.remove(phone);
        }
    }

    /**
     * The login answer of an account made by this request: LoginEntity.created is true only here
     * (the app reports a registration to ReYun on it).
     */
    private static JsonObject created(Store store, JsonObject user) {
        JsonObject answer = store.login(user);
        answer.addProperty("created", true);
        return answer;
    }

    /**
     * A new account from the template db.newUser (nick name, avatar, starting coins).
     */
    private static JsonObject newUser(Store store, String phone, String password) {
        JsonObject user = store.obj("newUser").deepCopy();
        int id = store.nextId();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("userName", phone);
        user.addProperty("password", password);
        user.getAsJsonObject("accountVo").addProperty("userId", id);
        synchronized (store) {
            store.list("users").add(user);
        }
        return user;
    }
}
