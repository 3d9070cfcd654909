/*
 * Wraps a single boolean, openSwitch, which reads false until setOpenSwitch stores true.
 */
package com.telvito.qyyz.entity;

public class SwitchReYunEntity {

    private boolean openSwitch;

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public void setOpenSwitch(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }
}
