/*
 * Server stand-in routes of the mall jobs: goods types and pages, search, goods detail, buying or exchanging goods, wish pool, flash sale.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class MallRoutes {
    private MallRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("mall");
    }
}
