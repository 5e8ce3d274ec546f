/*
 * Acts as the app's tour data manager. It maps entity classes to their greenDAO DAOs so the
 * inherited query helpers (getCount, getEntityList, getSingleEntity, getOr, persistEntity) can
 * reach every table, and derives counts and UI strings from the local rows. It fetches locks,
 * service tickets and parameter values over REST and returns only the rows the caller should
 * write; it persists none of them itself. It also hands print jobs to PrintThread instances, swaps
 * driver slots between staff, and dumps tables into an emergency SQL file. That dump needs the
 * order create, save each table, close.
 */
package com.selrevel.mobitick.data;

import android.content.Context;
import android.util.Pair;

import com.selrevel.mobile.commons.data.MobiManager;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelationItem;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntity;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TimetableEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobile.commons.service.api.PrintCallback;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.DaoUtils;
import com.selrevel.mobile.commons.util.RestUtils;
import com.selrevel.mobile.commons.util.SQLUtils;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.api.model.ExtendedTourInfoRequest;
import com.selrevel.mobitick.data.api.model.ParamValueRequest;
import com.selrevel.mobitick.data.api.model.TourInfoRequest;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntity;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;
import com.selrevel.mobitick.data.db.model.DeviceEntity;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntity;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.printer.PrintThread;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Singleton scope means every injection point shares this one instance, together with the DAO
 * references stored in the constructor.
 */
@Singleton
public class TourManager extends MobiManager {

    @Inject
    public TourManager(
            final Context context,
            final RestConfig restConfig,
            final RestPathEntityRelation restPathEntityRelation,
            final ContainerEntityDao containerEntityDao,
            final DriverEntityDao driverEntityDao,
            final StaffEntityDao staffEntityDao,
            final TourinstanceEntityDao tourinstanceEntityDao,
            final VehicleEntityDao vehicleEntityDao,
            final ParamValueEntityDao paramValueEntityDao,
            final ReasoncodeEntityDao reasoncodeEntityDao,
            final CustomerKeyEntityDao customerKeyEntityDao,
            final LockEntityDao lockEntityDao,
            final ContainerListEntityDao containerListEntityDao,
            final ServiceTicketEntityDao serviceTicketEntityDao,
            final ServiceTaskEntityDao serviceTaskEntityDao,
            final BlobdataEntityDao blobdataEntityDao,
            final TicketTaskEntityDao ticketTaskEntityDao,
            final DeviceEntityDao deviceEntityDao,
            final Provider<PrintThread> printThreadProvider) {
        // The base class receives the context and REST configuration; later code reads them back
        // as mContext, mRestConfig and getmRestPathEntityRelation().
        super(context, restConfig, restPathEntityRelation);

        this.mDriverEntityDao = driverEntityDao;
        this.mStaffEntityDao = staffEntityDao;
        this.mTourinstanceEntityDao = tourinstanceEntityDao;
        this.mVehicleEntityDao = vehicleEntityDao;
        this.mParamValueEntityDao = paramValueEntityDao;
        this.mReasoncodeEntityDao = reasoncodeEntityDao;
        this.mContainerEntityDao = containerEntityDao;
        this.mServiceTicketEntityDao = serviceTicketEntityDao;
        this.mCustomerKeyEntityDao = customerKeyEntityDao;
        this.mLockEntityDao = lockEntityDao;
        this.mContainerListEntityDao = containerListEntityDao;
        this.mServiceTaskEntityDao = serviceTaskEntityDao;
        this.mBlobdataEntityDao = blobdataEntityDao;
        this.mTicketTaskEntityDao = ticketTaskEntityDao;
        this.mDeviceEntityDao = deviceEntityDao;
        this.mPrintThreadProvider = printThreadProvider;
    }

