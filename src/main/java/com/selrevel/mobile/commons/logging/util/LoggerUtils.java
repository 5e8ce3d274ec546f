/*
 * Resolves logging settings from stored param values through the ItkSyncingDataManager's
 * param-value helper, with every key looked up through string resources. One method returns the
 * log sync cycle and falls back to tour when the stored ordinal is missing or out of range. The
 * other copies the default log context, log level, maximum file count and pattern into the app's
 * private shared preferences file.
 */
package com.selrevel.mobile.commons.logging.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.ItkSyncingDataManager;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.logging.LogLevel;
import com.selrevel.mobile.commons.logging.LogSyncCycle;

import org.apache.commons.lang3.StringUtils;

public abstract class LoggerUtils {

    private static ItkLogger logger = ItkLogger.getInstance();

    public static LogSyncCycle getLogSyncCycleFromParamValues(final ItkSyncingDataManager mItkSyncingDataManager) {
        Integer logSyncCycleOrd = mItkSyncingDataManager.getParamValueHelper()
                                        .getOrSetParamValueInt(mItkSyncingDataManager.getString(R.string.pv_log_sync_cycle), LogSyncCycle.tour.ordinal());
        // An ordinal that cannot index LogSyncCycle.values() is replaced with tour's ordinal,
        // which is also saved so that later reads get a valid value. For example, -1 is replaced,
        // and so is a value equal to the number of constants.
        if (logSyncCycleOrd == null || logSyncCycleOrd < 0 || logSyncCycleOrd >= LogSyncCycle.values().length) {
            logSyncCycleOrd = LogSyncCycle.tour.ordinal();
            mItkSyncingDataManager.getParamValueHelper()
                    .setParamValueInt(mItkSyncingDataManager.getString(R.string.pv_log_sync_cycle), logSyncCycleOrd);
        }
        return LogSyncCycle.fromOrdinal(logSyncCycleOrd);
    }

    /**
     * read all the log-related param values from the database to shared preferences (if they are not present
     * in the database, they are not written to the shared preferences)
     */
    public static void writeLogParamValuesToSharedPrefs(final ItkSyncingDataManager mItkSyncingDataManager) {
        // The puts go into this one editor and take effect only at the apply() call at the end. An
        // absent or blank value is skipped, so that preference keeps whatever it held before.
        SharedPreferences.Editor prefsEditor = mItkSyncingDataManager.getSharedPreferences(mItkSyncingDataManager.getString(R.string.pref_file_key),
                Context.MODE_PRIVATE).edit();
        
        // default log context
        String defaultContext = mItkSyncingDataManager.getParamValueHelper()
                                        .getParamValueString(mItkSyncingDataManager.getString(R.string.pv_log_default_context), null);
        if (StringUtils.isNotBlank(defaultContext)) {
            prefsEditor.putString(mItkSyncingDataManager.getString(R.string.pref_log_default_context), defaultContext);
        }

        // log level
        String logLevel = mItkSyncingDataManager.getParamValueHelper()
                                  .getParamValueString(mItkSyncingDataManager.getString(R.string.pv_log_level), null);
        if (StringUtils.isNotBlank(logLevel)) {
            // check for valid arguments
            try {
                // valueOf throws IllegalArgumentException when no constant matches, so only a name
                // of a LogLevel constant reaches the put. A stored WARN is saved as warn, while an
                // unknown name is logged and leaves the preference unchanged.
                LogLevel.valueOf(logLevel.toLowerCase());
                prefsEditor.putString(mItkSyncingDataManager.getString(R.string.pref_log_level), logLevel.toLowerCase());
            } catch (Exception e){
                logger.w("logger", "wrong log level in param values; should be in: {'trace', 'debug', 'info', 'warn', 'error'}");
             }
        }

        // max files
        Integer maxFiles = mItkSyncingDataManager.getParamValueHelper()
                                   .getParamValueInt(mItkSyncingDataManager.getString(R.string.pv_log_max_files), null);
        if (maxFiles != null) {
            prefsEditor.putInt(mItkSyncingDataManager.getString(R.string.pref_log_max_files), maxFiles);
        }

        // pattern
        String pattern = mItkSyncingDataManager.getParamValueHelper()
                                 .getParamValueString(mItkSyncingDataManager.getString(R.string.pv_log_pattern), null);
        if (StringUtils.isNotBlank(pattern)) {
            prefsEditor.putString(mItkSyncingDataManager.getString(R.string.pref_log_pattern), pattern);
        }

        prefsEditor.apply();
    }
    
}
