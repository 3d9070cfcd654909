/*
 * Empty event type with no fields or methods, so an instance carries no data and can only act as a
 * marker.
 */
package com.telvito.qyyz.entity.event;

public class DailyActivityEvent {
}
