/*
 * Holds a category's id and name as two strings. The id stays text, and both getters return null
 * until they are set.
 */
package com.telvito.qyyz.entity.response;

/**
 * A top-level goods category (mall tab).
 */
public class MallListTypeEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
