package com.selrevel.mobile.commons.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.app.ItkBaseApp;
import com.selrevel.mobile.commons.app.contract.SessionIDable;
import com.selrevel.mobile.commons.util.AndroidUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This logger is a singleton class designed to persist the logs your application produces during its runtime
 * to a logfile in the 'Downloads/logs' folder.
 *  Important features and behaviour:
 * 1.  Log levels within ItkLogger are represented by {@link LogLevel} enums.
 * 2.  The loggers current logfile can be persisted as a base64 encoded BlobdataEntity by way of the {@link ItkLoggerHelper} class.
 * 3.  The actual writing is done by an executorService, access to the logfile is guarded by a mutex.
 *
 */
public class ItkLogger {

	/**
	 * variable for the default context in case a user doesn't set his own context
	 */
	String logDefaultContext;

	/**
	 * variable for the maximum amount of allowed logfiles, exceeding this threshold triggers a deletion of the oldest backup logfile on archiving
	 */
	int logMaxFiles;

	/**
	 * directory where all logfiles of that specific application are stored.
	 */
	File logDirectory;

	/**
	 * file that represents the currently active logfile
	 */
	File logFile;

	/**
	 * represents lowest loglevel that will be allowed to be written to file
	 */
	private LogLevel logLevel;

	/**
	 * pattern that defines the format of the log entries
	 */
	private String logPattern;

	/**
	 * the singleton instance of the ItkLogger
	 */
	private static volatile ItkLogger instance;


	private SessionIDable sessionIDable;

	private boolean initialized = false;

	Semaphore mutex;

	ExecutorService executorService ;

	static final String LOGFILE_EXTENSION = ".txt";

	/**
	 * public singleton implementation of this class
	 * @return the singleton instance
	 */
	public static ItkLogger getInstance() {
		if (instance == null) {
			synchronized (ItkLogger.class) {
			if (instance == null) {
			instance = new ItkLogger();
			}
			}
		}
		return instance;
	}

	private ItkLogger () {
		sessionIDable = ItkBaseApp.getInstance();
		mutex = new Semaphore(1);
		executorService = Executors.newFixedThreadPool(5);
		initializeLogger();

	}

	/**
	 * initializes the logger by retrieving the settings and configuring dir and file paths.
	 * if either of those actions fail the logger will stay with initialized = false, which means that further calls of the logger will leverage the native android {@link android.util.Log} class
	 */
	public void initializeLogger () {
		try {
			retrieveLoggerSettingsFromSharedPrefs();
			File rootFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			if(rootFolder.canWrite()) {
				if (!rootFolder.exists()) {
					rootFolder.mkdirs();
				}
				logDirectory = new File (rootFolder, "logs");

				// Make sure the path directory exists.
				if(!logDirectory.exists())
				{
					// Make it, if it doesn't exist
					logDirectory.mkdirs();
				}

				// create new log file, if there was none or switch context
				if (logFile == null) {
					logFile = new File(logDirectory , logDefaultContext + LOGFILE_EXTENSION);
				} else {

					try {
						mutex.acquire();
						// new name of renamed file name
						File to = new File(logDirectory , logDefaultContext + LOGFILE_EXTENSION);
						// rename the current logfile to the name of the current context
						if (logFile.renameTo(to)) {
							logFile = new File(logDirectory , logDefaultContext + LOGFILE_EXTENSION);
						}
					} catch (InterruptedException e) {
						Log.e("itkLogger", e.getMessage());
					} finally {
						mutex.release();
					}
				}

				// notify the media scanner about the file location
				MediaScannerConnection.scanFile(ItkBaseApp.getContext(),
						new String[]{logFile.getAbsolutePath()}, null, null);

				initialized = true;
			}
		} catch (Exception e) {
			Log.e("itkLogger", "could not get or create 'Downloads/logs' folder due to: " + e.getMessage());
		}
	}

	/**
	 * cleanup method that deletes the current logfile
	 */
	public void finalizeLogger() {
		try {
			// create new log file, if there was none
			if (logFile == null) {
				logFile = new File(logDirectory, logDefaultContext + LOGFILE_EXTENSION);
			}

			logFile.delete();

		} catch (Exception e) {
			Log.e("itklogger", "could not delete old log due to: " + e.getMessage());
		}

	}

	/**
	 * wrapper method for trace entries that will be redirected towards the standard android {@link Log} class if logger has not been initialized
	 *
	 * @param context of the custom log-entry (if blank, the default context is written to file)
	 * @param logMessage
	 */
	public void t (String context, String logMessage) {

		// if instance has not yet been initialized use android Log-class
		if (!initialized) {
			Log.v(context, logMessage);
		}

		if (initialized && LogLevel.trace.ordinal() >= logLevel.ordinal()) {

			writeLog(logMessage, LogLevel.trace, context, retrieveCallerClassName());

		}
	}



