/*
 * Pulls master data from a REST server into the local greenDAO store and writes SQL emergency dump
 * files. syncMasterData asks the server for each table's latest change date. It fetches only
 * tables whose server date is newer than the newest local LASTCHANGE and fully reloads tables the
 * server did not report. Each fetch goes through getMasterDataListFromServer and is stored by
 * saveMasterDataToDb without version increments. The session GUID, or the preliminary session's
 * GUID as a fallback, identifies every request. The emergency helpers share one fixed file in the
 * public Downloads folder and must run in the order create, table dumps, close, because the later
 * two only append to a file that already exists.
 */
package com.selrevel.mobile.commons.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelationItem;
import com.selrevel.mobile.commons.data.api.exception.EmptyResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.LookupRequest;
import com.selrevel.mobile.commons.data.api.model.MasterSyncRequest;
import com.selrevel.mobile.commons.data.api.model.MasterSyncResponse;
import com.selrevel.mobile.commons.data.api.model.SessionCreateResponse;
import com.selrevel.mobile.commons.data.db.contract.MasterData;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobile.commons.util.SQLUtils;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.greenrobot.greendao.query.QueryBuilder;

/** @noinspection ResultOfMethodCallIgnored*/
public abstract class ItkSyncingDataManager extends ItkBaseDataManager implements AndroidResourceReasoner {

    protected Context mContext;
    protected RestConfig mRestConfig;
    private RestPathEntityRelation mRestPathEntityRelation;

    /**
     * Fallback source of the session GUID when mSessionGuid is null. It must be set in that case,
     * because getMasterDataListFromServer reads it without a null check.
     */
    private SessionCreateResponse mPreliminarySessionData;

    private UUID mSessionGuid;

    public SessionCreateResponse getmPreliminarySessionData() {
        return mPreliminarySessionData;
    }

    public void setmPreliminarySessionData(SessionCreateResponse mPreliminarySessionData) {
        this.mPreliminarySessionData = mPreliminarySessionData;
    }

    public UUID getmSessionGuid() {
        return mSessionGuid;
    }

    public void setmSessionGuid(UUID mSessionGuid) {
        this.mSessionGuid = mSessionGuid;
    }

    public ItkSyncingDataManager(Context context, final RestConfig restConfig, RestPathEntityRelation restPathEntityRelation) {
        mContext = context;
        mRestConfig = restConfig;
        mRestPathEntityRelation = restPathEntityRelation;
    }

    public RestPathEntityRelation getmRestPathEntityRelation() {
        return mRestPathEntityRelation;
    }

    public RestConfig getmRestConfig() {
        return mRestConfig;
    }


    public void syncMasterData() {
        // The resync path comes from the REST config resources, and this one rest template is
        // reused for every per-table request below.
        String resyncPath = mRestConfig.get(R.string.resync_path);
        Retrofit2RestTemplate restTemplate = mRestConfig.getConfiguredRestTemplate();

        MasterSyncRequest masterSyncRequest = new MasterSyncRequest();
        masterSyncRequest.setSessionGuid(mSessionGuid);

        MasterSyncResponse[] data;
        MasterSyncResponse datum;

        RestPathEntityRelation masterDataRelation;


        String currentTableName = "";
        try {
            // The server answers with one entry per table, each carrying the table name and its
            // last change date.
            data = restTemplate.postForEntity(resyncPath, masterSyncRequest, MasterSyncResponse[].class);

            // This relation object is changed below, so its contents at the start decide which
            // tables are handled by date and which by full reload.
            masterDataRelation = mRestPathEntityRelation
                    .getMasterDataRelation();

            int dataLength = data.length;
            for (int i = 0; i < dataLength; i++) {
                datum = data[i];
                currentTableName = datum.getTableName();
                // Reported tables without a matching relation item are ignored.
                RestPathEntityRelationItem relationItem = masterDataRelation
                        .getIncomingByMasterDataTableName(datum.getTableName());
                if (relationItem != null) {
                    // remove relation item from list because its already processed
                    masterDataRelation.remove(relationItem);

                    Class<? extends MasterData> entityClass = relationItem
                            .getEntityClass();

                    // Newest local LASTCHANGE for the entity, or null for an empty table.
                    Date lastChange = getLastChange(entityClass);

                    if (datum.getLastChange() != null) {
                        // after() is strict. With a local date of 10:00 and a server date of
                        // 11:00, changes since 10:00 are fetched, while equal dates count as up to
                        // date. An empty local table fetches with a null date.
                        if (lastChange == null || datum.getLastChange().after(lastChange)) {
                            saveMasterDataToDb(restTemplate, relationItem, lastChange);
                        }
                        else {
                            logger.d("auxiliumMobil", "Masterdata for table: " + relationItem.getExtTableName() + " was already up to date");
                        }
                    } else {
                        logger.w("auxiliumMobil", "Masterdata resync for table: " + relationItem.getExtTableName() + " provided null value dates for lastchange");
                    }
                }
            }

            // the remaining relations were not reported by the server:
            // reload their tables completely; a table is cleared only when its reload returns rows

            for (RestPathEntityRelationItem masterDataRelationItem : masterDataRelation) {
                // Tracked so that a failure can be logged with the table being processed.
                currentTableName = masterDataRelationItem.getExtTableName();
                saveMasterDataToDb(restTemplate, masterDataRelationItem, null, true);
            }

        } catch (Exception e1) {
            // Any exception ends the whole sync, so tables after the failing one are not processed
            // in this run.
            logger.w("auxiliumMobil", "Masterdata resync " + (currentTableName == null ? "" : "for table: " + currentTableName) + " failed: " + e1.getMessage());
        }
    }

