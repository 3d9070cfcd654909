/*
 * Server stand-in routes of the games, ranking and group-buy jobs: lucky roulette, flip card, ranking list, starry sky, group hall, groups.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class GameRoutes {
    private GameRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("games");
    }
}
