package com.telvito.qyyz.entity;

/**
 * One award tier of a group booking: the people count needed and the award text. The picker's first
 * placeholder row is built locally with the no-arg constructor.
 */
public class GroupAwardListEntity {

    private String id;
    /**
     * userCount is text, so parse it before comparing or sorting tiers; as text "10" sorts before
     * "9".
     */
    private String userCount;
    private String awardContent;

    /**
     * Every field stays null, so whatever renders the placeholder row must not depend on them.
     */
    public GroupAwardListEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getAwardContent() {
        return awardContent;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }
}
