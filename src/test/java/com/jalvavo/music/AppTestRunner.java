package com.jalvavo.music;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import localserver.LocalServers;

/**
 * The host's part for every Robolectric test and the launcher: the replacement servers run on this machine and the
 * app's base URLs point at them; io.objectbox stays outside the sandboxes, since its native library can be loaded
 * into one class loader only.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> test) throws InitializationError {
        super(test);
        // As on a device, Retrofit hands its answers to the main looper (it tells Android by the VM's name).
        System.setProperty("java.vm.name", "Dalvik");
        LocalServers.Urls urls = LocalServers.start();
        System.setProperty("app.api.url", urls.api);
        System.setProperty("app.soundcloud.url", urls.soundCloud);
        System.setProperty("app.youtube.url", urls.youTube);
        System.setProperty("app.lastfm.url", urls.lastFm);
        System.setProperty("adsdk.configUrl", urls.adConfig);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox").doNotAcquirePackage("localserver").build();
    }

    /**
     * Each test starts MusicApplication anew in one process: LeakCanary lets itself be installed once per process, and
     * the default EventBus would still deliver events to the screens of earlier tests. As the system does when the
     * app's process starts, the manifest's providers are created before the application's onCreate.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        clearStatic(sandbox, "com.squareup.leakcanary.internal.LeakCanaryInternals", "installedRefWatcher");
        clearStatic(sandbox, "de.greenrobot.event.EventBus", "defaultInstance");
        TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void clearStatic(Sandbox sandbox, String className, String fieldName) throws Exception {
        Field field = sandbox.getRobolectricClassLoader().loadClass(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }
}
