package com.telvito.qyyz.entity.response;

/**
 * A province, city or district of the address picker; its id is the parent id of the next level.
 */
public class AreaEntity {

    /**
     * A province's id is the parent id used to load its cities, and a city's id its districts;
     * code is a separate value.
     */
    private int id;
    private int code;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
