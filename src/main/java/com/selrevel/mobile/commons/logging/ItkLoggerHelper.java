package com.selrevel.mobile.commons.logging;

import com.selrevel.mobile.commons.data.ItkBaseDataManager;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.MemoryUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This class is meant to decouple the logic to persist the {@link ItkLogger#logFile} as a {@link BlobdataEntity}.
 *
 * Important features and behaviour:
 * 1. The {@link #persistCurrentLogFileToBlobDataEntity()} persists the current logfile base64 encoded to the BlobdataEntity with the PROTOCOL context.
 * 2. Afterwards the current logfile is archived as a backup in the logs folder,
 *    and the oldest backup is deleted if the maximum amount of logfiles is exceeded
 *    (see {@link ItkLoggerHelper#deleteOldLogFiles()}).
 *
 */
public class ItkLoggerHelper {

	/**
	 * see {@link ItkLogger#getInstance()}
	 */
	private static ItkLogger logger = ItkLogger.getInstance () ;

	/**
	 * used to add the current date to logfile backups
	 */
	private DateFormat dateFormat;

	private ItkBaseDataManager mItkBaseDataManager;

	public ItkLoggerHelper (ItkBaseDataManager mItkBaseDataManager) {
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY);
		this.mItkBaseDataManager = mItkBaseDataManager;
	}

	/**
	 * persist the current logFile file base64 encoded as BlobdataEntity with a referenceid of value -1 and archive the logfile afterwards.
	 */
	public void persistCurrentLogFileToBlobDataEntity() throws IOException {

		BlobdataEntity blobdataEntity = this.mItkBaseDataManager.getSingleEntity(BlobdataEntity.class,
				BlobdataEntityDao.Properties.Context.eq(BlobdataContext.PROTOCOL.name()), BlobdataEntityDao.Properties.Referenceid.eq(-1L));

		final String base64LogFile;
		// base64 encode log and inject as base64data
		if (blobdataEntity == null) {
			blobdataEntity = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.PROTOCOL.name(), -1L);
			base64LogFile = getCurrentLogFileAsBase64String();
		} else if (blobdataEntity.getLocalversion() > blobdataEntity.getServerversion() && StringUtils.isNotBlank(blobdataEntity.getContext())) {
			base64LogFile = AndroidUtils.encodeToBase64(AndroidUtils.decodeFromBase64(blobdataEntity.getBase64data()) + getCurrentLogFileAsString());
		} else {
			blobdataEntity.setItemindex(blobdataEntity.getItemindex() + 1);
			base64LogFile = getCurrentLogFileAsBase64String();
		}

		blobdataEntity.setBase64data(base64LogFile);

		// set filename to current logfile
		blobdataEntity.setFilename (logger.logDefaultContext + ItkLogger.LOGFILE_EXTENSION);

		try {
			// check for allowed maximum size of log
			MemoryUtils.sizeOf(blobdataEntity);
			if (MemoryUtils.sizeOf(blobdataEntity) < 1600000) {
				this.mItkBaseDataManager.persistEntity(blobdataEntity);
			}
		} catch (Exception e) {
			logger.e("itklogger", "failed to save log or retrieve size: " + e.getMessage());
		}

		archiveLog();

	}

	/**
	 * returns the content of the current logfile as String
	 *
	 * @return current logfile as string
	 */
	private String getCurrentLogFileAsString() throws IOException {
		return FileUtils.readFileToString(logger.logFile, Charset.forName("UTF-8"));
	}

	/**
	 * returns the content of the current logfile as base64 encoded String
	 *
	 * @return current logfile as base64 string
	 */
	private String getCurrentLogFileAsBase64String() throws IOException {
		return AndroidUtils.encodeToBase64(FileUtils.readFileToString(logger.logFile, Charset.forName("UTF-8")));
	}

	private void archiveLog () {


		logger.executorService.execute(new Runnable() {
			@Override
			public void run() {

				boolean acquired = false;
				try {
					logger.mutex.acquire();
					acquired = true;

					deleteOldLogFiles();
					archiveLogFile();

				} catch (Exception e) {
					logger.e("itkLogger", "could not archive logfile due to: " + e.getMessage());
				} finally {
					if (acquired) {
						logger.mutex.release();
					}
				}
			}
		});

	}

	/**
	 * deletes the oldest backup log file if the amount of files in the log directory exceeds the maximum amount of allowed log files
	 */
	private void deleteOldLogFiles () {

		File[] logFiles = logger.logDirectory.listFiles();

		if (logFiles.length > logger.logMaxFiles) {

			File oldestFile = null;

			for (File logFile : logFiles) {
				if (logFile.getName().contains("bkp") && (oldestFile == null || logFile.lastModified() < oldestFile.lastModified())) {
					oldestFile = logFile;
				}
			}

			if (oldestFile != null) {
				try {
					oldestFile.delete();
				} catch (Exception e) {
					logger.e("itkLogger", "could not delete backup logfile due to: " + e.getMessage());
				}
			}

		}

	}

	/**
	 * back up the previous log file with a date appendix
	 */
	private void archiveLogFile () {

		if (logger.logFile.exists())
		{
			File from = logger.logFile;
			File to = new File(logger.logDirectory , logger.logDefaultContext + "_bkp_" + dateFormat.format (new Date()) + ".txt");
			if (from.renameTo(to)) {
				logger.logFile = new File(logger.logDirectory , logger.logDefaultContext + ".txt");
			}
		}

	}

}
