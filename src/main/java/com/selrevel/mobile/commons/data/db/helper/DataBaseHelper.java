/*
 * Manages the app's SQLite database file: it decides at startup whether an existing file must be
 * deleted, builds the schema from asset SQL scripts, and copies the file to external storage as a
 * backup. createDataBase calls checkDataBase, which opens the file read-only and sets recreate
 * from a reset flag in ParamValue; if the file exists and recreation is requested, it is deleted,
 * so the helper's next open finds no file and calls onCreate. onCreate runs DBTables.sql and
 * onUpgrade runs one Version<n>.sql per version step, both through runScript. The two public
 * backup methods share backupDatabase, which copies the file through channels and asks the media
 * scanner to index the copy.
 */
package com.selrevel.mobile.commons.data.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.logging.ItkLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

@Singleton
public class DataBaseHelper extends SQLiteOpenHelper {
  private static ItkLogger logger = ItkLogger.getInstance();

  /**
   * String.format fills %s with the package name, giving the standard per-app databases folder
   * under the data directory.
   */
  private static String DB_PATH = Environment.getDataDirectory() + "/data/%s/databases/";
  /**
   * Minute resolution, so two rolling backups in the same minute get the same name and the second
   * replaces the first.
   */
  private static DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HHmm", Locale.GERMANY);


  /**
   * Set only by openDataBase; close releases it separately from the helper's own handle.
   */
  private SQLiteDatabase mDataBase;
  private final Context mContext;
  private String appName;
  /**
   * Written by createDataBase and by onCreate, and read by onCreate to decide whether to run the
   * table script.
   */
  private boolean dbExist;
  /**
   * Set to true only by checkDataBase and never cleared, so once set it stays true for this
   * instance.
   */
  private boolean recreate;

  private DataBaseInfo dataBaseInfo;
  /**
   * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and
   * resources.
   *
   * @param context
   */
  @Inject
  public DataBaseHelper(Context context, DataBaseInfo dataBaseInfo) {
    // The name and version passed here are what SQLiteOpenHelper compares against the file to
    // choose between onCreate and onUpgrade.
    super(context, dataBaseInfo.getDbName(), null, dataBaseInfo.getDbVersion());
    this.appName = context.getPackageName();
    this.dataBaseInfo = dataBaseInfo;
    this.mContext = context;
    this.dbExist = false;
    this.recreate = false;
  }

  /**
   * Must run before the helper first opens its database, otherwise the deletion below has no
   * effect on the open handle.
   */
  public void createDataBase() {

    dbExist = checkDataBase();
    // Deleting the file makes SQLiteOpenHelper treat the next open as a new database and call
    // onCreate.
    if (dbExist && (recreate || mContext.getResources().getBoolean(R.bool.create_new_db) == true)) {
      mContext.deleteDatabase(dataBaseInfo.getDbName());
      dbExist = false;
    }
  }

  /**
   * Checks if the database already exists and whether the reset flag is set.
   *
   * @return true if it exists, false if it doesn't
   */
  private boolean checkDataBase() {

    String path = String.format(DB_PATH, appName);

    SQLiteDatabase checkDB = null;

    try {
      String myPath = path + dataBaseInfo.getDbName();
      // Opening read-only throws if the file is missing, leaving checkDB null so the method
      // returns false.
      checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    } catch (Exception e) {
      Log.d("dataBaseHelper", "DB does not exist" + e.getMessage());
    }

    if (checkDB != null) {
      // db exists, now we check if its the factory reset
      try {
        // key is bracket-quoted so SQLite reads it as a column identifier.
        String selectQuery = "SELECT * from ParamValue WHERE [key] = 'Internal.ResetFlag' ";
        Cursor cursor = checkDB.rawQuery(selectQuery, null);
        if (cursor != null) {
          try {
            // With no matching row or no ParamValue table, the read throws and the outer catch
            // swallows it, leaving recreate unchanged.
            cursor.moveToFirst();
            String value = cursor.getString(cursor.getColumnIndexOrThrow("value")); //Get Parameter Value
            if (value.equals("3") ) { // reset flag value 3 requests recreation
              recreate = true;
            }
          } finally {
            cursor.close();
          }
        }
      } catch (Exception e) {
      }

      // we close the current open db
      checkDB.close();
    }

    // The result only says whether the file could be opened; the reset flag is reported through
    // recreate.
    return checkDB != null ? true : false;
  }

