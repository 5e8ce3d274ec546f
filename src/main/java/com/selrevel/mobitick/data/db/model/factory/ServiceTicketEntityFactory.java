/*
 * Creates a new ServiceTicketEntity with a fresh upper-case random ticket GUID and fixed starting
 * state and counters. Address, customer and device fields come from a DeviceEntity; crew, vehicle,
 * department and mileage come from a TourinstanceEntity. The overload that takes a location number
 * first builds a device through DeviceEntityFactory and then delegates, so both paths fill the
 * same fields.
 */
package com.selrevel.mobitick.data.db.model.factory;

import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobitick.data.db.model.DeviceEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;

import java.util.Date;
import java.util.UUID;

public abstract class ServiceTicketEntityFactory {

    public static ServiceTicketEntity createServiceTicket(final DeviceEntity device, final TourinstanceEntity tourinstance) {
        final ServiceTicketEntity ticketEntity = new ServiceTicketEntity();

        ticketEntity.setAddress1(device.getAddress1());
        ticketEntity.setAddress2(device.getAddress2());
        ticketEntity.setAddress3(device.getAddress3());
        ticketEntity.setCustomername(device.getCustomername());
        ticketEntity.setCustomerno(device.getCustomerno());
        ticketEntity.setContact(device.getContact());
        ticketEntity.setEmail(device.getEmail());
        ticketEntity.setSerialno(device.getSerialno());
        ticketEntity.setPhone(device.getPhone());
        ticketEntity.setModelname(device.getModelname());
        ticketEntity.setManufacturer(device.getManufacturer());
        // Overwritten further down by the tour instance's department number, which is the value
        // the returned ticket keeps.
        ticketEntity.setDepartmentno(device.getDepotno());
        ticketEntity.setExecutedate(new Date());

        // A second new Date(), so system date and execute date can differ by a few milliseconds.
        ticketEntity.setSystemdate(new Date());
        ticketEntity.setLocationguid(device.getLocationguid());
        ticketEntity.setLocationno(device.getLocationno());
        // Only member name gets a null check: a null becomes an empty string, while the other
        // copied fields pass through as they are.
        if (device.getMembername() != null) {
            ticketEntity.setMembername(device.getMembername());
        }
        else {
            ticketEntity.setMembername("");
        }
        // getMemberno() is unboxed with intValue(): a null throws NullPointerException, and a
        // value outside int range is truncated. The location-number path yields 0 here.
        ticketEntity.setMemberno(device.getMemberno().intValue());
        ticketEntity.setTicketguid(UUID.randomUUID().toString().toUpperCase());
        ticketEntity.setState(ServiceTicketState.ACCEPTED.value());
        // Initial state repeats the state just set, so both hold ACCEPTED's value on a new ticket.
        ticketEntity.setInitialstate(ticketEntity.getState());
        ticketEntity.setLockcount(0);
        ticketEntity.setOperationflag(0);
        ticketEntity.setMaintenance(1);
        ticketEntity.setServicelevel(0);
        ticketEntity.setDriver1guid(tourinstance.getDriver1guid());
        ticketEntity.setDriver2guid(tourinstance.getDriver2guid());
        ticketEntity.setDriver3guid(tourinstance.getDriver3guid());
        ticketEntity.setTeamguid(tourinstance.getTeamguid());
        ticketEntity.setVehicleguid(tourinstance.getVehicleguid());
        ticketEntity.setDepartmentname(tourinstance.getDepartmentname());
        ticketEntity.setDepartmentno(tourinstance.getDepartmentno());
        ticketEntity.setMileage1(tourinstance.getMileage());

        return ticketEntity;
    }

    /**
     * tourinstance must be non-null here, as in the other overload. The built device supplies
     * fixed customer and member text, zero numbers and empty addresses, while contact, email,
     * serial number and model stay as a new DeviceEntity leaves them.
     */
    public static ServiceTicketEntity createServiceTicket(final String locationNo, final TourinstanceEntity tourinstance) {
        final DeviceEntity device = DeviceEntityFactory.createDeviceEntity(locationNo);

        return createServiceTicket(device, tourinstance);
    }
}