    /**
     * Each DAO field is assigned only in the constructor and is read by getDao, so the inherited
     * generic helpers work only for entity types listed there.
     */
    private DriverEntityDao mDriverEntityDao;
    private StaffEntityDao mStaffEntityDao;
    private TourinstanceEntityDao mTourinstanceEntityDao;
    private VehicleEntityDao mVehicleEntityDao;
    private ParamValueEntityDao mParamValueEntityDao;
    private ReasoncodeEntityDao mReasoncodeEntityDao;
    private ContainerEntityDao mContainerEntityDao;
    private ServiceTicketEntityDao mServiceTicketEntityDao;
    private CustomerKeyEntityDao mCustomerKeyEntityDao;
    private LockEntityDao mLockEntityDao;
    private ContainerListEntityDao mContainerListEntityDao;
    private ServiceTaskEntityDao mServiceTaskEntityDao;
    private BlobdataEntityDao mBlobdataEntityDao;
    private TicketTaskEntityDao mTicketTaskEntityDao;
    private DeviceEntityDao mDeviceEntityDao;

    /**
     * Every print method asks this provider for its PrintThread at the moment of printing instead
     * of keeping a thread in a field.
     */
    private Provider<PrintThread> mPrintThreadProvider;


    /**
     * Branches are checked top to bottom and the first match wins. A class matches when it is the
     * entity class itself or extends it directly; for example, a direct subclass of DriverEntity
     * gets mDriverEntityDao. A class two inheritance levels below an entity falls through to the
     * exception.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> AbstractDao<T, ?> getDao(final Class<T> cls) {
        if (cls.equals(DriverEntity.class) || cls.getSuperclass().equals(DriverEntity.class)) {
            return (AbstractDao<T, ?>) this.mDriverEntityDao;

        } else if (cls.equals(StaffEntity.class) || cls.getSuperclass().equals(StaffEntity.class)) {
            return (AbstractDao<T, ?>) this.mStaffEntityDao;

        } else if (cls.equals(TourinstanceEntity.class) || cls.getSuperclass().equals(TourinstanceEntity.class)) {
            return (AbstractDao<T, ?>) this.mTourinstanceEntityDao;

        } else if (cls.equals(VehicleEntity.class) || cls.getSuperclass().equals(VehicleEntity.class)) {
            return (AbstractDao<T, ?>) this.mVehicleEntityDao;

        } else if (cls.equals(ParamValueEntity.class) || cls.getSuperclass().equals(ParamValueEntity.class)) {
            return (AbstractDao<T, ?>) this.mParamValueEntityDao;

        } else if (cls.equals(ReasoncodeEntity.class) || cls.getSuperclass().equals(ReasoncodeEntity.class)) {
            return (AbstractDao<T, ?>) this.mReasoncodeEntityDao;

        } else if (cls.equals(ContainerEntity.class) || cls.getSuperclass().equals(ContainerEntity.class)) {
            return (AbstractDao<T, ?>) this.mContainerEntityDao;

        } else if (cls.equals(CustomerKeyEntity.class) || cls.getSuperclass().equals(CustomerKeyEntity.class)) {
            return (AbstractDao<T, ?>) this.mCustomerKeyEntityDao;

        } else if (cls.equals(LockEntity.class) || cls.getSuperclass().equals(LockEntity.class)) {
            return (AbstractDao<T, ?>) this.mLockEntityDao;

        } else if (cls.equals(ContainerListEntity.class) || cls.getSuperclass().equals(ContainerListEntity.class)) {
            return (AbstractDao<T, ?>) this.mContainerListEntityDao;

        } else if (cls.equals(ServiceTicketEntity.class) || cls.getSuperclass().equals(ServiceTicketEntity.class)) {
            return (AbstractDao<T, ?>) this.mServiceTicketEntityDao;

        } else if (cls.equals(ServiceTaskEntity.class) || cls.getSuperclass().equals(ServiceTaskEntity.class)) {
            return (AbstractDao<T, ?>) this.mServiceTaskEntityDao;

        } else if (cls.equals(BlobdataEntity.class) || cls.getSuperclass().equals(BlobdataEntity.class)) {
            return (AbstractDao<T, ?>) this.mBlobdataEntityDao;

        } else if (cls.equals(TicketTaskEntity.class) || cls.getSuperclass().equals(TicketTaskEntity.class)) {
            return (AbstractDao<T, ?>) this.mTicketTaskEntityDao;

        } else if (cls.equals(DeviceEntity.class) || cls.getSuperclass().equals(DeviceEntity.class)) {
            return (AbstractDao<T, ?>) this.mDeviceEntityDao;

        } else if (cls.equals(TimetableEntity.class) || cls.getSuperclass().equals(TimetableEntity.class)) {
            // TimetableEntity has no injected DAO, so it is taken from the DaoSession that the
            // driver DAO belongs to; this relies on that session holding a DAO for
            // TimetableEntity.
            return (AbstractDao<T, ?>) this.mDriverEntityDao.getSession().getDao(TimetableEntity.class);

        } else {
            // Any entity type without a branch above ends here, so a new entity class must get its
            // own branch before the inherited helpers can query it.
            throw new IllegalArgumentException("No Dao for given type existent");
        }
    }

    /**
     * Counts container list rows whose State equals containerState.value(). Any exception is
     * logged and the count stays 0, and the long result is narrowed to int.
     */
    public int getContainerListByStateCount(ContainerState containerState) {

        long numberOfContainersByState = 0;
        try {
            numberOfContainersByState = this.getCount(ContainerListEntity.class,
                    ContainerListEntityDao.Properties.State.eq(containerState.value()));
        } catch (final Exception e) {
            logger.d("mobiTick", e.getMessage());
        }

        return (int) numberOfContainersByState;
    }

