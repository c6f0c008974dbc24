package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtilsTest {

    @Test
    public void bytesEncodeAsUpperOrLowerCaseHex() {
        byte[] data = {(byte) 0xAB, 0x1F};
        assertEquals("ab1f", HexUtils.encodeHexString(data, true));
        assertEquals("AB1F", HexUtils.encodeHexString(data, false));
    }
}
