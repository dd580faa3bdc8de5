package com.garrilix.common.app;

import android.app.Application;

/** The application. */
public class GarrilixApp extends Application {
    public static GarrilixApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }
}