	/**
	 * wrapper method for debug entries that will be redirected towards the standard android {@link Log} class if logger has not been initialized
	 *
	 * @param context of the custom log-entry (if blank, the default context is written to file)
	 * @param logMessage
	 */
	public void d (String context, String logMessage) {

		// if instance has not yet been initialized use android Log-class
		if (!initialized) {
			Log.d(context, logMessage);
		}

		if (initialized && LogLevel.debug.ordinal() >= logLevel.ordinal()) {

			writeLog(logMessage, LogLevel.debug, context, retrieveCallerClassName());

		}
	}

	/**
	 * wrapper method for info entries that will be redirected towards the standard android {@link Log} class if logger has not been initialized
	 *
	 * @param context of the custom log-entry (if blank, the default context is written to file)
	 * @param logMessage
	 */
	public void i (String context, String logMessage) {

		// if instance has not yet been initialized use android Log-class
		if (!initialized) {
			Log.i(context, logMessage);
		}

		if (initialized && LogLevel.info.ordinal() >= logLevel.ordinal()) {

			writeLog(logMessage, LogLevel.info, context, retrieveCallerClassName());

		}
	}

	/**
	 * wrapper method for warn entries that will be redirected towards the standard android {@link Log} class if logger has not been initialized
	 *
	 * @param context of the custom log-entry (if blank, the default context is written to file)
	 * @param logMessage
	 */
	public void w (String context, String logMessage) {

		// if instance has not yet been initialized use android Log-class
		if (!initialized) {
			Log.w(context, logMessage);
		}

		if (initialized && LogLevel.warn.ordinal() >= logLevel.ordinal()) {

			writeLog(logMessage, LogLevel.warn, context, retrieveCallerClassName());

		}
	}

	/**
	 * wrapper method for error entries that will be redirected towards the standard android {@link Log} class if logger has not been initialized
	 *
	 * @param context of the custom log-entry (if blank, the default context is written to file)
	 * @param logMessage
	 */
	public void e (String context, String logMessage) {

		// if instance has not yet been initialized use android Log-class
		if (!initialized) {
			Log.e(context, logMessage);
		}

		if (initialized && LogLevel.error.ordinal() >= logLevel.ordinal()) {

			writeLog(logMessage, LogLevel.error, context, retrieveCallerClassName());

		}

		AndroidUtils.writeErrorLog(context, logMessage);
	}

	/**
	 * writes a string with the appropriate log-level for the associated context to the underlying log-file. The transaction is decoupled from the calling
	 * thread via an executor service, the mutex keeps multiple threads from writing simultaneously to the file.
	 *
	 * @param logMessage
	 * @param logContext
	 */
	private void writeLog(final String logMessage, final LogLevel logLevel, final String logContext, final String callerClassName) {

		final String sessionId = retrieveSessionIdentificator();
		final Date logTime = new Date();

		executorService.execute(new Runnable() {
			@Override
			public void run() {
				boolean acquired = false;
				try {
					mutex.acquire();
					acquired = true;
					FileUtils.write(logFile, String.format(sessionIDable.getLocale(), logPattern, logTime, logTime, logLevel.name(), sessionId, StringUtils.isNotBlank(logContext) ? logContext : logDefaultContext, callerClassName , logMessage),
							StandardCharsets.UTF_8, true);
				} catch (InterruptedException  | IOException e) {
					Log.e("itkLogger", "writing to logfile failed due to: " + e.getMessage());
				} finally {
					if (acquired) {
						mutex.release();
					}
				}
			}
		});
	}

	/**
	 * retrieves the session identificator of the application
	 *
	 * If there is no session identificator provider a special String is used instead.
	 *
	 * @return session identificator, if available
	 */
	private String retrieveSessionIdentificator () {
		if (sessionIDable != null) {
			return sessionIDable.getSessionIdentificator();
		} else {
			return "NO-ID";
		}
	}

	/**
	 * retrieves the java class name of the caller for the log-pattern
	 */
	private String retrieveCallerClassName () {
		return new Exception().getStackTrace()[2].getClassName();
	}

	/**
	 * retrieves logger settings
	 */
	private void retrieveLoggerSettingsFromSharedPrefs () {

		SharedPreferences prefs = ItkBaseApp.getContext().getSharedPreferences(
				ItkBaseApp.getContext().getString(R.string.pref_file_key), Context.MODE_PRIVATE);

		logDefaultContext = prefs.getString(ItkBaseApp.getContext().getString(R.string.pref_log_default_context), "default");
		logLevel = LogLevel.valueOf(prefs.getString(ItkBaseApp.getContext().getString(R.string.pref_log_level), "info"));
		logMaxFiles = prefs.getInt(ItkBaseApp.getContext().getString(R.string.pref_log_max_files), 10);
		logPattern = prefs.getString(ItkBaseApp.getContext().getString(R.string.pref_log_pattern), "%tF %tT %S (%s) [%s] %s - %s%n");

	}



}
