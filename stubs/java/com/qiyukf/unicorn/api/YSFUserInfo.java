// Stand-in for the QiYu (Unicorn) SDK user identity (com.qiyukf.unicorn.api.YSFUserInfo); not the
// real SDK, only the fields the app sets.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    /** The app's own user id. */
    public String userId;
    /** The user's details as a JSON array of key/value entries. */
    public String data;
}