    /**
     * Counts rows in either of two states by combining the two State conditions with getOr.
     * Passing the same state twice gives the same result as the single-state overload; failures
     * are logged and yield 0.
     */
    public int getContainerListByStateCount(final ContainerState orderState, final ContainerState orderStateSuccess) {
        logger.d(null, "entered getContainerListByStateCount method");
        long numberOfContainersByState = 0;
        try {
            numberOfContainersByState = this.getCount(ContainerListEntity.class,
                    this.getOr(ContainerListEntity.class, ContainerListEntityDao.Properties.State.eq(orderState.value()),
                            ContainerListEntityDao.Properties.State.eq(orderStateSuccess.value())));
        } catch (final Exception e) {
            logger.d("mobiTick", e.getMessage());
        }

        return (int) numberOfContainersByState;
    }

    /**
     * A staff member counts as logged in when Logondate is set and Logoffdate is still null; both
     * conditions are passed to getCount together.
     */
    @Override
    public long getLoggedInStaffCount() {
        return this.getCount(StaffEntity.class, StaffEntityDao.Properties.Logondate.isNotNull(),
                StaffEntityDao.Properties.Logoffdate.isNull());
    }

    /**
     * Returns true as soon as at least one service ticket is in PROCESSED state; the list size is
     * only compared against zero.
     */
    public boolean hasServiceTicketInProgress() {
        this.getEntityList(ServiceTicketEntity.class,
                ServiceTicketEntityDao.Properties.State.eq(ServiceTicketState.PROCESSED.value())).size();
        return this.getEntityList(ServiceTicketEntity.class,
                ServiceTicketEntityDao.Properties.State.eq(ServiceTicketState.PROCESSED.value())).size() > 0;
    }

    /**
     * return total number of objects with not yet synced data, calculated accross all known entities
     */
    public Integer getOpenSyncCount() {
        // Running total across all outgoing entity types; if any single query throws, the whole
        // total is discarded and 0 is returned instead of a partial sum.
        int openData = 0;

        try {
            // For each outgoing REST relation item, the rows of its entity class that match the
            // DaoUtils version condition are loaded and their number is added; with no outgoing
            // items the result is 0.
            for (final RestPathEntityRelationItem restPathEntityRelationItem : this.getmRestPathEntityRelation()
                    .getOutgoingList()) {
                openData += this.getEntityList(restPathEntityRelationItem.getEntityClass(),
                        DaoUtils.createLocalVersionGtServerVersionCondition()).size();
            }
        } catch (final Exception e) {
            return 0;
        }
        return openData;
    }

