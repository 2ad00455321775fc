package com.quatanix;

import android.app.Application;
import android.content.Context;

import app.interop.ModuleDefinitions;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;
import protect0.com.Protect;
import protect0.hidden.Hidden0;

/**
 * Application entry: it readies MMKV and starts Koin with the app's modules before any screen or
 * service runs.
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
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        initialize();
    }

    // MMKV first: the modules' singletons read and write it.
    @SuppressWarnings("unchecked")
    private final void initialize() {
        MMKV.initialize(this);
        List<Module> modules = new ArrayList<>();
        for (int kind = 0; kind <= 4; kind++) {
            modules.add(ModuleDSLKt.module(false, (Function1) new ModuleDefinitions(kind)));
        }
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(modules);
            return Unit.INSTANCE;
        });
    }

    // What onCreate started ends with the application (Robolectric ends each test's application so).
    @Override
    public void onTerminate() {
        DefaultContextExtKt.stopKoin();
        super.onTerminate();
    }
}
