package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.ResetDeviceContract;

import dagger.Module;

/** Hands the ResetDevHuntActivity to ResetDevicePresenter as its view. */
@Module
public class ResetDevHuntModule extends ResetDeviceModule {
    public ResetDevHuntModule(ResetDeviceContract.View view) {
        super(view);
    }
}
