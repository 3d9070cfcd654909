/*
 * Java serialization of this class only succeeds because every type it reaches, GiftEntity and its
 * GoodsVosBean, also implements Serializable, and the List values held must be serializable
 * implementations too. Adding a field of a non-Serializable type would make writing it out fail.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * System configuration: product rule, agreements (buyer, privacy ys, cancellation zx; HTML or URL),
 * the service hot line and the box levels. Cached with ACache, so it is Serializable.
 */
public class ConfigEntity implements Serializable {

    private String rule;
    private String buyerAgreement;
    private String ysAgreement;
    private String zxAgreement;
    private String hotLine;
    /**
     * The same level type CaseEntity uses; reads null until set, and the getter returns the list
     * itself.
     */
    private List<GiftEntity> levelList;

    public ConfigEntity() {
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getBuyerAgreement() {
        return buyerAgreement;
    }

    public void setBuyerAgreement(String buyerAgreement) {
        this.buyerAgreement = buyerAgreement;
    }

    public String getYsAgreement() {
        return ysAgreement;
    }

    public void setYsAgreement(String ysAgreement) {
        this.ysAgreement = ysAgreement;
    }

    public String getZxAgreement() {
        return zxAgreement;
    }

    public void setZxAgreement(String zxAgreement) {
        this.zxAgreement = zxAgreement;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }
}