    /**
     * Counts tickets in OPEN state and returns 0 instead of propagating any exception from the
     * query.
     */
    public Integer getOpenTicketCount() {
        try {
            return this
                    .getEntityList(ServiceTicketEntity.class,
                            ServiceTicketEntityDao.Properties.State.eq(ServiceTicketState.OPEN.value())).size();
        } catch (final Exception e) {
            return 0;
        }
    }

    /**
     * Builds the tour label from team number and name, for example team 12 named North gives
     * "Tour: 12-North"; without a tour instance the label is the empty string.
     */
    public String getUITourParam() {
        final TourinstanceEntity tourinstanceEntity = this.getTourinstanceEntity();

        if (tourinstanceEntity != null) {
            return "Tour: " + tourinstanceEntity.getTeamno().toString() + "-" + tourinstanceEntity.getTeamname();
        } else {
            return "";
        }
    }

    /**
     * Returns the department name as first and "postcode city, street" as second, for example
     * "12345 Town, Main St"; without a tour instance both parts are "N/A".
     */
    public Pair<String, String> getUITeamString() {
        final TourinstanceEntity tourinstanceEntity = this.getTourinstanceEntity();

        if (tourinstanceEntity != null) {
            final String address = String.format("%s %s, %s", tourinstanceEntity.getPostcode(),
                    tourinstanceEntity.getCity(), tourinstanceEntity.getStreet());
            return new Pair<>(tourinstanceEntity.getDepartmentname(), address);
        } else {
            return new Pair<>("N/A", "N/A");
        }

    }

    /**
     * Posts the tour request to the lock lookup path and keeps only locks whose Lockguid is not
     * yet stored locally; locks already present are neither returned nor updated. Errors are
     * logged and rethrown, so the caller sees the failure.
     */
    public List<LockEntity> callSecureLockListFromServer(final TourInfoRequest pTourInfoRequest,
                                                         final AndroidResourceReasoner pResourceReasoner) throws Exception{

        final List<LockEntity> dataToInsert = new ArrayList<>();

        try {
            final List<LockEntity> data = RestUtils
                    .getRestResponse(this.mRestConfig.getConfiguredRestTemplate(), pTourInfoRequest,
                            this.mRestConfig.get(R.string.lock_lookup_path), LockEntity[].class,
                            pResourceReasoner);

            // One local lookup by Lockguid is made for every lock in the server response.
            for (final LockEntity lockEntity : data) {
                final LockEntity dbLockEntity = this.getSingleEntity(LockEntity.class, LockEntityDao.Properties.Lockguid.eq(lockEntity.getLockguid()));
                if (dbLockEntity == null) {
                    // nur dann neu anlegen, wenn nicht schon auf gerät
                    dataToInsert.add(lockEntity);
                }
            }
        } catch (Exception e) {
            logger.d("mobiTour",e.getMessage());
            throw e;
        }
        return dataToInsert;
    }

