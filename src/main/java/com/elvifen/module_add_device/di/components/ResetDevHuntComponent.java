/*
 * Declares the Dagger graph that fills ResetDevHuntActivity's @Inject fields; its module takes the
 * view in its constructor, so a module instance must be supplied when the component is built.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.ResetDevHuntModule;
import com.elvifen.module_add_device.view.ResetDevHuntActivity;

import dagger.Component;

/** dagger-compiler makes DaggerResetDevHuntComponent from this. */
@Component(modules = ResetDevHuntModule.class)
public interface ResetDevHuntComponent {
    void inject(ResetDevHuntActivity activity);
}
