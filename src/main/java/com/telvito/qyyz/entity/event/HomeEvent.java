/*
 * Event that pairs a home-screen popup kind with an outcome state. The constructor is the only
 * place that sets the two ints, and the two getters read them back unchanged. The nested
 * annotations list the accepted constants but are dropped at compile time, so nothing checks the
 * ints at runtime.
 */
package com.telvito.qyyz.entity.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeEvent {

    /**
     * 类型
     */
    private @Type
    int type;

    /**
     * 状态
     */
    private @State
    int state;

    /**
     * Stores both values as given, so an int outside the listed constants is accepted unchanged.
     */
    public HomeEvent(@Type int type, @State int state) {
        this.type = type;
        this.state = state;
    }

    public @State
    int getState() {
        return state;
    }

    public @Type
    int getType() {
        return type;
    }

    /**
     * 状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

        // 请求错误
        int REQUEST_ERROR = 1;
        // 服务已关闭
        int SERVICE_DISABLE = 0;
        // 已弹出过（本次）
        int ALREADY_POP = 2;
        // 取消弹出
        int CANCEL_POP = 3;
        //功能关闭
        int FUNCTION_CLOSE = 4;
        //首页自动弹窗列表结束
        int HOME_AUTO_DIALOG_LIST_END = 5;

        /**
         * 联动中断刷新数据
         */
        int LINKAGE_INTERRUPT_REFRESH_DATA = 6;
    }

    /**
     * Type and State number their constants separately and the ranges overlap, so 0 means
     * APP_UPDATE as a type but SERVICE_DISABLE as a state; compare each field only against its own
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * App更新类型
         */
        int APP_UPDATE = 0;
        /**
         * 系统公告
         */
        int SYSTEM_NOTICE = 1;
        /**
         * 新手礼包
         */
        int NEW_PLAYER_GIFT = 2;
        /**
         * 优惠券
         */
        int COUPON = 3;
        /**
         * 重新抽卡
         */
        int ANEW_DRAW_CARD = 4;
        /**
         * 全返活动
         */
        int ALL_MONEY_RETURN = 5;
        /**
         * 优惠券【未】自动弹出
         */
        int COUPON_NO_AUTO = 6;
        /**
         * 补签卡【未】自动弹出
         */
        int CARD_NO_AUTO = 7;
        /**
         * 微信福利办公众号二维码
         */
        int WX_WELFARE_OFFICE_QRCODE = 8;
        /**
         * 首页自动弹窗列表
         */
        int HOME_AUTO_DIALOG_LIST = 9;

        /**
         * 联动中断，是否需要刷新数据
         */
        int LINKAGE_INTERRUPT = 10;

        /**
         * 天降红包
         */
        int RED_RAIN = 11;
    }
}
