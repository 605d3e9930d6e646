/*
 * Declares the Dagger graph that fills ResetDeviceActivity's @Inject fields; its module takes the
 * view in its constructor, so a module instance must be supplied when the component is built.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.ResetDeviceModule;
import com.elvifen.module_add_device.view.ResetDeviceActivity;

import dagger.Component;

/** dagger-compiler makes DaggerResetDeviceComponent from this. */
@Component(modules = ResetDeviceModule.class)
public interface ResetDeviceComponent {
    void inject(ResetDeviceActivity activity);
}
