package com.telvito.qyyz.entity;

/**
 * One entry of the user data handed to the Qiyu customer service SDK (serialised as a JSON array):
 * key, value and, when given, whether the agent sees the value hidden.
 */
public class QiYuEntity {

    private String key;
    private String value;
    /**
     * Boolean, not boolean: with the two-argument constructor it stays null, and a default Gson
     * then leaves the key out of the JSON.
     */
    private Boolean hidden;

    public QiYuEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public QiYuEntity(String key, String value, boolean hidden) {
        this(key, value);
        this.hidden = hidden;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }
}
