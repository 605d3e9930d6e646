package com.elvifen.module_add_device.contract;

import android.os.Bundle;

/** The NVR search results screen; showToast and intoNextStep come from BaseActivity. */
public interface AddNvrResultContract {
    interface View {
        void goBackHome();

        void onRefreshComplete();

        void showToast(String message);

        void intoNextStep(Class<?> cls, Bundle bundle, int requestCode);
    }
}
