package com.telvito.qyyz.entity.response;

import com.telvito.qyyz.entity.FreeExtractEntity;

/**
 * The logged-in user as answered by the login calls: ids, names, avatar, the bean account
 * (accountVo), whether the account was just created, whether the new user guide is still due, and
 * the level reward to show after login (mhLevelExtremeBoxMsgVo).
 */
public class LoginEntity {

    /**
     * An int, so a reply without an id reads as 0 rather than null.
     */
    private int id;
    private String userName;
    private String nickName;
    private String phone;
    private String headerUrl;
    private String promotionChannel;
    /**
     * True only on the login that made the account; LoginPresenter then reports a registration to
     * ReYun before the login report.
     */
    private boolean created;
    private boolean newUserGuide;
    /**
     * May be null; LoginPresenter then skips both ReYun reports, since they need userId, but the
     * login still completes.
     */
    private AccountVoBean accountVo;
    /**
     * May be null; LoginPresenter hands the view an empty FreeExtractEntity in its place, never
     * null.
     */
    private FreeExtractEntity mhLevelExtremeBoxMsgVo;
    /**
     * The session token the server issues at login; RetrofitManager sends it as the sToken header.
     */
    private String sToken;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getPromotionChannel() {
        return promotionChannel;
    }

    public void setPromotionChannel(String promotionChannel) {
        this.promotionChannel = promotionChannel;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public boolean isNewUserGuide() {
        return newUserGuide;
    }

    public void setNewUserGuide(boolean newUserGuide) {
        this.newUserGuide = newUserGuide;
    }

    public AccountVoBean getAccountVo() {
        return accountVo;
    }

    public void setAccountVo(AccountVoBean accountVo) {
        this.accountVo = accountVo;
    }

    public String getsToken() {
        return sToken;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public FreeExtractEntity getMhLevelExtremeBoxMsgVo() {
        return mhLevelExtremeBoxMsgVo;
    }

    public void setMhLevelExtremeBoxMsgVo(FreeExtractEntity mhLevelExtremeBoxMsgVo) {
        this.mhLevelExtremeBoxMsgVo = mhLevelExtremeBoxMsgVo;
    }

    /**
     * The user's bean account.
     */
    public static class AccountVoBean {

        /**
         * userId is what LoginPresenter sends to ReYun, turned into a string.
         */
        private int userId;
        private int fbCount;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFbCount() {
            return fbCount;
        }

        public void setFbCount(int fbCount) {
            this.fbCount = fbCount;
        }
    }
}
