/*
 * Server stand-in routes of the box jobs: box detail, open count, order confirmation and payment, opening a bought box, first-order cash-back.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class BoxRoutes {
    private BoxRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("boxes");
    }
}
