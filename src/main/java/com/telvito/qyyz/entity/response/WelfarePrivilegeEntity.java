package com.telvito.qyyz.entity.response;

/**
 * A privilege of a member level: name, explanation, icon (grey when not owned), whether the user
 * owns it and whether it belongs to the user's current level.
 */
public class WelfarePrivilegeEntity {

    private String awardName;
    private String awardExplain;
    private String awardIcon;
    private String awardGraynessIcon;
    /**
     * The two flags are independent booleans, so all four combinations can arrive, e.g. owned but
     * not of the current level; both read false when unset.
     */
    private boolean myAward;
    private boolean thisLevelAward;

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardExplain() {
        return awardExplain;
    }

    public void setAwardExplain(String awardExplain) {
        this.awardExplain = awardExplain;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public void setAwardIcon(String awardIcon) {
        this.awardIcon = awardIcon;
    }

    public String getAwardGraynessIcon() {
        return awardGraynessIcon;
    }

    public void setAwardGraynessIcon(String awardGraynessIcon) {
        this.awardGraynessIcon = awardGraynessIcon;
    }

    public boolean isMyAward() {
        return myAward;
    }

    public void setMyAward(boolean myAward) {
        this.myAward = myAward;
    }

    public boolean isThisLevelAward() {
        return thisLevelAward;
    }

    public void setThisLevelAward(boolean thisLevelAward) {
        this.thisLevelAward = thisLevelAward;
    }
}
