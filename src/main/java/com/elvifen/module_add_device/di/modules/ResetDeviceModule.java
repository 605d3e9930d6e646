/*
 * Dagger module that returns the view passed in at construction for ResetDeviceContract.View;
 * ResetDevHuntModule reuses this provider by subclassing it with the same constructor argument.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.ResetDeviceContract;

import dagger.Module;
import dagger.Provides;

/** Hands a reset-guide screen to ResetDevicePresenter as its view. */
@Module
public class ResetDeviceModule {
    private final ResetDeviceContract.View view;

    public ResetDeviceModule(ResetDeviceContract.View view) {
        this.view = view;
    }

    @Provides
    ResetDeviceContract.View provideView() {
        return view;
    }
}
