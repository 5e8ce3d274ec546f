/*
 * Provides query and update helpers for a syncing data manager, built on the inherited
 * getEntityList, getCount, getSingleEntity, getEntity, getOr and persistEntity calls. Staff
 * helpers treat a row as logged in when Logondate is set and Logoffdate is null, and several of
 * them reuse that filter. Lock helpers select by location GUID and by the two open-state columns,
 * and expireLocksForLocation builds on getExpirableLockForLocation. The class also checks features
 * against a registration payload and reads and deletes an error file from the public downloads
 * folder.
 */
package com.selrevel.mobile.commons.data;

import android.content.Context;
import android.os.Environment;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.model.Feature;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobile.commons.enumeration.LockMode;
import com.selrevel.mobile.commons.enumeration.LockState;
import com.selrevel.mobile.commons.enumeration.MobiFeature;
import com.selrevel.mobile.commons.enumeration.StaffGroup;
import com.selrevel.mobile.commons.registration.ItkRegistration;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public abstract class MobiManager extends ItkSyncingDataManager {

    public MobiManager(final Context context, final RestConfig restConfig, final RestPathEntityRelation dataConfig) {
        super(context, restConfig, dataConfig);
    }

    public DriverEntity getDriverEntity(String guid) {
        return getSingleEntity(DriverEntity.class, DriverEntityDao.Properties.Driverguid.eq(guid));
    }

    /**
     * Counts in the database with the same logged-in filter that getLoggedInStaff uses.
     */
    public long getLoggedInStaffCount() {
        return getCount(StaffEntity.class,
                StaffEntityDao.Properties.Logondate.isNotNull(), StaffEntityDao.Properties.Logoffdate.isNull());
    }


    /**
     * Loads every staff row and counts those whose own isLoggedIn() is true, so the result can
     * differ from getLoggedInStaffCount if that method uses another rule.
     */
    public Integer getLoginCount() {
        List<StaffEntity> allStaff = getEntityList(StaffEntity.class);
        Integer count = 0;
        for (StaffEntity staffEntity : allStaff) {
            if (staffEntity.isLoggedIn())
                count++;
        }

        return count;
    }

    public List<StaffEntity> getLoggedInStaff() {
        return getEntityList(StaffEntity.class, StaffEntityDao.Properties.Driverindex, false,
                StaffEntityDao.Properties.Logondate.isNotNull(), StaffEntityDao.Properties.Logoffdate.isNull());
    }

    /**
     * Adds a match of Position against the group's value to the logged-in filter.
     */
    public List<StaffEntity> getLoggedInStaff(StaffGroup group) {
        return getEntityList(StaffEntity.class, StaffEntityDao.Properties.Driverindex, false,
                StaffEntityDao.Properties.Logondate.isNotNull(), StaffEntityDao.Properties.Logoffdate.isNull(),
                StaffEntityDao.Properties.Position.eq(group.value())
        );
    }

    public List<StaffEntity> getStaff() {
        return getEntityList(StaffEntity.class, StaffEntityDao.Properties.Driverindex, false);
    }

    /**
     * Searches only logged-in staff, and because the loop keeps going after a match, the last
     * entry with that name wins; returns null when none match.
     */
    public StaffEntity getStaffByName(String name) {
        StaffEntity staffEntity = null;
        List<StaffEntity> staffList = getLoggedInStaff();
        for (StaffEntity staffEntry : staffList) {
            // A null driver name in any entry throws here.
            if (staffEntry.getDrivername().equals(name))
                staffEntity = staffEntry;
        }
        return staffEntity;
    }

    public List<StaffEntity> getStaffByGuid(String guid) {
        return getEntityList(StaffEntity.class, StaffEntityDao.Properties.Driverguid.eq(guid));
    }

    /**
     * Collects the logged-in staff of the group in driver-index slots 1 to 3, then picks one by a
     * fixed preference order. Rows with the same index overwrite each other, so the last one read
     * is kept.
     */
    public StaffEntity getStaffByGroup(int index, StaffGroup group) {
        StaffEntity staff1 = null;
        StaffEntity staff2 = null;
        StaffEntity staff3 = null;

        List<StaffEntity> staffList = getLoggedInStaff(group);
        for (StaffEntity staffEntry : staffList) {
            if (staffEntry.getDriverindex() == 1) {
                staff1 = staffEntry;
            } else if (staffEntry.getDriverindex() == 2) {
                staff2 = staffEntry;
            } else if (staffEntry.getDriverindex() == 3) {
                staff3 = staffEntry;
            }
        }

        // Index 1 tries slot 3, then 1, then 2; index 2 tries slot 2, then 3, then 1; any other
        // index returns null. For example, with only slots 1 and 2 filled, index 1 returns slot 1
        // and index 2 returns slot 2.
        switch (index) {
            case 1:
                if (staff3 != null)
                    return staff3;
                if (staff1 != null)
                    return staff1;
                return staff2;
            case 2:
                if (staff2 != null)
                    return staff2;
                if (staff3 != null)
                    return staff3;
                return staff1;
            default:
                return null;
        }
    }

    /**
     * Logged-in staff with at least one license and a driver index above 1.
     */
    public List<StaffEntity> getStaffForNFCUpdate() {
        return getEntityList(StaffEntity.class, StaffEntityDao.Properties.Licensecount.gt(0),
                StaffEntityDao.Properties.Driverindex.gt(1),
                StaffEntityDao.Properties.Logondate.isNotNull(),
                StaffEntityDao.Properties.Logoffdate.isNull());
    }

    /**
     * Uses the same license and index filter as getStaffForNFCUpdate but leaves out the logged-in
     * condition. For example, three matching rows with ids 4, 7 and 9 give the array [4, 7, 9]; no
     * matches give an empty array.
     */
    public Long[] getStaffForNFCUpdateIds() {
        List<StaffEntity> result = getEntityList(StaffEntity.class, StaffEntityDao.Properties.Licensecount.gt(0),
                StaffEntityDao.Properties.Driverindex.gt(1));

        Long[] resultIds = new Long[result.size()];
        for (int i = 0; i < resultIds.length; i++) {
            resultIds[i] = result.get(i).getId();
        }
        return resultIds;
    }

    /**
     * Returns null when no session GUID is set; otherwise it matches Teamguid against the
     * upper-cased session GUID string.
     */
    public TourinstanceEntity getTourinstanceEntity() {
        TourinstanceEntity result = null;
        if (getmSessionGuid() != null)
            result = getEntity(TourinstanceEntity.class, TourinstanceEntityDao.Properties.Teamguid.eq(getmSessionGuid().toString().toUpperCase()));
        return result;
    }

    /**
     * True when the location has at least one lock with a close seal stored.
     */
    public boolean hasLockWithCloseCode(String locationGuid) {
        List<LockEntity> lockResult = getEntityList(LockEntity.class, LockEntityDao.Properties.Closeseal.isNotNull(),
                LockEntityDao.Properties.Locationguid.eq(locationGuid));
        return lockResult.size() > 0;
    }


    public boolean hasLockRequestingCloseCode(String locationGuid) {
        List<LockEntity> lockResult = getLockRequestingCloseCode(locationGuid);
        return lockResult.size() > 0;
    }

    public boolean hasOpenedLock(String locationGuid) {
        List<LockEntity> lockResult = getUsedLockForLocation(locationGuid);
        return lockResult.size() > 0;
    }

    /**
     * get lcoks which are not in use for the matching location
     *
     * @param locationGuid
     * @return
     */
    public List<LockEntity> getUnusedLocksForLocation(String locationGuid) {
        // A lock counts as unused when either open state is anything other than CLOSED; results
        // are ordered by lock mode.
        return getEntityList(LockEntity.class, LockEntityDao.Properties.Lockmode, false,
                LockEntityDao.Properties.Locationguid.eq(locationGuid),
                getOr(LockEntity.class, LockEntityDao.Properties.Openstate1.notEq(LockState.CLOSED.value()),
                        LockEntityDao.Properties.Openstate2.notEq(LockState.CLOSED.value())));
    }

    /**
     * get locks which are in use for the matching location
     *
     * @param locationGuid
     * @return
     */
    public List<LockEntity> getUsedLockForLocation(String locationGuid) {
        // A lock counts as used when either open state is anything other than NONE.
        return getEntityList(LockEntity.class, LockEntityDao.Properties.Locationguid.eq(locationGuid),
                getOr(LockEntity.class, LockEntityDao.Properties.Openstate1.notEq(LockState.NONE.value()),
                        LockEntityDao.Properties.Openstate2.notEq(LockState.NONE.value())));
    }

    /**
     * get locks which are in use for the matching location but dont have a close code
     *
     * @param locationGuid
     * @return
     */
    public List<LockEntity> getLockRequestingCloseCode(String locationGuid) {
        // Requires a close format but no close seal, on top of the used-lock condition.
        return getEntityList(LockEntity.class, LockEntityDao.Properties.Closeformat.isNotNull(), LockEntityDao.Properties.Closeseal.isNull(),
                LockEntityDao.Properties.Locationguid.eq(locationGuid),
                getOr(LockEntity.class, LockEntityDao.Properties.Openstate1.notEq(LockState.NONE.value()),
                        LockEntityDao.Properties.Openstate2.notEq(LockState.NONE.value())));
    }

    /**
     * get locks which have dynamic close codes and can be expired
     *
     * @param locationGuid
     * @return
     */
    public List<LockEntity> getExpirableLockForLocation(String locationGuid) {
        // Every lock at the location whose mode is not STATIC.
        return getEntityList(LockEntity.class, LockEntityDao.Properties.Locationguid.eq(locationGuid),
                LockEntityDao.Properties.Lockmode.notEq(LockMode.STATIC.value()));
    }

    /**
     * Marks each expirable lock closed and saves it. Only the first open state that is set and not
     * NONE is closed, so one pass closes at most one of the two states per lock.
     */
    public void expireLocksForLocation(String locationGuid) {
        List<LockEntity> lockResult = getExpirableLockForLocation(locationGuid);
        for (LockEntity lockEntity : lockResult) {
            if (lockEntity.getOpenstate1() != null && lockEntity.getOpenstate1() != LockState.NONE.value()) {
                lockEntity.setOpenstate1(LockState.CLOSED.value());
                persistEntity(lockEntity);
                // Skips the second state once the first has been closed.
                continue;
            }
            if (lockEntity.getOpenstate2() != null && lockEntity.getOpenstate2() != LockState.NONE.value()) {
                lockEntity.setOpenstate2(LockState.CLOSED.value());
                persistEntity(lockEntity);
            }
        }
    }

    /**
     * Matches blob rows on both the context string and the reference id.
     */
    public List<BlobdataEntity> getBlobByReference(Long refId, String context) {
        return getEntityList(BlobdataEntity.class, BlobdataEntityDao.Properties.Context.eq(context), BlobdataEntityDao.Properties.Referenceid.eq(refId));
    }

    /**
     * A minimum of 0 accepts the feature at any level that parses.
     */
    public boolean hasFeature(MobiFeature mobiFeature, ItkRegistration itkRegitration) {
        return hasFeature(mobiFeature, 0, itkRegitration);
    }

    /**
     * Scans the registration's features for a matching name whose level, with the dots removed,
     * parses to an integer of at least minValue. For example, level "1.2" becomes "12", which is
     * 12. Any exception, such as a null payload or a level that does not parse, leaves the result
     * false.
     */
    public boolean hasFeature(MobiFeature mobiFeature, int minValue, ItkRegistration itkRegitration) {
        boolean hasFeature = false;
        try {
            for (Feature feature : itkRegitration.getMPayload().getFeatures()) {
                String featureLevel = feature.getFeaturelevel().replace(".", "");
                if (feature.getFeaturename().equals(mobiFeature.value()) && Integer.parseInt(featureLevel) >= minValue) {
                    hasFeature = true;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return hasFeature;
    }

    /**
     * Returns the contents of error.txt from the public downloads folder as UTF-8, or "no
     * errordata" when the folder is unreadable, the file is missing or an exception occurs.
     */
    public String getTourEndMessage() {
        File progressLogFile;
        String string = "no errordata";
        try {
            File filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (filepath.canRead()) {
                progressLogFile = new File(filepath, "error.txt");
                if (progressLogFile.exists()) {
                    FileInputStream fip = new FileInputStream(progressLogFile);
                    // The buffer is sized to the file length and filled by one read call.
                    byte[] buffer = new byte[(int) progressLogFile.length()];
                    int countRead;
                    countRead = fip.read(buffer);
                    fip.close();

                    string = new String(buffer, "UTF-8");
                    // delete log
                    if (countRead > 0 && !progressLogFile.delete()) {
                        logger.d("mobiCommons", "failed to create delete error.txt ");
                    }

                }
            }
        } catch (Exception e) {
            logger.d("mobiCommons", "failed to create TourEndMessage " + e.getMessage());
        }
        return string;
    }


}
