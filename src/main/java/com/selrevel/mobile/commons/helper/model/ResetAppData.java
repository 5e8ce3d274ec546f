package com.selrevel.mobile.commons.helper.model;

import androidx.core.util.Pair;

/**
 * Plain holder of the reset lists. Any field may stay null, and the session helper treats that as
 * nothing to reset.
 */
public class ResetAppData {

    /***
     * DatabaseEntities welche entfernt werden sollen beim zurück setzen der APP
     */
    private Class[] resetDatabaseEntities;

    /***
     * SharedReferences welche entfernt werden sollen beim zurück setzen der APP
     */
    private String[] resetSharedPreferences;

    /***
     * SharedReferences welche entfernt werden sollen beim zurück setzen der APP
     */
    private String[] resetDeepSharedPreferences;

    /***
     * Paramwerte welche entfernt werden sollen beim zurück setzen der APP
     */
    private Pair<String, String>[] resetParamValues;

    /***
     * Daten welche entfernt werden können beim zurück setzen der APP, um ein komplettes DataSync auszuführen
     */
    private Class[] resetMasterDataEntities;

    /**
     * Arrays are stored and returned as given, so changing them later alters what the next reset
     * removes.
     */
    public Class[] getResetDatabaseEntities() {
        return resetDatabaseEntities;
    }

    public void setResetDatabaseEntities(Class[] resetDatabaseEntities) {
        this.resetDatabaseEntities = resetDatabaseEntities;
    }

    public String[] getResetSharedPreferences() {
        return resetSharedPreferences;
    }

    public void setResetSharedPreferences(String[] resetSharedPreferences) {
        this.resetSharedPreferences = resetSharedPreferences;
    }

    /**
     * Deep preferences are removed only by reset priority 3.
     */
    public String[] getResetDeepSharedPreferences() {
        return resetDeepSharedPreferences;
    }

    public void setResetDeepSharedPreferences(String[] resetDeepSharedPreferences) {
        this.resetDeepSharedPreferences = resetDeepSharedPreferences;
    }

    /**
     * Each pair is a parameter key followed by the value that is written back on reset.
     */
    public Pair<String, String>[] getResetParamValues() {
        return resetParamValues;
    }

    public void setResetParamValues(Pair<String, String>[] resetParamValues) {
        this.resetParamValues = resetParamValues;
    }

    /**
     * Master data entities are deleted only by reset priority 2.
     */
    public Class[] getResetMasterDataEntities() {
        return resetMasterDataEntities;
    }

    public void setResetMasterDataEntities(Class[] resetMasterDataEntities) {
        this.resetMasterDataEntities = resetMasterDataEntities;
    }

}
