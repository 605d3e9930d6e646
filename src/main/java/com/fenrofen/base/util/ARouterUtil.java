package com.fenrofen.base.util;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the screens that are reached by route path rather than by class. */
public class ARouterUtil {
    public static void goActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void goActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }
}
