package com.telvito.qyyz.entity;

/**
 * EventBus signal posted when a group booking push arrives; the room screen reloads on it. It
 * carries no data.
 */
public class GroupBusMessage {

    /**
     * Carries no state, so any instance is interchangeable with any other; subscribers match on
     * the type alone.
     */
    public GroupBusMessage() {
    }
}
