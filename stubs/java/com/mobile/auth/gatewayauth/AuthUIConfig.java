// Stand-in for the Aliyun one-click sign-in SDK page look (com.mobile.auth.gatewayauth.AuthUIConfig);
// not the real SDK. The stand-in shows no authorisation page, so the values are only kept.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private final String navText;
    private final String logBtnText;
    private final String privacyOneName;
    private final String privacyOneUrl;

    private AuthUIConfig(Builder builder) {
        navText = builder.navText;
        logBtnText = builder.logBtnText;
        privacyOneName = builder.privacyOneName;
        privacyOneUrl = builder.privacyOneUrl;
    }

    public String getNavText() {
        return navText;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public String getPrivacyOneName() {
        return privacyOneName;
    }

    public String getPrivacyOneUrl() {
        return privacyOneUrl;
    }

    public static class Builder {
        private String navText;
        private String logBtnText;
        private String privacyOneName;
        private String privacyOneUrl;

        /** Title of the page. */
        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        /** Text of the sign-in button. */
        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        /** First agreement shown on the page: its name and url. */
        public Builder setAppPrivacyOne(String name, String url) {
            this.privacyOneName = name;
            this.privacyOneUrl = url;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
