/*
 * Static logging front end: each call goes to logcat when enabled. With file logging on, it also
 * queues a LogRecord for LogWriter to append on a background thread. enqueue is synchronized, so
 * queuing a record and deciding whether to start a writer happen together. startWriter creates a
 * new single-thread executor each time, and forTag instances only remember a tag for the debug and
 * info shortcuts.
 */
package com.minonix.common.log;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Logger {

	/**
	 * Master switch: when false, nothing reaches logcat or the file queue.
	 */
	public static boolean enabled = true;

	/**
	 * Off by default; records are queued only while both this flag and enabled are true.
	 */
	public static boolean fileLogEnabled = false;

	private String tag;

	private static ExecutorService writerExecutor;

	/**
	 * Capacity 5: put waits while five records are queued until the writer takes one.
	 */
	static BlockingQueue<LogRecord> pendingRecords = new ArrayBlockingQueue<LogRecord>(
			5);

	private static LogWriter writerTask = new LogWriter();

	/**
	 * When null, LogWriter falls back to DefaultLogFileProvider; it is package-private, so only
	 * code in this package can set it.
	 */
	static LogFileProvider fileProvider;

	public static Logger forTag(String tag) {
		return new Logger(tag);
	}

	private Logger(String tag) {
		this.tag = tag;
	}

	private static synchronized void enqueue(LogRecord logRec) {
		try {
			// Because enqueue is synchronized, a thread blocked here on a full queue also holds
			// back every other thread trying to log to file.
			pendingRecords.put(logRec);
		} catch (InterruptedException e) {
			// On interrupt the record is dropped, and the interrupt flag is restored for the
			// caller.
			Thread.currentThread().interrupt();
		}

		// A writer is started when none exists, when the last one was shut down, or when the task
		// reports idle.
		if (writerExecutor == null || writerExecutor.isShutdown()
				|| writerTask.isIdle()) {
			startWriter();
		}
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
			if (fileLogEnabled) {
				LogRecord logRec = new LogRecord(tag, msg, "debug", null);
				enqueue(logRec);
			}
		}
	}

	/**
	 * print error log
	 * 
	 * @param tag
	 *            target
	 * @param msg
	 *            log msg
	 */
	public static void error(String tag, String msg) {
		errorWithThrowable(tag, msg, null);
	}

	/**
	 * print error log with exception
	 * 
	 * @param tag
	 *            target
	 * @param msg
	 *            log message
	 * @param t
	 *            throwable exception
	 */
	public static void errorWithThrowable(String tag, String msg, Throwable t) {
		if (enabled) {
			Log.e(tag, msg, t);
			if (fileLogEnabled) {
				LogRecord logRec = new LogRecord(tag, msg, "error", t);
				enqueue(logRec);
			}
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
			if (fileLogEnabled) {
				LogRecord logRec = new LogRecord(tag, msg, "info", null);
				enqueue(logRec);
			}
		}
	}

	private static void startWriter() {
		writerExecutor = Executors.newSingleThreadExecutor();

		// idle is cleared before submit, so an enqueue right after this one does not start yet
		// another writer.
		writerTask.idle = false;
		writerExecutor.submit(writerTask);
	}

	public void debug(String msg) {
		debug(tag, msg);
	}

	public void info(String msg) {
		info(tag, msg);
	}

}
