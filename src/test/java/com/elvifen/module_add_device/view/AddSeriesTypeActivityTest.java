/*
 * Checks that the application singleton is the Robolectric application, and that
 * AddSeriesTypeActivity shows its bound views with title pointing to tv_title. It then checks that
 * pause, stop and destroy set the view fields back to null.
 */
package com.elvifen.module_add_device.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrofen.base.app.FenrofenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddSeriesTypeActivityTest {
    @Test
    public void launcherShowsItsBoundScreenAndUnbindsOnDestroy() {
        assertSame(FenrofenApplication.getInstance(), RuntimeEnvironment.getApplication());
        ActivityController<AddSeriesTypeActivity> controller =
                Robolectric.buildActivity(AddSeriesTypeActivity.class).setup();
        AddSeriesTypeActivity activity = controller.get();
        assertTrue(activity.rv_devices.isShown());
        assertTrue(activity.tv_add_manual_add.isShown());
        assertSame(activity.tv_title, activity.title);
        // The full lifecycle must run so that destroy is reached, where the view fields are
        // expected to be cleared.
        controller.pause().stop().destroy();
        assertNull(activity.rv_devices);
        assertNull(activity.iv_search);
        assertNull(activity.title);
    }
}
