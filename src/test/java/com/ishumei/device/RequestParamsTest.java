/*
 * Checks that the device info built for the id request carries the option's flags and the app id
 * given to the report call. It also checks that a token flag passed to collectInfo sets its own
 * flag.
 */
package com.ishumei.device;

import static org.junit.Assert.assertEquals;

import com.ishumei.smantifraud.SmAntiFraud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shumei.ShuMeiClient;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @After
    public void tearDown() {
        // The report call leaves a static option behind; clearing it keeps the extended mode set
        // here from reaching other tests.
        SmAntiFraud.option = null;
    }

    @Test
    public void flagsOfTheOptionAndTokenReachTheSentParams() throws Exception {
        ShuMeiClient.report("", "app-1", "org-1", "key-1");

        JSONObject plain = new JSONObject(DeviceIdProvider.getInstance().getFlaggedDeviceInfo());
        assertEquals(0, plain.getInt("a75"));
        assertEquals(0, plain.getInt("a113"));
        assertEquals("app-1", plain.getString("a1"));

        SmAntiFraud.option.setExtendedMode(true);
        assertEquals(1, new JSONObject(DeviceIdProvider.getInstance().getFlaggedDeviceInfo()).getInt("a75"));

        // bit 2 (token flagged or missing) sets the params' flag
        JSONObject flagged = new JSONObject(DeviceInfo.getInstance().collectInfo(2));
        assertEquals(1, flagged.getInt("a113"));
    }
}
