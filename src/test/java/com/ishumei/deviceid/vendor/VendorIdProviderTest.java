/*
 * Tests the vendor id providers under Robolectric. One reads the id from a content provider's
 * cursor; two bind to a service and must give up with an empty id when no connection arrives.
 */
package com.ishumei.deviceid.vendor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Collections;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VendorIdProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cursorProviderReadsTheIdFromTheFirstColumn() {
        // the provider's answer for the blank (hidden) address, its id column named by the blank column name
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(""));
        cursor.setResults(new Object[][]{{"vendor-id"}});
        shadowOf(app.getContentResolver()).setCursor(Uri.parse(""), cursor);
        // The cursor has one row and one column, so the expected id is the value of that single
        // cell.
        assertEquals("vendor-id", new CursorIdProvider(app).load());
    }

    @Test
    public void bindingThatIsNeverAnsweredEndsTheLoadWithAnEmptyId() throws Exception {
        // nothing idles the main looper here, so the bound service never connects
        for (TimedIdProvider provider : new TimedIdProvider[]{new ServiceBinderIdProvider(app), new BoundServiceIdProvider(app)}) {
            // The load runs on its own thread and get waits at most 5 seconds, so a provider
            // without a working time limit fails the test with a TimeoutException instead of
            // hanging it.
            FutureTask<String> load = new FutureTask<>(provider::load);
            new Thread(load).start();
            assertEquals("", load.get(5, TimeUnit.SECONDS));
        }
    }
}
