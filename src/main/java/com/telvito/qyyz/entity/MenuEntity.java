package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A goods category of the menu page with its sub categories (sunTypes). Saved locally with LitePal
 * as a cache: the saved row keeps name and the sub categories as JSON (json), which getSunTypes
 * reads back. index (0 category row, 1 the empty row closing the list), select and selectInt are
 * screen state and are neither stored nor exchanged.
 */
public class MenuEntity extends LitePalSupport implements MultiItemEntity {

    private String name;
    private String json;
    /**
     * Set from the network answer; on a row loaded from the cache it stays null until getSunTypes
     * parses json.
     */
    private List<SunTypesBean> sunTypes;
    /**
     * transient keeps these three out of JSON and the cache table; dropping it would turn screen
     * state into stored columns and JSON keys.
     */
    private transient int index;
    private transient boolean select;
    private transient int selectInt;

    public MenuEntity() {
    }

    /**
     * Builds a row carrying only its view type, such as the empty closing row with index 1.
     */
    public MenuEntity(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setSunTypes(List<SunTypesBean> sunTypes) {
        this.sunTypes = sunTypes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectInt() {
        return selectInt;
    }

    public void setSelectInt(int selectInt) {
        this.selectInt = selectInt;
    }

    @Override
    public int getItemType() {
        // The multi-type adapter picks the row layout from this value, so index doubles as the
        // view type.
        return index;
    }

    /**
     * The sub categories; for a row read back from the local cache they are parsed from json.
     */
    public List<SunTypesBean> getSunTypes() {
        // Parsed at most once: after a successful parse, a later setJson no longer changes what
        // this returns.
        if (sunTypes == null && json != null && !json.isEmpty()) {
            try {
                // The anonymous TypeToken keeps the element type, so the items come back as
                // SunTypesBean rather than generic maps.
                sunTypes = new Gson().fromJson(json, new TypeToken<List<SunTypesBean>>() {
                }.getType());
            } catch (JsonParseException e) {
                // Bad JSON yields null instead of an exception, and the parse is tried again on
                // the next call.
                sunTypes = null;
            }
        }
        return sunTypes;
    }

    /**
     * A sub category: id opens its goods list.
     */
    public static class SunTypesBean {

        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