    public void saveMasterDataToDb(Retrofit2RestTemplate restTemplate,
                                   RestPathEntityRelationItem relationItem, Date lastChange) {
        saveMasterDataToDb(restTemplate, relationItem, lastChange, false);
    }

    private void saveMasterDataToDb(Retrofit2RestTemplate restTemplate,
                                    RestPathEntityRelationItem relationItem, Date lastChange, boolean clearTable) {
        // Returns null on any failure and otherwise a non-empty list, so the block below only runs
        // when the server delivered rows.
        List masterDataList = getMasterDataListFromServer(
                relationItem, restTemplate, lastChange);

        if (masterDataList != null && masterDataList.size() > 0) {
            if (clearTable) {
                deleteAll(relationItem.getEntityClass());
            }
            List processedMasterDataList = new ArrayList<>();
            for (Object masterData : masterDataList) {
                // check if entry is set to inactive
                if (masterData instanceof MasterData) {
                    if (((MasterData) masterData).isActive()) {
                        processedMasterDataList.add(masterData);
                    }
                    else {
                        // delete inactive instance, if exists
                        deleteEntity(masterData);
                        logger.d("auxiliumMobil", "deleted Masterdata entry for table: " + relationItem.getExtTableName());
                    }
                } else {
                    // entities without the MasterData contract are kept as they are
                    processedMasterDataList.add(masterData);
                }
            }
            // Stored through refreshEntities, so local versions are taken from server versions
            // where missing or behind and are never incremented. If every row was inactive, the
            // empty list makes this call write nothing.
            refreshEntities(processedMasterDataList);
            logger.d("auxiliumMobil", "inserted new Masterdata for table: " + relationItem.getExtTableName());
        }
    }



    /**
     * Starts a new emergency file: an existing file of the fixed name is deleted and recreated,
     * grundText is appended as its first content, and the file is passed to the media scanner.
     * Nothing happens when Downloads is not writable, and any exception is only logged at debug
     * level.
     */
    protected void createEmergencyFile(String grundText) {
        try {
            File root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
            if (root.canWrite()) {
                File dir = new File(root, "emergency");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The name is fixed, so each new dump replaces the previous one.
                String fileName = String.format("%s_%s.sql", "MdxU", "UpdateTour");
                File gpxfile = new File(dir, fileName);
                if (gpxfile.exists())
                    gpxfile.delete();
                gpxfile.createNewFile();
                FileUtils.write(gpxfile, grundText, Charset.forName("UTF-8"), true);
                MediaScannerConnection.scanFile(this.mContext, new String[]{gpxfile.getAbsolutePath()}, null, null);
                logger.d("dataManager", "Media scanfile to" + gpxfile.getAbsolutePath());
            }
        } catch (Exception e) {
            logger.d("auxiliumMobil", e.getMessage());
        }
    }

    /**
     * Appends the SQL footer to the file started by createEmergencyFile. Without that file it only
     * logs.
     */
    protected void closeEmergencyFile() {
        try {
            File root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
            if (root.canWrite()) {
                File dir = new File(root, "emergency");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String fileName = String.format("%s_%s.sql", "MdxU", "UpdateTour");
                File gpxfile = new File(dir, fileName);
                if (gpxfile.exists()) {
                    FileUtils.write(gpxfile, SQLUtils.getSQLFooter(), Charset.forName("UTF-8"), true);
                } else
                    logger.d("auxiliumMobil", "Could not write emergencyfile");
            }
        } catch (Exception e) {
            logger.d("auxiliumMobil", e.getMessage());
        }
    }

