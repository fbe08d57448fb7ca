/*
 * Runs on Logger's writer thread, taking records from the shared queue and appending each one as a
 * line to the provider's file. The writer stream stays open while records keep coming. It is
 * closed whenever the queue is empty after a write, so the file is reopened for each burst. An
 * interrupt while waiting ends the task.
 */
package com.minonix.common.log;

import android.util.Log;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

class LogWriter implements Runnable {

	private boolean stopped;

	/**
	 * Set by Logger.startWriter on another thread; Logger reads it to decide whether to start a
	 * writer.
	 */
	boolean idle;

	public LogWriter() {
		stopped = false;
		idle = true;
	}

	public boolean isIdle() {
		return idle;
	}

	@Override
	public void run() {
		DefaultLogFileProvider defaultFileProvider = new DefaultLogFileProvider();

		BufferedWriter writer = null;
		File logFile = null;

		while (!stopped) {

			idle = false;
			try {
				// take blocks while the queue is empty, so the thread waits here between records.
				LogRecord logRec = Logger.pendingRecords.take();

				StringBuffer buffer = new StringBuffer();
				String msg = logRec.message;
				String tag = logRec.tag;
				String level = logRec.level;
				Throwable t = logRec.throwable;

				// The message leads the line, followed by the time, process id, thread id, tag and
				// level.
				buffer.append(msg)
						.append(" ")
						.append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS")
								.format(new Date()))
						.append(": ")
						.append(android.os.Process.myPid())
						.append(" ")
						.append(android.os.Process.myTid()).append(" ")
						.append(tag).append(" ").append(level);

				if (t != null) {
					buffer.append(
							System.getProperties().getProperty(
									"line.separator"))
							.append(Log.getStackTraceString(t));
				}

				buffer.append(System.getProperties().getProperty(
						"line.separator"));

				// A provider set on Logger overrides the default. It is asked for each record, but
				// a writer that is already open keeps writing to its earlier file.
				if (Logger.fileProvider != null) {
					logFile = Logger.fileProvider.getFile();
				} else {
					logFile = defaultFileProvider.getFile();
				}

				if (writer == null) {
					// append, the file is reopened after each batch
					writer = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(logFile, true)));
				}

				writer.write(buffer.toString());
				writer.flush();
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Returning ends the task; the finally block below still runs first.
				return;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing only when nothing is pending keeps one stream open for a run of records
				// and releases the file once the queue drains, including after an IOException.
				if (Logger.pendingRecords.peek() == null) {
					IoUtils.closeSilently(writer);
					writer = null;
				}
			}
		}
	}
}
