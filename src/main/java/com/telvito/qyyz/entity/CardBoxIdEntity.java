package com.telvito.qyyz.entity;

/**
 * A repeat card the user holds for a box; cardType 1 is the "cong" card, any other type the "wan"
 * card.
 */
public class CardBoxIdEntity {

    private String cardId;
    /**
     * Defaults to 0 when the key is absent, which counts as the "wan" card because only 1 is
     * "cong".
     */
    private int cardType;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
