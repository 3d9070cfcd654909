package com.telvito.qyyz.entity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Extras of a push notification: event names the page to open, params is the JSON of the target box
 * (read back with getParams1).
 */
public class MessageEntity {

    /**
     * event and params are plain text as received; params is parsed only when getParams1 is
     * called.
     */
    private String event;
    private String params;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * The box described by params, or null when params is empty or not a box JSON.
     */
    public BoxEntity getParams1() {
        if (params == null || params.isEmpty()) return null;
        try {
            // Each call parses again and returns a new BoxEntity; nothing is cached.
            return new Gson().fromJson(params, BoxEntity.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
