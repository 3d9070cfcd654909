// Stand-in for the QiYu (Unicorn) SDK input-bar icons
// (com.qiyukf.unicorn.api.customization.input.InputPanelOptions); not the real SDK, only the
// fields the app sets.
package com.qiyukf.unicorn.api.customization.input;

public class InputPanelOptions {
    public int voiceIconResId;
    public int emojiIconResId;
    public int photoIconResId;
    public int moreIconResId;
}