  /**
   * Copies the database from the local assets-folder to the just created empty database in the system folder, from
   * where it can be accessed and handled. This is done by transferring byte stream.
   */
  private void copyDataBase() throws IOException {

    // Open the local db as the input stream
    InputStream mInput = mContext.getAssets().open(dataBaseInfo.getDbName());

    String mOutFile = String.format(DB_PATH, appName) + dataBaseInfo.getDbName();

    // Open the empty db as the output stream
    OutputStream mOutput = new FileOutputStream(mOutFile);

    // transfer byte to inputfile to outputfile
    byte[] mBuffer = new byte[1024];
    int mLength;
    // read returns -1 at end of stream, which ends the loop together with a zero-length read.
    while ((mLength = mInput.read(mBuffer)) > 0)
      mOutput.write(mBuffer, 0, mLength);

    // Close the streams
    mOutput.flush();
    mOutput.close();
    mInput.close();

  }

  /**
   * Opens the local database read-only.
   *
   * @throws
   * 		SQLException
   */
  public void openDataBase() throws SQLException {
    // Same path as checkDataBase; throws SQLException when the file is missing.
    String myPath = String.format(DB_PATH, appName) + dataBaseInfo.getDbName();
    mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
  }

  @Override
  public synchronized void close() {

    // Closes the read-only handle from openDataBase before the superclass closes its own.
    if (mDataBase != null)
      mDataBase.close();
    super.close();

  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // SQLiteOpenHelper calls this only for a fresh file; the table script is skipped only when
    // dbExist is true and the resource flag is false.
    if (mContext.getResources().getBoolean(R.bool.create_new_db) || !dbExist) {
      try {

            // dbExist becomes true when the script asset could be read, even if single statements
            // failed.
            dbExist = runScript(db, "DBTables.sql");



      } catch (Exception e) {
        e.printStackTrace();
        dbExist = false;
      }
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    // Runs one script per step; from version 2 to 4 it runs Version3.sql and then Version4.sql.
    // runScript results are ignored, so a missing script does not stop later ones.
    Integer i = oldVersion;
    for (; i < newVersion; i++) {
    	runScript(db, "Version" + Integer.valueOf(i + 1).toString() + ".sql");
    }
  }

  /**
   * Reads assets/sqlite/<scriptName> as UTF-8 and runs it statement by statement; returns true
   * when the asset was read, false when opening or reading failed.
   */
  private boolean runScript(SQLiteDatabase db, String scriptName) {
    boolean finishState = false;
    String script;
    try {
      InputStream scriptStream = mContext.getAssets().open("sqlite/" + scriptName);
      try {
        script = IOUtils.toString(scriptStream, Charset.forName("UTF-8"));
      } finally {
        scriptStream.close();
      }
      // Every ';' ends a statement, so scripts must not use semicolons inside literals or trigger
      // bodies; "CREATE TABLE a(x);\n" splits into a statement and a blank tail, and the tail is
      // skipped.
      String[] sqlStatements = script.split(";");
      for (String sqlStatement : sqlStatements) {
    	if (StringUtils.isNotBlank(sqlStatement)) {
	        try {
	          db.execSQL(sqlStatement);
	        } catch (Exception e) {
	          // A failing statement is logged and skipped; the remaining statements still run.
	          logger.d("dataBaseHelper", e.getMessage());
	        }
    	}
      }
      finishState = true;

    } catch (Exception e) {
      logger.d("dataBaseHelper", e.getMessage());
    }
    return finishState;
  }

  /**
   * Keeps a folder of timestamped backups in external storage, removing the oldest file when more
   * than six exist.
   */
  public static boolean backupDatabaseRolling(Context context, String dbName) {

    try {
    File extsorageDir = new File(Environment.getExternalStorageDirectory(), "mobitour");
      File sd = Environment.getExternalStorageDirectory();



    // When external storage is not writable nothing is written and the method returns false.
    if (sd.canWrite()) {

      if (!extsorageDir.exists()) {
        extsorageDir.mkdirs();
      }

      File[] backupFiles = extsorageDir.listFiles();

      // Only one file is removed per call: with seven files one goes and the new backup makes
      // seven again, so the folder holds at most seven after each call once it has reached that
      // count.
      if (backupFiles.length > 6 ) {
        File olderFile = null;
        for (File backupFile: backupFiles) {
            if (olderFile == null ||backupFile.lastModified() < olderFile.lastModified()) {
              olderFile = backupFile;
            }
          }

        olderFile.delete();
      }

      // The name follows mDateFormat, so it looks like mde_bkp_<date>T<HHmm>.db.
      String backupDBName = "mde_bkp_" + mDateFormat.format(new java.util.Date()) + ".db";

      return backupDatabase(context, dbName, backupDBName, extsorageDir);

    }

  }catch (Exception e) {
    // Any failure, including a failed copy, is logged and ends in false.
    logger.d("dataBaseHelper", "Could not write DB Backup due to: " + e.getMessage());
  }


  return false;

  }


  /**
   * Writes a single backup with a fixed name into the public Downloads folder, replacing any
   * earlier one.
   */
  public static boolean backupDatabaseOnce(Context context, String dbName) {
    try {
      File extsorageDir =  Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_DOWNLOADS);

      if (extsorageDir.canWrite()) {

        if (!extsorageDir.exists()) {
          extsorageDir.mkdirs();
        }

        String backupDBName = "mde_bkp_reset.db";

        return backupDatabase(context, dbName, backupDBName, extsorageDir);

      }


    }catch (Exception e) {
      logger.d("dataBaseHelper", "Could not write DB Backup due to: " + e.getMessage());
    }

    return false;

  }


