// Stand-in for the QiYu (Unicorn) SDK consult source (com.qiyukf.unicorn.api.ConsultSource): where
// a customer-service conversation was started from. Not the real SDK.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
