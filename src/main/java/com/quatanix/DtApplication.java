package com.quatanix;

import android.app.Application;
import android.content.Context;

import protect0.com.Protect;
import protect0.hidden.Hidden0;

/**
 * Application entry whose lifecycle methods are implemented in native code.
 */
public final class DtApplication extends Application {
    public static final int version;

    static {
        version = 0;
        // Native methods must be registered before any of them is called, so this runs in the
        // static initializer.
        Protect.registerNativesForClass(16, DtApplication.class);
        Hidden0.special_clinit_16_00(DtApplication.class);
    }

    @Override
    public final native void attachBaseContext(Context base);

    @Override
    public final native void onCreate();

    private final native void initialize();

}
