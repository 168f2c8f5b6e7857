package com.renvanor.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes log messages to a dated file in the user's home directory and to the
 * standard error stream.
 */
public final class InspectorLog {
	private static InspectorLog instance = new InspectorLog();
	private PrintWriter printWriter;

	public static InspectorLog getInstance() {
		return instance;
	}

	private PrintWriter openWriter() {
		String home = System.getProperty("user.home");
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		File log = new File(home, ".swing-inspector/swing-inspector_" + date + ".log");
		log.getParentFile().mkdirs();
		try {
			// Appends, with autoflush on println; the yyyyMMdd name gives one file per day.
			printWriter = new PrintWriter(new FileWriter(log, true), true);
		} catch (IOException ioe) {
			// A file that cannot be opened surfaces as an unchecked exception.
			throw new RuntimeException(ioe);
		}
		return printWriter;
	}

	public final synchronized void log(Object o) {
		// Opens a new writer on every call and closes it after the message, one call at a time.
		PrintWriter writer = openWriter();
		if (o instanceof Throwable) {
			((Throwable)o).printStackTrace(writer);
			((Throwable)o).printStackTrace();
		} else {
			writer.println(o);
			System.err.println(o);
		}
		writer.close();
	}

}
