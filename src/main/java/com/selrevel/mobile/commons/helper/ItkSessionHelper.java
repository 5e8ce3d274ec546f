package com.selrevel.mobile.commons.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Pair;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.ItkSyncingDataManager;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntity;
import com.selrevel.mobile.commons.helper.model.ResetAppData;

import javax.inject.Inject;

/**
 * Resets session, tour and master data according to the lists in ResetAppData; any list left null
 * is skipped.
 */
public class ItkSessionHelper {

    private Context mContext;
    private ItkSyncingDataManager mItkSyncingDataManager;
    private ResetAppData mResetAppData;

    public ItkSyncingDataManager getmItkSyncingDataManager() {
        return mItkSyncingDataManager;
    }

    /**
     * MobiSessionHelper passes its MobiManager here as the data manager.
     */
    @Inject
    public ItkSessionHelper(final Context context, final ItkSyncingDataManager itkSyncingManager, final ResetAppData resetAppData) {
        mContext = context;
        mItkSyncingDataManager = itkSyncingManager;
        mResetAppData = resetAppData;
    }

    /***
     * Methode die alle gespeicherten Sessions zurück setzt.
     * Löscht hierfür die Session SharedPreferences und die konfigurierten Einträge in der Datenbank.
     */
    public void clearNonMasterDataAndSessionPrefs() {

        // Session Guid auf Null setzen
        mItkSyncingDataManager.setmSessionGuid(null);
        // Entfernt alle konfigurierten Datenbank Einträge.
        if (mResetAppData.getResetDatabaseEntities() != null) {
            // Every configured entity class is emptied completely through deleteAll.
            for (Class resetDatabaseEntity : mResetAppData.getResetDatabaseEntities()) {
                mItkSyncingDataManager.deleteAll(resetDatabaseEntity);
            }
        }

        // Preferences are removed only after the configured database entries have been deleted.
        clearSessionPreferences();
    }

    public void clearMasterData() {
        if (mResetAppData.getResetMasterDataEntities() != null) {
            for (Class resetMasterDataEntity : mResetAppData.getResetMasterDataEntities()) {
                mItkSyncingDataManager.deleteAll(resetMasterDataEntity);
            }
        }
    }

    /***
     * Führt ein preparerebuild aus.
     * @param value
     */
    public void prepareRebuildDB(Integer value) {
        // Speichert den Wert als Reset-Flag in den Paramwerten.
        mItkSyncingDataManager.persistEntity(new ParamValueEntity(mContext.getString(R.string.pv_reset_flag), value.toString()));
    }

    /***
     * Routine um alle Session Preferences zu entfernen
     */
    private void clearSessionPreferences() {
        // A null or empty list skips opening the preferences file entirely.
        if (mResetAppData.getResetSharedPreferences() != null && mResetAppData.getResetSharedPreferences().length > 0) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(mContext.getString(R.string.pref_file_key), Context.MODE_PRIVATE).edit();
            for (String resetPreference : mResetAppData.getResetSharedPreferences()) {
                editor.remove(resetPreference);
            }
            // apply() changes the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }

    /***
     * Routine um alle Deep Session Preferences zu entfernen
     */
    private void clearDeepSessionPreferences() {
        // This uses the same preferences file as the session reset, and only priority 3 calls it.
        if (mResetAppData.getResetDeepSharedPreferences() != null && mResetAppData.getResetDeepSharedPreferences().length > 0) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(mContext.getString(R.string.pref_file_key), Context.MODE_PRIVATE).edit();
            for (String resetPreference : mResetAppData.getResetDeepSharedPreferences()) {
                editor.remove(resetPreference);
            }
            editor.apply();
        }
    }

    /***
     * Routine um alle Paramwerte auf Anfangswerte zu resettet
     */
    public void clearParamValuesForTour() {
        // Each pair is persisted as parameter key and value; a null list leaves all parameters
        // untouched.
        if (mResetAppData.getResetParamValues() != null) {
            for (Pair<String, String> resetParamValue : mResetAppData.getResetParamValues()) {
                mItkSyncingDataManager.persistEntity(new ParamValueEntity(resetParamValue.first, resetParamValue.second));
            }
        }
    }

    public void saveBlobData(BlobdataEntity data) {
        mItkSyncingDataManager.persistEntity(data);
    }

    /***
     * Setzt Session Shared Preferences und Sessiondaten zurück.
     * Über den Parameter 'priority' kann festgelegt werden, welcher Bereich der App zurückgesetzt werden soll.
     * @param priority 1 = nur Sessionobjekte, 2 = Sessionobjekte + Tour Parameter + Stammdaten, 3 = Preferences entfernen und Datenbank Neuaufbau vormerken
     */
    public Integer resetByValue(Integer priority) {
        // A null priority throws NullPointerException on unboxing. Values other than 1 to 3 reset
        // nothing but are still returned.
        switch (priority) {
            case (1): {
                this.clearNonMasterDataAndSessionPrefs();
                break;
            }
            case (2): {
                // Session data is cleared first, then tour parameters are written back, then
                // master data is deleted.
                this.clearNonMasterDataAndSessionPrefs();
                this.clearParamValuesForTour();
                this.clearMasterData();
                break;
            }
            // Priority 3 deletes no database rows and keeps the session GUID. It removes both
            // preference lists and stores 3 as the reset flag.
            case (3): {
                this.clearSessionPreferences();
                this.clearDeepSessionPreferences();
                this.prepareRebuildDB(priority);
                break;
            }
        }

        return priority;
    }
}
