// Stand-in for the QiYu (Unicorn) SDK chat-screen look (com.qiyukf.unicorn.api.UICustomization);
// not the real SDK, only the fields the app sets.
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** Avatar uri of the service side. */
    public String leftAvatar;
    /** Avatar uri of the user. */
    public String rightAvatar;
    public boolean titleCenter;
    /** Color resource id of the buttons. */
    public int buttonBackgroundColorList;
}
