/*
 * Checks that the MD5 helpers give the same lowercase hex for a string and for a file holding the
 * same bytes, and that the cipher round-trips text that contains Chinese characters.
 */
package com.minonix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.minonix.common.support.CipherUtils;
import com.minonix.common.util.Md5Util;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CryptoRulesTest {

    @Test
    public void md5IsLowerCaseHexOfTheText() throws IOException {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5OfString("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        File file = File.createTempFile("md5", ".txt");
        file.deleteOnExit();
        // The text is written as UTF-8 bytes so that the file digest can match the digest of the
        // string.
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getInstance().digestFile(file.getPath()));
    }

    @Test
    public void theCipherRoundTrips() {
        String text = "{\"loginName\":\"13900000000\",\"nickName\":\"用户\"}";
        String sealed = CipherUtils.encrypt(text, CipherUtils.getKey());
        // This only checks that the sealed text differs from the input, and does not pin its exact
        // form.
        assertNotEquals(text, sealed);
        assertEquals(text, CipherUtils.decrypt(sealed, CipherUtils.getKey()));
        // An empty input must decrypt to an empty string rather than fail.
        assertEquals("", CipherUtils.decrypt("", CipherUtils.getKey()));
    }
}
