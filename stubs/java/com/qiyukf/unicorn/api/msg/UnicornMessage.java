// Stand-in for the QiYu (Unicorn) SDK message type (com.qiyukf.unicorn.api.msg.UnicornMessage);
// not the real SDK. The stand-in never receives messages, so nothing implements it here.
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {
    /** JSON attachment of a custom message, or null. */
    String getAttachStr();

    String getContent();

    /** Time in milliseconds. */
    long getTime();
}
