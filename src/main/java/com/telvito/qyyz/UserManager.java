package com.telvito.qyyz;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telvito.qyyz.entity.response.LoginEntity;

/**
 * The login state: the logged-in user (LoginEntity as answered by the login calls) and a few
 * per-login flags, kept in the app's SharedPreferences (SPUtils, the user as Gson JSON) so a
 * restart keeps the login. Logged in means a user is stored; clearUserManager logs out locally.
 */
public class UserManager {
    private static final String USER_INFO = "USER_INFO";//登录用户信息(JSON)
    private static final String USER_PAID = "USER_PAID";//当前用户是否已付过款
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserManager instance;

    private final Gson gson = new Gson();
    /**
     * The stored user, read once from SharedPreferences; null when logged out.
     */
    private LoginEntity user;
    /**
     * Set once storage has been read or the user replaced, so load() reads storage at most once.
     */
    private boolean loaded;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the user of a successful login or registration (replacing any previous one).
     */
    public synchronized void setUserManager(LoginEntity entity) {
        // Null is treated as a logout, never stored.
        if (entity == null) {
            clearUserManager();
            return;
        }
        save(entity);
    }

    /**
     * Forgets the logged-in user and its flags.
     */
    public synchronized void clearUserManager() {
        user = null;
        // true here stops load() from reading storage again after the entry is removed.
        loaded = true;
        SPUtils.getInstance().remove(USER_INFO, true);
        SPUtils.getInstance().remove(USER_PAID, true);
    }

    public synchronized boolean isLogin() {
        load();
        return user != null;
    }

    /**
     * The logged-in user. When logged out this is an empty LoginEntity with an empty account
     * (never null), so reading a field does not crash; check isLogin() first.
     */
    public synchronized LoginEntity getUser() {
        load();
        if (user != null) {
            return user;
        }
        LoginEntity empty = new LoginEntity();
        // A fresh object on each call, so changes made to it are not kept.
        empty.setAccountVo(new LoginEntity.AccountVoBean());
        return empty;
    }

    /**
     * The login token of the stored user (sent back in the RetrofitManager.TOKEN_HEADER header),
     * or null when logged out.
     */
    public synchronized String getToken() {
        load();
        // An empty token is returned as null, so callers need test only for null.
        return user == null || TextUtils.isEmpty(user.getsToken()) ? null : user.getsToken();
    }

    /**
     * Whether the user has paid for an order since logging in.
     */
    public boolean isPaid() {
        // Reads storage on every call, apart from the cached user; clearUserManager removes this
        // flag too.
        return SPUtils.getInstance().getBoolean(USER_PAID, false);
    }

    /**
     * Records that the user has paid (set after the first successful payment).
     */
    public void setPaid() {
        SPUtils.getInstance().put(USER_PAID, true, true);
    }

    /**
     * Marks the new user guide as done, so it is not offered again.
     */
    public synchronized void setNewUserGuide() {
        load();
        if (user != null) {
            user.setNewUserGuide(false);
            save(user);
        }
    }

    /**
     * Updates the user's bean (coin) balance.
     */
    public synchronized void setCoin(int fbCount) {
        load();
        if (user != null) {
            LoginEntity.AccountVoBean account = user.getAccountVo();
            if (account == null) {
                account = new LoginEntity.AccountVoBean();
                user.setAccountVo(account);
            }
            account.setFbCount(fbCount);
            save(user);
        }
    }

    /**
     * Updates the avatar URL after the server accepted it.
     */
    public synchronized void setHeaderUrl(String headerUrl) {
        load();
        if (user != null) {
            user.setHeaderUrl(headerUrl);
            save(user);
        }
    }

    /**
     * Updates the name shown for the user after the server accepted it (the nickname).
     */
    public synchronized void setUserName(String name) {
        load();
        if (user != null) {
            user.setNickName(name);
            save(user);
        }
    }

    private void save(LoginEntity entity) {
        user = entity;
        loaded = true;
        // With true, SPUtils writes by commit and blocks until stored, so the change survives the
        // app being killed right after.
        SPUtils.getInstance().put(USER_INFO, gson.toJson(entity), true);
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        String json = SPUtils.getInstance().getString(USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // A parse that yields null, as for the JSON literal null, leaves the user logged out.
            user = gson.fromJson(json, LoginEntity.class);
        } catch (JsonParseException e) {
            // An unreadable entry counts as logged out.
            user = null;
            // Removing the bad entry avoids failing on it again at the next start.
            SPUtils.getInstance().remove(USER_INFO, true);
        }
    }
}
