// Stand-in for the NetEase IM status-bar notification settings used by the QiYu SDK
// (com.qiyukf.nimlib.sdk.StatusBarNotificationConfig); not the real SDK. The app only creates it
// with its defaults.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
