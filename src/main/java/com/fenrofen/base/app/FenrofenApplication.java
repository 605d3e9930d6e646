/*
 * The application: keeps itself as the app-wide context and initialises Fresco (the guide and
 * loading images) and ARouter (the route-based screens).
 */
package com.fenrofen.base.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;

public class FenrofenApplication extends Application {
    private static FenrofenApplication instance;

    public static FenrofenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        ARouter.init(this);
    }
}
