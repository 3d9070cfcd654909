/*
 * Holds an image string and a box id together; the getters and setters do no checks, so the image
 * stays null until it is set.
 */
package com.telvito.qyyz.entity;

public class AllMoneyReturnEntity {
    private String fullReturnImage;
    private int fullReturnBoxId;

    public String getFullReturnImage() {
        return fullReturnImage;
    }

    public void setFullReturnImage(String fullReturnImage) {
        this.fullReturnImage = fullReturnImage;
    }

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public void setFullReturnBoxId(int fullReturnBoxId) {
        this.fullReturnBoxId = fullReturnBoxId;
    }
}
