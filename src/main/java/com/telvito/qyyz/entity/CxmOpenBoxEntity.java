/*
 * Carries the outcome of an open, with goodsList for what was won and cardList for the repeat
 * cards granted. Each is a nested bean with accessors. GoodsListDTO mixes server fields with
 * index, card, cong and wan, so a freshly built item has 0 and three false flags until they are
 * set. Both lists are stored and returned as given, and each stays null when not set.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Result of opening boxes: the goods won and the repeat cards granted with them.
 */
public class CxmOpenBoxEntity {

    /**
     * The getters return the stored lists themselves, so changes made by a caller are visible
     * through this object.
     */
    private List<GoodsListDTO> goodsList;
    private List<CardListDTO> cardList;

    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CardListDTO> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListDTO> cardList) {
        this.cardList = cardList;
    }

    /**
     * A repeat card granted by the open.
     */
    public static class CardListDTO {

        /**
         * Only the card id is carried; this result has no card type.
         */
        private String cardId;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }

    /**
     * One goods won. index 1 marks a card placeholder the screen adds itself; card, cong and wan
     * are screen state.
     */
    public static class GoodsListDTO {

        private String orderId;
        private String goodsId;
        private String goodsName;
        private String icon;
        /**
         * The price is server text, so parse it before comparing or summing.
         */
        private String priceCash;
        private String rankName;
        private String rankIcon;
        /**
         * Stays 0 unless set; 1 is the placeholder mark.
         */
        private int index;
        /**
         * These three flags start false on every new item and are independent of one another.
         */
        private boolean card;
        private boolean cong;
        private boolean wan;

        /**
         * Leaves the text fields null, index at 0 and all three flags false.
         */
        public GoodsListDTO() {
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public String getRankIcon() {
            return rankIcon;
        }

        public void setRankIcon(String rankIcon) {
            this.rankIcon = rankIcon;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isCard() {
            return card;
        }

        public void setCard(boolean card) {
            this.card = card;
        }

        public boolean isCong() {
            return cong;
        }

        public void setCong(boolean cong) {
            this.cong = cong;
        }

        public boolean isWan() {
            return wan;
        }

        public void setWan(boolean wan) {
            this.wan = wan;
        }
    }
}
