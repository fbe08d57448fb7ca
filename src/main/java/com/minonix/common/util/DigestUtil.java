/*
 * Turns strings, streams and files into hex-encoded message digests. Every entry point funnels
 * into digestStream, which feeds bytes to a MessageDigest in 1024-byte chunks and encodes the
 * result with toHex using the hexDigits table. Failures are printed and reported as null rather
 * than thrown.
 */
package com.minonix.common.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DigestUtil {

    private char[] hexDigits;

    private static DigestUtil instance = null;

    private DigestUtil() {
        super();
        hexDigits = new char[] {};
    }

    /**
     * Builds a new instance on every call and stores it in the static field.
     */
    public synchronized static DigestUtil getInstance() {
        try {
            instance = new DigestUtil();
        } catch (Exception e) {
            return null;
        }
        return instance;
    }

    /**
     * Returns null for null or empty input. Otherwise it returns the hex digest of the string's
     * bytes in the platform default charset.
     */
    public static String hash(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return DigestUtil.getInstance().digestString(data);
        }
    }

    /**
     * Emits two characters per byte, high nibble first, so the output is twice the digest length.
     * Masking before the shift drops the sign extension of Java's signed byte, so byte 0xA7 gives
     * indices 10 and 7.
     */
    private String toHex(byte buffer[]) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            sb.append(hexDigits[(buffer[i] & 0xf0) >>> 4]);
            sb.append(hexDigits[buffer[i] & 0xf]);
        }
        return sb.toString();
    }

    public static String hashPrefixed(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return DigestUtil.getInstance().digestString("" + str);
        }
    }

    /**
     * Closing the buffered wrapper also closes the given stream, and this happens on both success
     * and failure.
     */
    public String digestStream(InputStream stream) {
        MessageDigest messageDigest;
        BufferedInputStream bufferedInputStream;
        String result = null;
        byte buffer[];
        buffer = new byte[1024];
        bufferedInputStream = null;

        try {
            messageDigest = MessageDigest.getInstance("");
            bufferedInputStream = new BufferedInputStream(stream);

            int read = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((read = bufferedInputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }

            bufferedInputStream.close();
            return toHex(messageDigest.digest());
        } catch (Exception exception) {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            exception.printStackTrace();
        }

        return result;
    }

    public String digestString(String str) {
        String result = null;
        try {
            java.io.InputStream inputStream = new ByteArrayInputStream(str.getBytes());
            result = digestStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String digestFile(String filename) {
        String result = null;
        try {
            java.io.InputStream inputStream = new FileInputStream(filename);
            result = digestStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
