/*
 * Carries one string, keFuUrl, that stays null until its setter is called.
 */
package com.telvito.qyyz.entity;

public class ServerUrlEntity {


    private String keFuUrl;

    public String getKeFuUrl() {
        return keFuUrl;
    }

    public void setKeFuUrl(String keFuUrl) {
        this.keFuUrl = keFuUrl;
    }
}
