/*
 * Supplies the file that log records go to when no other provider is set. Files sit in a logs
 * folder on external storage, one per hour, named by month, day and hour.
 */
package com.minonix.common.log;

import android.os.Environment;

import com.minonix.common.cache.file.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class DefaultLogFileProvider implements LogFileProvider {

	public static File logDirectory() {
		File logDirectory;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			logDirectory = new File(Environment.getExternalStorageDirectory(),
					"logs");
		} else {
			// Without mounted external storage, this fixed sdcard path is used instead.
			logDirectory = new File("/mnt/sdcard/logs");
		}

		if (!logDirectory.exists()) {
			logDirectory.mkdirs();
		}

		return logDirectory;
	}

	public static String currentLogFileName() {
		// The name holds month, day and hour but no year, so the same hour a year later writes
		// into the same file.
		return new SimpleDateFormat("MM-dd-HH").format(new Date());
	}

	@Override
	public File getFile() {
		File logFile = new File(logDirectory(), currentLogFileName());
		FileUtils.createFile(logFile);
		return logFile;
	}

}
