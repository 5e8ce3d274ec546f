/*
 * Singleton that holds the service ticket being worked on and applies field work to it. Ticket_ste
 * must be set through setTicket_ste before the other methods run, since nearly all of them read
 * it. acception and changeSeal stamp containers with that ticket's id, number, guid and location.
 * addMeasuresToTicket stores tasks against the ticket, and updateTicket moves it between states.
 * Each of these writes through TourManager. The LogicAccessConnector methods expose the ticket's
 * location and the tour's team number to shared code.
 */
package com.selrevel.mobitick.logic;

import android.util.Pair;

import com.selrevel.device.contract.Base.Result;
import com.selrevel.mobile.commons.activity.contract.MessageSettable;
import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.enumeration.LockState;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class Ticket implements LogicAccessConnector {

    private static ItkLogger logger = ItkLogger.getInstance();

    private TourManager mTourManager;

    /**
     * Current ticket shared by the container, measure, lock and state methods.
     */
    private ServiceTicketEntity Ticket_ste;
    /**
     * Only stored and returned here; no logic in this class reads it.
     */
    private ServiceTicketEntity Temp_Ticket_ste;
    /**
     * Never changed in this class, so accepted containers always get errand number 0.
     */
    private int Stop_acceptedErrand = 0;

    /**
     * Cache filled only by getServiceTicketEntityList(true); it is null until that first call.
     */
    private List<ServiceTicketEntity> serviceTicketEntityList;

    @Inject
    public Ticket(TourManager tourManager) {
        mTourManager = tourManager;
    }


    public Pair<Result, ContainerListEntity> acception(ContainerListEntity container, MessageSettable messageSettable) {
        Result ret = Result.ITKRC_NOITEM;
        // The last-scan time is recorded before any check, so it is updated even when the barcode
        // is blank.
        mTourManager.getParamValueHelper().setParamValueDate(mTourManager.getString(R.string.pv_last_scan), new Date());

        // A blank or null barcode aborts without changing or persisting the container.
        if (StringUtils.isBlank(container.getBarcode())) {
            return Pair.create(Result.ITKRC_ABORT, container);
        }

        // Any exception from the setters or from persisting is logged, and the result then stays
        // ITKRC_NOITEM.
        try {
            container.setState(ContainerState.CONTAINER_READY.value());
            container.setScandate(new Date());
            container.setErrandno(Stop_acceptedErrand);
            container.setDepositin(Ticket_ste.getId());
            container.setOriginno(Ticket_ste.getLocationno());
            // Origin and destination are both set to the ticket's location.
            container.setDestinationno(Ticket_ste.getLocationno());
            container.setOrderguid(Ticket_ste.getTicketguid());
            container.setDepositnoin(Ticket_ste.getTicketno());
            mTourManager.persistEntity(container);
            ret = Result.ITKRC_SUCCESS;
        } catch (Exception ex) {
            logger.d("mobiTick", ex.getMessage());
        }

        return Pair.create(ret, container);
    }

    public Pair<Result, ContainerListEntity> changeSeal(ContainerListEntity container, String value, MessageSettable messageSettable, String newContainerName) {
        Result ret = Result.ITKRC_NOITEM;
        mTourManager.getParamValueHelper().setParamValueDate(mTourManager.getString(R.string.pv_last_scan), new Date());

        // The value is the new seal barcode; when it is blank, the call aborts and the container
        // keeps its old barcode.
        if (StringUtils.isBlank(value)) {
            return Pair.create(Result.ITKRC_ABORT, container);
        }

        try {
            String oldBarcode = container.getBarcode();
            container.setBarcode(value);
            container.setScandate(new Date());
            container.setDepositin(Ticket_ste.getId());
            container.setOrderguid(Ticket_ste.getTicketguid());
            container.setDepositnoin(Ticket_ste.getTicketno());
            // The container goes to CONTAINER_AVIS here, not CONTAINER_READY as in acception.
            container.setState(ContainerState.CONTAINER_AVIS.value());
            // The new name is appended after a space, for example "Bag 7" with "B" gives "Bag 7
            // B".
            container.setContainername(String.format("%s %s", container.getContainername(), newContainerName));
            mTourManager.persistEntity(container);

            // messageSettable may be null, in which case no message is shown.
            if (messageSettable != null)
                messageSettable.setMsg(R.string.seal_changed_msg);
            logger.d("mobiTick", String.format("seal changed from %s to %s", oldBarcode, value));
            ret = Result.ITKRC_SUCCESS;
        } catch (Exception ex) {
            logger.d("mobiTick", ex.getMessage());
        }

        return Pair.create(ret, container);
    }

    public ServiceTicketEntity getTemp_Ticket_ste() {
        return this.Temp_Ticket_ste;
    }

    public void setTemp_Ticket_ste(ServiceTicketEntity temp_Ticket_ste) {
        this.Temp_Ticket_ste = temp_Ticket_ste;
    }

    public ServiceTicketEntity getTicket_ste() {
        return this.Ticket_ste;
    }

    public void setTicket_ste(ServiceTicketEntity ticket_ste) {
        this.Ticket_ste = ticket_ste;
    }

    private List<ServiceTicketEntity> getServiceTicketEntityListInternal() {
        return mTourManager.getServiceTicketEntityList();
    }

    public List<ServiceTicketEntity> getServiceTicketEntityList(boolean reload) {
        if (reload) {
            // A true reload always replaces the cache with a fresh query; a false one returns the
            // last list, which may be null or stale.
            serviceTicketEntityList = getServiceTicketEntityListInternal();
        }

        return serviceTicketEntityList;
    }

    public void addMeasuresToTicket(ServiceTaskEntity serviceTask) {
        List<ServiceTaskEntity> serviceTaskEntityList = new ArrayList<>();
        // Wraps the single task so both overloads persist the same way.
        serviceTaskEntityList.add(serviceTask);

        addMeasuresToTicket(serviceTaskEntityList);
    }

    public void addMeasuresToTicket(List<ServiceTaskEntity> serviceTaskEntityList) {
        TicketTaskEntity ticketTaskEntity;
        // Each service task becomes a new TicketTaskEntity linked to the current ticket by id and
        // guid. An empty list persists nothing.
        for (ServiceTaskEntity serviceTaskEntity : serviceTaskEntityList) {

            ticketTaskEntity = new TicketTaskEntity();
            ticketTaskEntity.setTaskno(serviceTaskEntity.getTaskno());
            ticketTaskEntity.setTicketid(Ticket_ste.getId());
            ticketTaskEntity.setTaskmemo(serviceTaskEntity.getTaskname());
            ticketTaskEntity.setTaskcategory(serviceTaskEntity.getTaskcontext());
            ticketTaskEntity.setTicketguid(Ticket_ste.getTicketguid());

            mTourManager.persistEntity(ticketTaskEntity);
        }

        // The source task entities are detached after all copies are persisted.
        mTourManager.detachEntities(serviceTaskEntityList);
    }

    public boolean hasLockForTicket() {
        // False when no ticket is set; otherwise true if at least one lock at the ticket's
        // location is not fully closed.
        return Ticket_ste != null && getLockForLocation(Ticket_ste.getLocationguid()).size() > 0;
    }

    public boolean canDownGrade() {
        // True only when the ticket has moved past the state it started in, for example initial 1
        // and current 3.
        return Ticket_ste != null && Ticket_ste.getInitialstate() < Ticket_ste.getState();
    }

    public List<LockEntity> getLockForLocation(String locationGuid) {
        // Filters by location guid plus an OR of the two open states, so a lock matches when
        // either of its states is not CLOSED.
        return mTourManager.getEntityList(LockEntity.class, LockEntityDao.Properties.Locationguid.eq(locationGuid),
                mTourManager.getOr(LockEntity.class, LockEntityDao.Properties.Openstate1.notEq(LockState.CLOSED.value()), LockEntityDao.Properties.Openstate2.notEq(LockState.CLOSED.value())));
    }

    public void updateTicket(ServiceTicketState newValue, ServiceTicketState oldValue) {
        // Without a kilometre reading, 0 is used for any mileage set below.
        updateTicket(newValue, oldValue, 0);
    }

    /**
     * Only the listed (new, old) pairs change fields. oldValue is taken from the caller and not
     * compared with the ticket's stored state. Any other pair leaves the fields unchanged, but the
     * ticket is still persisted and the last-scan time is still updated.
     */
    public void updateTicket(ServiceTicketState newValue, ServiceTicketState oldValue, Integer kmStand) {
        if (newValue == ServiceTicketState.ACCEPTED && oldValue == ServiceTicketState.OPEN) {
            Ticket_ste.setState(newValue.value());
            Ticket_ste.setTeamguid(mTourManager.getTourinstanceEntity().getTeamguid());
            // On acceptance, the team guid is written as both current and previous team.
            Ticket_ste.setPreviousguid(mTourManager.getTourinstanceEntity().getTeamguid());
        } else if (newValue == ServiceTicketState.LIFTOFF && oldValue == ServiceTicketState.ACCEPTED) {
            // Id of the ticket stored as current at the last liftoff; 0 means none.
            Long currentTicketId = mTourManager.getParamValueHelper().getParamValueLong(mTourManager.getString(R.string.pv_current_ticket), 0L);

            // a previous ticket that is still finished gets closed before the new one lifts off
            if (currentTicketId > 0  && !currentTicketId.equals(Ticket_ste.getId())) {
                ServiceTicketEntity previousTicket = mTourManager.getEntity(ServiceTicketEntity.class, ServiceTicketEntityDao.Properties.Id.eq(currentTicketId));
                if (previousTicket != null && previousTicket.getState().equals(ServiceTicketState.FINISHED.value())) {
                    previousTicket.setLanding(new Date());
                    previousTicket.setState(ServiceTicketState.CLOSED.value());
                    previousTicket.setMileage2(kmStand);

                    mTourManager.persistEntity(previousTicket);

                    TourinstanceEntity tourinstanceEntity = mTourManager.getTourinstanceEntity();
                    tourinstanceEntity.setMileage(kmStand);
                    mTourManager.persistEntity(tourinstanceEntity);
                }
            }

            Ticket_ste.setLiftoff(new Date());
            // The tour's three driver guids are copied onto the ticket at liftoff and again at
            // processing.
            Ticket_ste.setDriver1guid(mTourManager.getTourinstanceEntity().getDriver1guid());
            Ticket_ste.setDriver2guid(mTourManager.getTourinstanceEntity().getDriver2guid());
            Ticket_ste.setDriver3guid(mTourManager.getTourinstanceEntity().getDriver3guid());
            Ticket_ste.setState(newValue.value());
            Ticket_ste.setMileage1(kmStand);
            // Marks this ticket as current, so a later liftoff of another ticket can close it once
            // it is finished.
            mTourManager.getParamValueHelper().setParamValueLong(mTourManager.getString(R.string.pv_current_ticket), Ticket_ste.getId());
        } else if (newValue == ServiceTicketState.ARRIVED && oldValue == ServiceTicketState.LIFTOFF) {
            Ticket_ste.setArrival(new Date());
            Ticket_ste.setState(newValue.value());
        } else if (newValue == ServiceTicketState.PROCESSED && oldValue == ServiceTicketState.ARRIVED) {
            Ticket_ste.setState(newValue.value());
            Ticket_ste.setDriver1guid(mTourManager.getTourinstanceEntity().getDriver1guid());
            Ticket_ste.setDriver2guid(mTourManager.getTourinstanceEntity().getDriver2guid());
            Ticket_ste.setDriver3guid(mTourManager.getTourinstanceEntity().getDriver3guid());
        } else if (newValue == ServiceTicketState.FINISHED && oldValue == ServiceTicketState.PROCESSED) {
            // Locks at the location are expired before the ticket is marked finished.
            mTourManager.expireLocksForLocation(Ticket_ste.getLocationguid());
            Ticket_ste.setState(newValue.value());
            Ticket_ste.setDeparture(new Date());
        } else if (newValue == ServiceTicketState.CLOSED && oldValue == ServiceTicketState.FINISHED) {
            Ticket_ste.setState(newValue.value());
            Ticket_ste.setMileage2(kmStand);
            Ticket_ste.setLanding(new Date());

            TourinstanceEntity tourinstanceEntity = mTourManager.getTourinstanceEntity();
            tourinstanceEntity.setMileage(kmStand);
            mTourManager.persistEntity(tourinstanceEntity);
            // Resetting to 0 tells the next liftoff that no earlier ticket needs closing.
            mTourManager.getParamValueHelper().setParamValueLong(mTourManager.getString(R.string.pv_current_ticket), 0L);
        } else if (newValue == ServiceTicketState.LIFTOFF && oldValue == ServiceTicketState.ARRIVED) {
            // Going back from ARRIVED to LIFTOFF clears the arrival time, and going back from
            // LIFTOFF to ACCEPTED clears the liftoff time.
            Ticket_ste.setArrival(null);
            Ticket_ste.setState(newValue.value());
        } else if (newValue == ServiceTicketState.ACCEPTED && oldValue == ServiceTicketState.LIFTOFF) {
            Ticket_ste.setLiftoff(null);
            Ticket_ste.setState(newValue.value());
        } else if (newValue == ServiceTicketState.OPEN && oldValue == ServiceTicketState.ACCEPTED) {
            // The reset to OPEN happens only for a ticket that was accepted, which is when
            // previousguid was set; otherwise the state stays unchanged. Both version fields are
            // set to -1.
            if (Ticket_ste.getPreviousguid() != null) {
                Ticket_ste.setPreviousguid(null);
                Ticket_ste.setDriver1guid(null);
                Ticket_ste.setDriver2guid(null);
                Ticket_ste.setDriver3guid(null);
                Ticket_ste.setState(newValue.value());
                Ticket_ste.setLocalversion(-1);
                Ticket_ste.setServerversion(-1);
                mTourManager.getParamValueHelper().setParamValueLong(mTourManager.getString(R.string.pv_current_ticket), 0L);
            }
        }

        // Persisted on every call, including when no transition matched.
        mTourManager.persistEntity(Ticket_ste);
        mTourManager.getParamValueHelper().setParamValueDate(mTourManager.getString(R.string.pv_last_scan), new Date());
    }

    @Override
    public String getLocationguid() {
        // Null-safe, unlike getLocationNo, which reads the ticket directly.
        return Ticket_ste != null ? Ticket_ste.getLocationguid() : null;
    }

    @Override
    public Integer getTourNo() {
        return mTourManager.getTourinstanceEntity().getTeamno();
    }

    @Override
    public Integer getStopNo() {
        // Tickets have no stop number, so 0 is always reported.
        return 0;
    }

    @Override
    public String getLocationNo() {
        return Ticket_ste.getLocationno();
    }
}
