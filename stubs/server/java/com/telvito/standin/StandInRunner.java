/*
 * Part of the server stand-in (see ServerStandIn): the Robolectric runner of the start and the
 * tests. It starts one stand-in for the JVM and points RetrofitManager at it (system property
 * qyyz.api.baseUrl), and the app's network pings at this machine (qyyz.ping.ip), before
 * Robolectric creates the app, and keeps this package out of the sandbox so the start and the
 * tests reach that same stand-in.
 */
package com.telvito.standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

public class StandInRunner extends RobolectricTestRunner {
    private static ServerStandIn server;

    public StandInRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /**
     * The stand-in of this JVM, started on first use.
     */
    public static synchronized ServerStandIn server() {
        if (server == null) {
            try {
                server = ServerStandIn.start();
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in", e);
            }
            System.setProperty("qyyz.api.baseUrl", server.baseUrl());
            System.setProperty("qyyz.ping.ip", "127.0.0.1");
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.telvito.standin")
                .build();
    }
}
