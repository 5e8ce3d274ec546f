/*
 * Supplies vehicle entities to observers in two steps: first whatever is already in the local
 * database, then the list again after a master-data sync. setItkSyncingDataManager and
 * setRelationItem must be called before the first getVehicleEntities, because that call creates
 * the LiveData and starts the background lookup.
 */
package com.selrevel.mobile.commons.adapter.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrevel.mobile.commons.data.ItkSyncingDataManager;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelationItem;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VehicleEntityViewModel extends ViewModel {

    private ItkSyncingDataManager itkSyncingDataManager;
    private RestPathEntityRelationItem relationItem;

    private MutableLiveData<List<VehicleEntity>> listMutableLiveData;
    private List<VehicleEntity> vehicleEntities;

    public void setItkSyncingDataManager(ItkSyncingDataManager itkSyncingDataManager) {
        this.itkSyncingDataManager = itkSyncingDataManager;
    }

    public void setRelationItem(RestPathEntityRelationItem itkEntity) {
        this.relationItem = itkEntity;
    }

    /**
     * Only the first call starts a lookup. Later calls return the same LiveData, and
     * startVehicleEntityLookup can be called directly to refresh.
     */
    public LiveData<List<VehicleEntity>> getVehicleEntities() {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            vehicleEntities = new ArrayList<>();
            startVehicleEntityLookup();
        }
        return listMutableLiveData;
    }

    public void startVehicleEntityLookup() {

        // async
        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(() -> {

            // deliver data in local db before sync is finished
            vehicleEntities = itkSyncingDataManager.getEntityList(VehicleEntity.class);
            // postValue is required from this background thread. The list is posted as is, not
            // copied.
            listMutableLiveData.postValue(vehicleEntities);

            // The epoch date is passed as the date argument. The sync runs on this same thread, so
            // the second read only happens after it returns.
            itkSyncingDataManager.saveMasterDataToDb(
                    itkSyncingDataManager.getmRestConfig().getConfiguredRestTemplate(),
                    relationItem,
                    new Date(0));

            // deliver updated data after sync
            vehicleEntities = itkSyncingDataManager.getEntityList(VehicleEntity.class);
            listMutableLiveData.postValue(vehicleEntities);

        });
        // shutdown does not cancel the task already submitted. It lets the task finish, after
        // which the thread ends.
        executor.shutdown();
    }
}
