// Stand-in for the Aliyun one-click sign-in SDK custom-layout config
// (com.mobile.auth.gatewayauth.AuthRegisterXmlConfig); not the real SDK. The app only passes null.
package com.mobile.auth.gatewayauth;

public class AuthRegisterXmlConfig {
}
