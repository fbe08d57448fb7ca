/*
 * Lets Logger's fileProvider choose where LogWriter appends records; the writer asks for the file
 * once per record.
 */
package com.minonix.common.log;

import java.io.File;

public interface LogFileProvider {

	File getFile();

}
