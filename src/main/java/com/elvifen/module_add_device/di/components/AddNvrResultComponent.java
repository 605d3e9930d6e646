/*
 * Declares the Dagger component whose inject fills AddNvrResultActivity from AddNvrResultModule.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.AddNvrResultModule;
import com.elvifen.module_add_device.view.AddNvrResultActivity;

import dagger.Component;

/** dagger-compiler makes DaggerAddNvrResultComponent from this. */
@Component(modules = AddNvrResultModule.class)
public interface AddNvrResultComponent {
    void inject(AddNvrResultActivity activity);
}
