/*
 * Creates an empty file when it is missing. An IOException, such as one caused by a missing parent
 * directory, is printed and not rethrown, so callers get no failure signal.
 */
package com.minonix.common.cache.file;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 文件不存在时新建一个空文件(上级目录须已存在)
     */
    public static void createFile(File file) {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
