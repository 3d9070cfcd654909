/*
 * Groups card and goods lists into a before half and an after half. Each half is a nested class of
 * the same shape, using CxmOpenBoxEntity's CardListDTO and GoodsListDTO item types. The nested
 * getters never return null. The outer getters return before and after as stored, so those can be
 * null.
 */
package com.telvito.qyyz.entity;

import java.util.ArrayList;
import java.util.List;

public class CxmRepeatGoodsEntity {
    private AfterDTO after;
    private BeforeDTO before;

    /**
     * Can return null when the after part was never set; only the nested list getters supply
     * defaults.
     */
    public AfterDTO getAfter() {
        return after;
    }

    public void setAfter(AfterDTO after) {
        this.after = after;
    }

    public BeforeDTO getBefore() {
        return before;
    }

    public void setBefore(BeforeDTO before) {
        this.before = before;
    }

    public static class AfterDTO {
        private List<CxmOpenBoxEntity.CardListDTO> cardList;
        private List<CxmOpenBoxEntity.GoodsListDTO> goodsList;

        public List<CxmOpenBoxEntity.CardListDTO> getCardList() {
            // The empty list returned for a null field is new and is not stored. Items added to it
            // are lost, and the next call returns another empty list.
            if (cardList == null) {
                return new ArrayList<>();
            }
            return cardList;
        }

        public void setCardList(List<CxmOpenBoxEntity.CardListDTO> cardList) {
            this.cardList = cardList;
        }

        public List<CxmOpenBoxEntity.GoodsListDTO> getGoodsList() {
            // Uses the same rule as getCardList: a new, unstored empty list when goodsList is
            // null.
            if (goodsList == null) {
                return new ArrayList<>();
            }
            return goodsList;
        }

        public void setGoodsList(List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * Mirrors AfterDTO field for field, with the same null-to-empty-list getters.
     */
    public static class BeforeDTO {
        private List<CxmOpenBoxEntity.CardListDTO> cardList;
        private List<CxmOpenBoxEntity.GoodsListDTO> goodsList;

        public List<CxmOpenBoxEntity.CardListDTO> getCardList() {
            if (cardList == null) {
                return new ArrayList<>();
            }
            return cardList;
        }

        public void setCardList(List<CxmOpenBoxEntity.CardListDTO> cardList) {
            this.cardList = cardList;
        }

        public List<CxmOpenBoxEntity.GoodsListDTO> getGoodsList() {
            if (goodsList == null) {
                return new ArrayList<>();
            }
            return goodsList;
        }

        public void setGoodsList(List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
