/*
 * instance is null until onCreate runs, so the appViewModel property cannot be read before then.
 * onCreate also registers AppManager, which then tracks activities.
 */
package com.garrilix.common.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/** The application. */
public class GarrilixApp extends Application {
    public static GarrilixApp instance;
    public final AppViewModel appViewModel = new AppViewModel();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }

    /** A debuggable build. */
    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
