// Stand-in for the Reyun TrackingIO init settings (com.reyun.tracking.sdk.InitParameters); not the
// real SDK, only the fields the app sets.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}