    /**
     * The request first passes through handleStopNoAugmentation, so it always carries a stop
     * number or a location number. Each returned ticket is matched locally by Ticketguid, and only
     * new tickets or newer versions of stored ones are returned; errors are logged and rethrown.
     */
    public List<ServiceTicketEntity> callSecureServiceTicketFromServer(final TourInfoRequest pTourInfoRequest,
                                                                         final AndroidResourceReasoner pResourceReasoner) throws Exception {
        final List<ServiceTicketEntity> dataToInsert = new ArrayList<>();
        try {
            final ExtendedTourInfoRequest extendedTourInfoRequest = this.handleStopNoAugmentation(pTourInfoRequest, ServiceTicketEntity.class);
            final List<ServiceTicketEntity> data = RestUtils.getRestResponse(this.mRestConfig.getConfiguredRestTemplate(), extendedTourInfoRequest, this.mRestConfig.get(R.string.serviceticket_lookup_path), ServiceTicketEntity[].class,
                    pResourceReasoner);
            for (final ServiceTicketEntity serviceTicketEntity : data) {
                final ServiceTicketEntity storedServiceTicketEntity = this.getSingleEntity(ServiceTicketEntity.class, ServiceTicketEntityDao.Properties.Ticketguid.eq(serviceTicketEntity.getTicketguid()));

                // Example: a stored localversion of 3 and an incoming serverversion of 5 return
                // the ticket with the stored id copied in, so writing it replaces the existing
                // row; a serverversion of 3 or less means the ticket is skipped.
                if ((storedServiceTicketEntity != null) && (storedServiceTicketEntity.getLocalversion() < serviceTicketEntity.getServerversion())) {
                    // update
                    serviceTicketEntity.setId(storedServiceTicketEntity.getId());
                    dataToInsert.add(serviceTicketEntity);
                } else if (storedServiceTicketEntity == null) {
                    // nur dann neu anlegen, wenn nicht schon auf gerät
                    dataToInsert.add(serviceTicketEntity);
                }
            }
        } catch (Exception e) {
            logger.d("mobiTick", e.getMessage());
            throw e;
        }
        return dataToInsert;
    }

    /**
     * Wraps the tour request in a ParamValueRequest tagged with context "mobiTick" and the device
     * serial as identity. Every returned value is passed through without comparing it to local
     * rows, and errors are logged and rethrown.
     */
    public List<ParamValueEntity> callSecureParamValueListFromServer(final TourInfoRequest pTourInfoRequest,
                                                                   final AndroidResourceReasoner pResourceReasoner)
            throws Exception {
        final List<ParamValueEntity> dataToInsert = new ArrayList<>();
        final ParamValueRequest paramValueRequest = new ParamValueRequest(pTourInfoRequest);
        paramValueRequest.setContext("mobiTick");
        paramValueRequest.setIdentity(AndroidUtils.retrieveSerial(this.mContext));
        try {
            final List<ParamValueEntity> data = RestUtils.getRestResponse(this.mRestConfig
                    .getConfiguredRestTemplate(), paramValueRequest, this.mRestConfig
                    .get(R.string.paramvalue_lookup_path), ParamValueEntity[].class, pResourceReasoner);

            for (final ParamValueEntity paramValueEntity : data) {
                dataToInsert.add(paramValueEntity);
            }
        } catch (final Exception e) {
            logger.d("auxiliumMobil", e.getMessage());
            throw e;
        }
        return dataToInsert;
    }

    /**
     * An ExtendedTourInfoRequest argument is reused and modified in place, so the caller's object
     * changes; a plain TourInfoRequest is wrapped in a new extended request instead.
     */
    public  ExtendedTourInfoRequest handleStopNoAugmentation (TourInfoRequest pTourInfoRequest, Class entityClass) {
        ExtendedTourInfoRequest extendedTourInfoRequest;
        if (pTourInfoRequest instanceof ExtendedTourInfoRequest) {
            extendedTourInfoRequest = (ExtendedTourInfoRequest) pTourInfoRequest;
        }
        else {
            extendedTourInfoRequest = new ExtendedTourInfoRequest(pTourInfoRequest);
        }
        // The stop number is filled in only when both stop number and location number are missing;
        // if the caller set either one, the request is returned unchanged. Location number stays
        // null in both branches.
        if ((extendedTourInfoRequest.getStopNo() == null) && (extendedTourInfoRequest.getLocationNo() == null)) {
            // stop number -1 when no local entities of this type exist yet, otherwise 0
            if (this.getCount(entityClass,null) == 0) {
                extendedTourInfoRequest.setStopNo(-1);
                extendedTourInfoRequest.setLocationNo(null);
            } else {
                extendedTourInfoRequest.setStopNo(0);
                extendedTourInfoRequest.setLocationNo(null);
            }
        }
        return extendedTourInfoRequest;
    }

