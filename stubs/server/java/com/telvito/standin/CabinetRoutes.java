/*
 * Server stand-in routes of the cabinet, delivery and order jobs: stored boxes and goods, selling, delivery, goods replacement, orders, logistics.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class CabinetRoutes {
    private CabinetRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("cabinet");
    }
}