    /**
     * Appends one line per stored entity: the table name, a space and the entity's SQL data. Rows
     * that are not Versioning are skipped, and a missing file only logs.
     */
    protected void saveTableToEmergencyFile(Class entityClass, String tableName) {
        try {
            File root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
            if (root.canWrite()) {
                File dir = new File(root, "emergency");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String fileName = String.format("%s_%s.sql", "MdxU", "UpdateTour");
                File gpxfile = new File(dir, fileName);
                if (gpxfile.exists()) {
                    List list = getEntityList(entityClass);
                    for (Object object : list) {
                        if (object instanceof Versioning)
                            FileUtils.write(gpxfile, String.format("%s %s\n", tableName, ((Versioning) object).getSQLData()), Charset.forName("UTF-8"), true);
                    }
                } else
                    logger.d("auxiliumMobil", "Could not write emergencyfile");
            }
        } catch (Exception e) {
            logger.d("auxiliumMobil", e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private List getMasterDataListFromServer(RestPathEntityRelationItem relationItem, Retrofit2RestTemplate restTemplate,
                                             Date lastChange) {
        // Prefers the established session GUID and falls back to the preliminary session's GUID
        // string. With neither, no request is sent and null is returned.
        UUID sessionGuid = mSessionGuid;
        if (sessionGuid == null) {
            if (mPreliminarySessionData.getSessionguid() != null) {
                sessionGuid = UUID.fromString(mPreliminarySessionData.getSessionguid());
            }
        }
        if (sessionGuid != null) {
            LookupRequest lookupRequest = new LookupRequest();
            lookupRequest.setSessionGuid(sessionGuid);
            lookupRequest.setLastChange(lastChange);

            String jsonResponseBody = null;
            try {
                // The body is read as a raw string so it can be parsed twice: first as the entity
                // array and, if that fails, as a DefaultResponse.
                jsonResponseBody = restTemplate.postForEntity(mRestConfig.getBaseURI() + relationItem.getRestPath(), lookupRequest, String.class);
                ObjectMapper objectMapper = JsonUtils.getUpperCaseMapper(true);
                try {
                    List list = (List) Arrays.asList((Object[]) objectMapper.readValue(jsonResponseBody, relationItem.getRestResponseArrayClass()));
                    // An empty array becomes EmptyResponseException. It is rethrown past the
                    // DefaultResponse fallback and then caught by the outer handler, so an empty
                    // reply ends as a logged warning and null.
                    if (list.size() == 0)
                        throw new EmptyResponseException("Auxilium-Server provided empty response");

                    return list;
                } catch (EmptyResponseException eR) {
                    throw eR;
                } catch (Exception ignore) {
                    //dirty hack handle messages of type DefaultResponse
                    logger.d("dataManager_masterData", ignore.getMessage());
                    // The parsed message is only logged, and the method still returns null.
                    DefaultResponse mappedResponse = JsonUtils.mapDefaultResponse(jsonResponseBody, this);
                    logger.d("dataManager_masterData", mappedResponse.getMessage());
                }

            } catch (Exception e) {
                logger.w("mobiCommons", String.format("MasterData pull from auxilium-server failed due to: %s", e.getMessage()));
            }
        }
        return null;

    }

    private <T extends MasterData> Date getLastChange(Class<T> entityClass) {

        QueryBuilder<T> queryBuilder = getQueryBuilder(entityClass);
        // Raw ordering on the LASTCHANGE column with limit 1 selects the newest row, so the column
        // name must match the table schema.
        queryBuilder = queryBuilder.orderRaw("LASTCHANGE desc").limit(1);
        T o = queryBuilder.unique();

        if (o != null) {
            // May itself be null when the newest row has no change date.
            return o.getLastchange();
        }
        return null;
    }

    @Override
    public String getString(int stringId) {
        // This and the locale and shared-preferences helpers below delegate to the Context given
        // at construction.
        return mContext.getString(stringId);
    }

    public Locale getLocale() {
        return mContext.getResources().getConfiguration().locale;
    }

    public SharedPreferences getSharedPreferences(String fileName, int mode) {
        return mContext.getSharedPreferences(fileName, mode);
    }

}
