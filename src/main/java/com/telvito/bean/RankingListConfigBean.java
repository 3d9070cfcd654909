/*
 * Holds the id, rank type and two picture values for one ranking configuration. All are strings,
 * stored and returned unchanged.
 */
package com.telvito.bean;

public class RankingListConfigBean {

    private String id;
    /**
     * Plain text. No method here maps it to a fixed set or validates it, so any value passes
     * through.
     */
    private String rankType;
    private String rankAwardPicture;
    private String rankExplainPicture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getRankAwardPicture() {
        return rankAwardPicture;
    }

    public void setRankAwardPicture(String rankAwardPicture) {
        this.rankAwardPicture = rankAwardPicture;
    }

    public String getRankExplainPicture() {
        return rankExplainPicture;
    }

    public void setRankExplainPicture(String rankExplainPicture) {
        this.rankExplainPicture = rankExplainPicture;
    }
}
