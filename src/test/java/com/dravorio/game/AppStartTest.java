/*
 * Checks that starting App under Robolectric leaves a trace of each start step: the stored start
 * flag, SdkBridge initialized with the App as context, both ScheduledChecker handlers holding
 * work, AppFlow's start event reported, and SmAntiFraud's option filled from string resources. The
 * last two happen off the test thread, so the test polls for them up to 200 times at 50 ms, about
 * 10 seconds each, before asserting.
 */
package com.dravorio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ads.mediation.bridge.SdkBridge;
import app.adservice.ScheduledChecker;
import backend.BackendServer;
import com.bytedance.applog.AppLog;
import com.dravorio.superball.R;
import com.dravorio.ywth.analytics.dao.DbManager;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(application = App.class)
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() throws Exception {
        // The backend starts before Robolectric builds App for the test method.
        BackendServer.start();
        // set by an earlier test class's SDK start: only this start's option counts below
        SmAntiFraud.option = null;
    }

    @Test
    public void appStartLeavesEachStepBehind() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // BaseApplication.onCreate: the start flag stored, the ad SDK up with the placement ids, the scheduler posted
        assertEquals(0, MMKV.defaultMMKV().decodeInt("", -1));
        assertTrue(SdkBridge.INSTANCE.isInitialized());
        assertSame(app, SdkBridge.INSTANCE.getAppContext());
        assertTrue(ScheduledChecker.INSTANCE.getPollHandler().hasMessagesOrCallbacks());
        assertTrue(ScheduledChecker.INSTANCE.getDailyHandler().hasMessagesOrCallbacks());
        // App.onCreate: AppFlow.start's event is in the report queue (stored, or sent once the queue was flushed)
        for (int i = 0; i < 200 && !startReported(); i++) Thread.sleep(50);
        assertTrue(startReported());
        // ... and Initializer hands the anti-fraud SDK its option from the string resources, on its own thread
        for (int i = 0; i < 200 && SmAntiFraud.option == null; i++) Thread.sleep(50);
        assertEquals(app.getString(R.string.sdk_init_primary), SmAntiFraud.option.getOrganization());
        assertEquals(app.getString(R.string.sdk_init_secondary), SmAntiFraud.option.getAppId());
    }

    /**
     * Returns true if the start event is either in AppLog's in-memory list or among the records
     * stored in the database. The records are read on a separate thread and joined, so the call
     * still returns with the full list.
     */
    private static boolean startReported() throws InterruptedException {
        List<String> stored = new ArrayList<>();
        Thread reader = new Thread(() -> DbManager.getInstance().recordDao().getAll().forEach(r -> stored.add(r.getRecordBeanJson())));
        reader.start();
        reader.join();
        // AppLog.EVENTS is locked while streamed, so an event added from another thread cannot
        // change it mid-scan.
        synchronized (AppLog.EVENTS) {
            if (AppLog.EVENTS.stream().anyMatch(e -> e.name.isEmpty() && e.params.length() == 2)) return true;
        }
        // Matches a stored record whose key is blank and whose value is an empty JSON object.
        return stored.stream().anyMatch(json -> json.contains("\"key\":\"\",\"value\":{}"));
    }
}
