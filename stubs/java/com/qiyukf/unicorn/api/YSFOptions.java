// Stand-in for the QiYu (Unicorn) SDK options holder (com.qiyukf.unicorn.api.YSFOptions); not the
// real SDK, only the fields the app sets.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;

public class YSFOptions {
    public boolean isPullMessageFromServer;
    public InputPanelOptions inputPanelOptions;
    public UICustomization uiCustomization;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
