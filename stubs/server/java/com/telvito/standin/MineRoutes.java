/*
 * Server stand-in routes of the mine tab and support jobs: user data, settings, addresses, coupons, card pack, favourites, notices, help, feedback.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("mine");
    }
}
