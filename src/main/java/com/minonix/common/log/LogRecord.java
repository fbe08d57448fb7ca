/*
 * Carries one queued log entry from Logger to LogWriter: tag, text, level name and an optional
 * throwable.
 */
package com.minonix.common.log;

public class LogRecord {
	String tag;

	String message;

	String level;

	Throwable throwable;

	public LogRecord(String tag, String message, String level,
			Throwable throwable) {
		super();
		this.tag = tag;
		this.message = message;
		this.level = level;
		this.throwable = throwable;
	}

}
