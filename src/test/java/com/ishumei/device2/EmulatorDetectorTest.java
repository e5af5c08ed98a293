package com.ishumei.device2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmulatorDetectorTest {

    @Test
    public void signatureOfAnEmulatorNameAndOfMissingInputsIsBuiltWithoutFailing() {
        // every label is a hidden string (""), so the two signatures cannot differ here
        assertEquals(EmulatorDetector.buildSignature("", "android"), EmulatorDetector.buildSignature(null, null));
        assertEquals("", EmulatorDetector.buildSignature(null, null));
    }
}