    /**
     * Prints only when the ticket has a ticket_ste. The thread is configured with print flag 1 and
     * the stop's location number, id, customer name and order reference, and run() is invoked
     * directly, so the work happens on the calling thread before the method goes on. Afterwards
     * the combined-receipt parameter is reset to 0 and false is returned; without a ticket_ste,
     * firstPrintJob is returned unchanged.
     */
    public boolean startPrintThread (final PrintCallback printCallback, final RealPrintService realPrintService,
                          final String printServiceType, Ticket ticket, boolean firstPrintJob) {

        if (ticket.getTicket_ste()!= null) {
            PrintThread printThread = this.mPrintThreadProvider.get();
            printThread.setPrintCallback(printCallback);
            printThread.setRealPrintService(realPrintService);
            printThread.setPrintServiceType(printServiceType);
            printThread.setPrintFlag(1);
            printThread.setLocationno(ticket.getTicket_ste().getLocationno());
            printThread.setTourStopId(ticket.getTicket_ste().getId());
            printThread.setCustomerName(ticket.getTicket_ste().getCustomername());
            printThread.setServiceName(ticket.getTicket_ste().getOrderref());
            printThread.run();
            this.getParamValueHelper().setParamValueInt(this.getString(R.string.pv_combined_receipt_on), 0);
            return(false);
        }
        return (firstPrintJob);
    }

    /**
     * Reads the stored receipt number (0 when unset) and looks up the RECEIPT blob with that item
     * index. If one exists, its base64 data is printed as a copy and true is returned; otherwise
     * nothing is printed and the result is false.
     */
    public boolean startLatestPrintCopyThread (PrintCallback printCallback, RealPrintService realPrintService){
        Integer receiptNo =
                this.getParamValueHelper().getParamValueInt(this.getString(R.string.pv_receipt_no),0);
        BlobdataEntity blobdataEntity =
                this.getSingleEntity(BlobdataEntity.class, BlobdataEntityDao.Properties.Itemindex.eq(receiptNo),
                        BlobdataEntityDao.Properties.Context.eq(BlobdataContext.RECEIPT.name()));
        if (blobdataEntity != null) {
            PrintThread printThread = this.mPrintThreadProvider.get();
            printThread.setPrintCallback(printCallback);
            printThread.setRealPrintService(realPrintService);
            printThread.setPrintServiceType("printServiceCopy");
            printThread.setData(blobdataEntity.getBase64data());
            printThread.run();
            return true;
        }
        return false;
    }

    /**
     * Same copy printing as above, but with caller-supplied data and no blob lookup; run() again
     * executes on the calling thread.
     */
    public void startPrintCopyThread (PrintCallback printCallback, RealPrintService realPrintService,
                                      String data){
        PrintThread printThread = this.mPrintThreadProvider.get();
        printThread.setPrintCallback(printCallback);
        printThread.setRealPrintService(realPrintService);
        printThread.setPrintServiceType("printServiceCopy");
        printThread.setData(data);
        printThread.run();
    }


    /**
     * Returns tickets that have no team or belong to the current tour's team, ordered by State and
     * then Executedate. If reading the team guid throws, the error is logged and the query still
     * runs with the initial value of currentTeamguid.
     */
    public List<ServiceTicketEntity> getServiceTicketEntityList() {
        String currentTeamguid = "";
        try {
            TourinstanceEntity tour = this.getTourinstanceEntity();
            currentTeamguid =  tour.getTeamguid();

        } catch (Exception e) {
            logger.d("mobiTick", e.getMessage());
        }

        return this.getEntityList(ServiceTicketEntity.class,
                new Property[]{ServiceTicketEntityDao.Properties.State, ServiceTicketEntityDao.Properties.Executedate},
                false,
                this.getOr(ServiceTicketEntity.class,
                        ServiceTicketEntityDao.Properties.Teamguid.isNull(),
                        ServiceTicketEntityDao.Properties.Teamguid.eq(currentTeamguid)));
    }

