/*
 * Empty classes whose types alone mark a login or a logoff.
 */
package com.telvito.qyyz.utils;

public class EventObject {
    public static class onLogin {

    }

    public static class onLogOff {

    }

}
