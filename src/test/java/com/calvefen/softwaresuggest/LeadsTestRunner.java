package com.calvefen.softwaresuggest;

import java.io.IOException;

import leadserver.LeadsServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Starts the leads server stand-in once per JVM on a free loopback port and points the app at it,
 * before any sandbox loads Utility. android-all carries old org.apache.http classes that the
 * sandbox would prefer over httpclient 4.5, so the class path supplies that package; the stand-in
 * stays outside the sandbox too, so every test class sees the one running server.
 */
public class LeadsTestRunner extends RobolectricTestRunner {

    public LeadsTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            System.setProperty("leadhub.api.url", LeadsServer.start(0).url());
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquirePackage("leadserver")
                .build();
    }
}
