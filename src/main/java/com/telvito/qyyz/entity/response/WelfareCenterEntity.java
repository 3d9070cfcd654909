/*
 * Gathers the data for a welfare-center view: the user's login name and avatar, spending totals,
 * current level name, id, logo and card, a rule image, the current level's privilege entries and
 * the full list of level configurations. Most fields have a getter and a setter, but sumPayMoney
 * and both lists have only getters in this class.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * 福利中心实体类
 */
public class WelfareCenterEntity {

    private String levelRuleImage;
    private String loginName;
    private String levelCard;
    /**
     * Held as text, with no setter declared for it in this class.
     */
    private String sumPayMoney;  //消费总金额
    /**
     * An Integer rather than an int, so it can be null when no next-level amount is given;
     * unboxing it into an int would then throw NullPointerException.
     */
    private Integer nextLevelPayMoney; //下一等级消费金额
    private String thisLevelName; //当前级别
    private String headerUrl; //头像
    private String levelLogo;//等级图标

    /**
     * An int, so it defaults to 0 when unset, while nextLevelPayMoney defaults to null.
     */
    private int thisLevelId;  //当前会员等级id

    private List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList; //权益项
    private List<WelfareLevelConfigEntity> mhLevelList;  //所有配置

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getLevelRuleImage() {
        return levelRuleImage;
    }

    public void setLevelRuleImage(String levelRuleImage) {
        this.levelRuleImage = levelRuleImage;
    }

    public String getLevelCard() {
        return levelCard;
    }

    public void setLevelCard(String levelCard) {
        this.levelCard = levelCard;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object's
     * state; the same holds for getMhLevelList.
     */
    public List<WelfarePrivilegeEntity> getMhLevelConfigAwardVoList() {
        return mhLevelConfigAwardVoList;
    }

    public List<WelfareLevelConfigEntity> getMhLevelList() {
        return mhLevelList;
    }

    public Integer getNextLevelPayMoney() {
        return nextLevelPayMoney;
    }

    public void setNextLevelPayMoney(Integer nextLevelPayMoney) {
        this.nextLevelPayMoney = nextLevelPayMoney;
    }

    public String getSumPayMoney() {
        return sumPayMoney;
    }

    public String getThisLevelName() {
        return thisLevelName;
    }

    public void setThisLevelName(String thisLevelName) {
        this.thisLevelName = thisLevelName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public int getThisLevelId() {
        return thisLevelId;
    }

    public void setThisLevelId(int thisLevelId) {
        this.thisLevelId = thisLevelId;
    }
}
