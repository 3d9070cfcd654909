package com.telvito.qyyz.replacementGoods.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods the user can get by replacement (one page) and the count of the user's own goods usable for
 * it.
 */
public class MhMallReplacementGoodsVo {

    /**
     * Text as received; nothing here parses it, so a null or non-numeric count must be handled
     * where it is used.
     */
    private String myGoodsCount;
    private GoodsVoListPageDTO goodsVoListPage;

    public String getMyGoodsCount() {
        return myGoodsCount;
    }

    public void setMyGoodsCount(String myGoodsCount) {
        this.myGoodsCount = myGoodsCount;
    }

    public GoodsVoListPageDTO getGoodsVoListPage() {
        return goodsVoListPage;
    }

    public void setGoodsVoListPage(GoodsVoListPageDTO goodsVoListPage) {
        this.goodsVoListPage = goodsVoListPage;
    }

    /**
     * One page of replaceable goods.
     */
    public static class GoodsVoListPageDTO {

        /**
         * May hold null after deserializing; getData hides that from callers.
         */
        private List<DataDTO> data;

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * Never null: a missing list gives a new empty list.
         */
        public List<DataDTO> getData() {
            // A missing list gives a different new list on every call, so items added to it are
            // lost; use setData to keep them.
            return data == null ? new ArrayList<>() : data;
        }

        /**
         * A replaceable goods (goodsId, goodsName, icon, priceCash, needCount: how many own goods
         * it takes). Same fields as GoodReplacement.DataDTO, which it extends.
         */
        public static class DataDTO extends GoodReplacement.DataDTO {
        }
    }
}
