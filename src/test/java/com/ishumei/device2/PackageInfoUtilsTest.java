/*
 * Checks that the debuggable check answers 0, not an exception, while the shared app context is
 * unset.
 */
package com.ishumei.device2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ishumei.device.FetchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageInfoUtilsTest {
    @Test
    public void debuggableCheckBeforeTheContextIsSetAnswersZeroLikeItsSiblings() {
        Context set = FetchTask.appContext;
        FetchTask.appContext = null;
        try {
            assertEquals(0, PackageInfoUtils.isDebuggable());
        } finally {
            // Restores the static context even when the assertion fails, so later tests still find
            // it.
            FetchTask.appContext = set;
        }
    }
}
