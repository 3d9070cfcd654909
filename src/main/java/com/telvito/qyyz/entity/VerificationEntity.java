package com.telvito.qyyz.entity;

/**
 * The result JSON Alipay returns after an app payment; code "10000" means paid.
 */
public class VerificationEntity {

    /**
     * The snake_case name matches the key in Alipay's result JSON.
     */
    private AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseDTO getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    /**
     * Body of the Alipay answer.
     */
    public static class AlipayTradeAppPayResponseDTO {

        /**
         * code is text, so compare with "10000".equals(code), not as a number; it is null when
         * absent.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