  /**
   * Function which copies the db from device DatabaseDirectly to external storage directory with new name
   * @param context
   * @param dbName
   * @param backupDBName
   * @param extsorageDir
   * @return
   * @throws IOException
   */
  private static boolean backupDatabase(Context context,String dbName, String backupDBName, File extsorageDir  ) throws IOException {

    // Source path is built the same way as DB_PATH, using the given context's package name.
    String currentDBPath = String.format(DB_PATH, context.getPackageName()) + dbName;
    File currentDB = new File(currentDBPath);
    File backupDB = new File(extsorageDir, backupDBName);


    // An old file with the same name is removed and an empty one created first; if the source is
    // missing, that empty file remains and false is returned.
    if ( backupDB.exists() ) {
      backupDB.delete();
    }

    backupDB.createNewFile();


    if (currentDB.exists()) {
      FileChannel src = new FileInputStream(currentDB).getChannel();
      try {
        FileChannel dst = new FileOutputStream(backupDB).getChannel();
        try {
          // Copies the whole source, from position 0 for its full size, in one transferFrom call.
          dst.transferFrom(src, 0, src.size());
        } finally {
          dst.close();
        }
      } finally {
        src.close();
      }
      // Asks the media scanner to index the new file so it appears in file browsers.
      MediaScannerConnection.scanFile(context, new String[] {backupDB.getAbsolutePath()}, null, null);
      logger.d("dataBaseHelper", "Media scanfile to" + backupDB.getAbsolutePath());
      return true;
    }

    logger.d("dataBaseHelper", "Could not write DB Backup because database does not exist");
    return false;
  }



}
