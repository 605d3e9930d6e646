/*
 * Checks the double-tap guard against Robolectric's controllable clock, starting from a last tap
 * time put in the past by reflection.
 */
package com.fenrofen.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickUtilTest {
    @Test
    public void onlyATapWithinHalfASecondOfTheLastAcceptedOneIsADoubleTap() {
        ReflectionHelpers.setStaticField(NoDoubleClickUtil.class, "lastClickTime", -500L);
        assertFalse(NoDoubleClickUtil.isDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(NoDoubleClickUtil.isDoubleClick());
        // This tap comes 600 ms after the accepted one; the rejected tap at 300 ms must not have
        // moved the guard's time, or this would count as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(NoDoubleClickUtil.isDoubleClick());
    }
}
