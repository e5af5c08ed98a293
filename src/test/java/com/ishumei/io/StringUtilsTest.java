/*
 * Checks that unmaskString reverses maskToHex for text with spaces, digits, slashes, quotes and
 * braces.
 */
package com.ishumei.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void unmaskStringUndoesMaskToHex() {
        String text = "device id: 42/{\"x\"}";
        String hex = StringUtils.maskToHex(text);
        assertEquals("9b", hex.substring(0, 2)); // ~'d' = 0x9b
        assertEquals(text, StringUtils.unmaskString(hex));
    }
}
