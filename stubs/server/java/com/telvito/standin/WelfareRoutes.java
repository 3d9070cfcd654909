/*
 * Server stand-in routes of the welfare jobs: sign-in, welfare and member centre, daily tasks, redeeming coins, sharing for a gift.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class WelfareRoutes {
    private WelfareRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("welfare");
    }
}
