// Stand-in for the QiYu (Unicorn) SDK unread-count callback
// (com.qiyukf.unicorn.api.UnreadCountChangeListener); not the real SDK.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
