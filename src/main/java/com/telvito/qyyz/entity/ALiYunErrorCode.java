/*
 * Turns an error code string from the one-click login flow into the Chinese message shown to the
 * user. Several codes share one message, some map to an empty string, and any code not listed
 * falls to a generic failure message.
 */
package com.telvito.qyyz.entity;

public class ALiYunErrorCode {

    /**
     * A null code throws a NullPointerException, because a switch on a String calls its hashCode.
     * For example, "600011" and "103101" both give the retry message, while "999999" reaches the
     * default.
     */
    public static String getErrorMessage(String code){
        String msg ="";
        switch (code){

            case "600009":
                msg = "未检测到手机卡、请使用其它登录方式";
                break;

            case "200048":
                msg = "未检测到手机卡、请使用其它登录方式";
                break;

            case "600007":
                msg = "未检测到手机卡、请使用其它登录方式";
                break;


            case "600011":
                msg = "验证失效，请重试";
                break;


            case "103101":
                msg = "验证失效，请重试";
                break;

            // Codes 700000 to 700004 and 80800 return an empty string, which differs from the
            // default message.
            case "700000":
                msg = "";
                break;

            case "700001":
                msg = "";
                break;

            case "700002":
                msg = "";
                break;

            case "700003":
                msg = "";
                break;

            case "700004":
                msg = "";
                break;

            case "200020":
                msg = "取消登录";
                break;

            case "104201":
                msg = "验证失效，请重试";
                break;


            case "102507":
                msg = "验证失效，请重试";
                break;


            case "103911":
                msg = "请求过于频繁，请稍后重试或用其它登录方式";
                break;


            case "103902":
                msg = "请求过于频繁，请稍后重试或用其它登录方式";
                break;

            case "80800":
                msg = "";

                break;

            default:
                msg = "一键登录失败,请使用其它登录方式";
                break;
        }
        return msg;
    }

}
