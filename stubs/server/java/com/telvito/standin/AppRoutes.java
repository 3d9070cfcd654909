/*
 * Server stand-in routes of the app-level jobs: update check, push, resource files.
 * Part of the server stand-in (see ServerStandIn).
 */
package com.telvito.standin;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(ServerStandIn s) {
        s.seed("app");
    }
}
