/*
 * Dagger module that holds the view given at construction and returns that same instance wherever
 * AddNvrResultContract.View is needed, such as AddNvrResultPresenter's @Inject constructor.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.AddNvrResultContract;

import dagger.Module;
import dagger.Provides;

/** Hands the AddNvrResultActivity to AddNvrResultPresenter as its view. */
@Module
public class AddNvrResultModule {
    private final AddNvrResultContract.View view;

    public AddNvrResultModule(AddNvrResultContract.View view) {
        this.view = view;
    }

    @Provides
    AddNvrResultContract.View provideView() {
        return view;
    }
}
