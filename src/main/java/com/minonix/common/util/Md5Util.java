/*
 * MD5 digests as lowercase hex strings. Strings are hashed whole, files are streamed through one
 * digest, and toHex turns the 16-byte result into 32 characters. Each call makes a new
 * MessageDigest, so calls share no state.
 */
package com.minonix.common.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为小写十六进制(服务器按这个格式比对)
 */
public class Md5Util {

    /**
     * Shared instance for digestFile, the only instance method; the string methods are static.
     */
    private static final Md5Util instance = new Md5Util();

    public static Md5Util getInstance() {
        return instance;
    }

    public static String md5(String str) {
        return md5OfString(str);
    }

    /**
     * 字符串按 UTF-8 取摘要
     */
    public static String md5OfString(String str) {
        return toHex(newDigest().digest(str.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 文件的摘要；文件读不了时为 null
     */
    public String digestFile(String path) {
        MessageDigest digest = newDigest();
        try {
            InputStream in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            // Feeds the file in 8192-byte chunks, so a large file is never held in memory.
            for (int read; (read = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, including a missing file, returns null instead of a hash.
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x zero-pads each byte and prints it as unsigned. Example: byte -1 gives "ff" and
            // byte 10 gives "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
