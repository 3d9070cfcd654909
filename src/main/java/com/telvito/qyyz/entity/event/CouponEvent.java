package com.telvito.qyyz.entity.event;

/**
 * @Description : 优惠券事件
 */
public class CouponEvent {
}