    /**
     * Looks up the service task with the ticket task's task number and reports true only when its
     * textrequired value is above zero. A missing task or any exception is logged and yields
     * false.
     */
    public boolean isTextRequired(final TicketTaskEntity ticketTaskEntity ) {
        try {
            ServiceTaskEntity serviceTaskEntity = this.getSingleEntity(ServiceTaskEntity.class,
                    ServiceTaskEntityDao.Properties.Taskno.eq(ticketTaskEntity.getTaskno()));
            if ( serviceTaskEntity.getTextrequired() > 0 ) {
                return true;
            }
        } catch (Exception e) {
            logger.d("mobiTick", e.getMessage());
        }
        return false;
    }

    /**
     * Returns the single driver whose Driverguid matches the argument, using the inherited
     * single-entity lookup.
     */
    @Override
    public DriverEntity getDriverEntity(final String driverguid) {
            return this.getSingleEntity(DriverEntity.class,
                    DriverEntityDao.Properties.Driverguid.eq(driverguid) );
    }

    /**
     * Swaps the driver indices of the two staff members and persists both before reloading the
     * staff list, so the loop sees the new indices. Each logged-in staff member then writes its
     * driverguid into tour slot 1, 2 or 3 matching its index. Example: current index 1 and other
     * index 2 become 2 and 1, so a logged-in current staff member lands in driver2guid. Other
     * indices are ignored, and slots of logged-out staff are not cleared.
     */
    public void changeStaff(StaffEntity currentStaff, StaffEntity staffEntity) {

        final TourinstanceEntity tourinstanceEntity = this.getTourinstanceEntity();

        final int currentIndex = currentStaff.getDriverindex();
        currentStaff.setDriverindex(staffEntity.getDriverindex());
        staffEntity.setDriverindex(currentIndex);
        this.persistEntity(currentStaff);
        this.persistEntity(staffEntity);

        List<StaffEntity> staffEntities = this.getStaff();

        for (StaffEntity entity : staffEntities) {
            if (entity.isLoggedIn()) {
                switch (entity.getDriverindex()) {
                    case 1:
                        tourinstanceEntity.setDriver1guid(entity.getDriverguid());
                        break;
                    case 2:
                        tourinstanceEntity.setDriver2guid(entity.getDriverguid());
                        break;
                    case 3:
                        tourinstanceEntity.setDriver3guid(entity.getDriverguid());
                        break;
                    default:
                        break;
                }
            }
        }
        this.persistEntity(tourinstanceEntity);
    }

    /**
     * Writes an emergency SQL dump in a fixed order: the header built from team number, team date
     * and app version name opens the file, then each table is appended, and the file is closed
     * last. Saving before create or after close breaks that order.
     */
    public void saveTablesToEmergency(Context context) {

        final TourinstanceEntity tourinstanceEntity = this.getTourinstanceEntity();
        final String sqlHeader = SQLUtils.getSQLHeader(tourinstanceEntity.getTeamno().toString(),tourinstanceEntity.getTeamdate().toString(),
                "MBTK: "+ AndroidUtils.getVersionName(context));
        this.createEmergencyFile(sqlHeader);

        // The sql_execute resource is a format template whose %s receives a different procedure
        // name for each of the five tables saved below.
        String text = this.getString(R.string.sql_execute);

        this.saveTableToEmergencyFile(TourinstanceEntity.class,String.format(text,"MdiUpdateTourinstance"));
        this.saveTableToEmergencyFile(TicketTaskEntity.class,String.format(text,"MdiUpdateTickettask"));
        this.saveTableToEmergencyFile(ContainerListEntity.class,String.format(text,"MdiUpdateContainerlist"));
        this.saveTableToEmergencyFile(ServiceTicketEntity.class,String.format(text,"MdiUpdateServiceticket"));
        this.saveTableToEmergencyFile(LockEntity.class,String.format(text,"MdiUpdateCustomerlock"));

        this.closeEmergencyFile();

    }


}
