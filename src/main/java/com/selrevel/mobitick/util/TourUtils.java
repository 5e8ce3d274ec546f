/*
 * Static helpers that turn entity lists into String arrays in list order, find the index of a
 * selected vehicle or container, map numeric codes to resource strings, format dates, and write a
 * login guid into a tour instance's driver slot. Because the arrays keep list order, an index from
 * the position lookups matches the label at that index.
 */
package com.selrevel.mobitick.util;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.core.util.Pair;

import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.logic.Ticket;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Declared abstract only to block direct instantiation; every member is static.
 */
public abstract class TourUtils {

    /**
     * normalizeSpace trims the name and collapses inner whitespace runs to one space; a null
     * member name gives null.
     */
    public static String getServicerticketProcessingTitle(Ticket ticket) {
        return StringUtils.normalizeSpace(ticket.getTicket_ste().getMembername());
    }

    public static String[] vehicleEntityListToStringArray(List<VehicleEntity> listOfLPs) {

        String[] vehicleNos = new String[listOfLPs.size()];
        for (int j = 0; j < listOfLPs.size(); j++) {
            VehicleEntity licencePlate = listOfLPs.get(j);
            // The label is "number (type)" when the type is not blank, otherwise the bare number;
            // e.g. number X1 with type T gives "X1 (T)".
            vehicleNos[j] = StringUtils.isNotBlank(licencePlate.getVehicletype()) ? String.format("%s (%s)",licencePlate.getVehicleno(), licencePlate.getVehicletype()) : licencePlate.getVehicleno();
        }

        return vehicleNos;
    }

    /**
     * Returns the first index whose vehicle guid equals the tour instance's, or 0 when none
     * matches or the list is empty, which looks like a match at 0. Element guids must be non-null,
     * since equals is called on them.
     */
    public static int getPositionOfSelectedVehicle(List<VehicleEntity> vehicleList, TourinstanceEntity tourinstanceEntity) {
        int selectedVehiclePosition = 0;
        for (int j = 0; j < vehicleList.size(); j++) {
            if (vehicleList.get(j).getVehicleguid().equals(tourinstanceEntity.getVehicleguid())) {
                selectedVehiclePosition = j;
                break;
            }
        }
        return selectedVehiclePosition;
    }


    public static String[] containerEntityListToStringArray(List<ContainerEntity> containers) {
        String[] containerDescription = new String [containers.size()];
        for (int i = 0; i < containers.size(); i++) {
            ContainerEntity containerEntity = containers.get(i);
            // Code and name are joined by a space; a null part prints as "null".
            containerDescription[i] = String.format("%s %s", containerEntity.getContainercode(), containerEntity.getContainername());
        }

        return containerDescription;
    }

    /**
     * Same rule as the vehicle lookup: the first match by container guid, otherwise 0.
     */
    public static int getPositionOfSelectedContainer(List<ContainerEntity> containerList, ContainerEntity selectedContainer) {
        int selectedContainerPosition = 0;
        for (int j = 0; j < containerList.size(); j++) {
            if (containerList.get(j).getContainerguid().equals(selectedContainer.getContainerguid())) {
                selectedContainerPosition = j;
                break;
            }
        }
        return selectedContainerPosition;
    }

    public static String[] reasoncodeEntityListToStringArray(List<ReasoncodeEntity> reasoncodeList) {
        String[] reasoncodeDescription = new String [reasoncodeList.size()];
        for (int i = 0; i < reasoncodeList.size(); i++) {
            ReasoncodeEntity currentReasoncodeEntity = reasoncodeList.get(i);
            // E.g. code 12 with text T gives "(12) T"; %d needs the code to be an integer type.
            reasoncodeDescription[i] = String.format("(%d) %s", currentReasoncodeEntity.getReasoncode(), currentReasoncodeEntity.getReasontext());
        }

        return reasoncodeDescription;
    }

    public static String[] serviceTaskEntityListToStringArray(List<ServiceTaskEntity> serviceTaskList) {
        String[] serviceTaskDescription = new String [serviceTaskList.size()];
        for (int i = 0; i < serviceTaskList.size(); i++) {
            ServiceTaskEntity currentServiceTaskEntity = serviceTaskList.get(i);
            serviceTaskDescription[i] = String.format("(%s) %s", currentServiceTaskEntity.getTaskcode(), currentServiceTaskEntity.getTaskname());
        }

        return serviceTaskDescription;
    }

    // stores the guid in the tourinstance driver slot matching the staff's driver index
    public static void setDriverguidToMatchingTourinstancePosition(String loginguid, StaffEntity staffEntity, TourinstanceEntity mTourinstanceEntity) {
        // Only indexes 1 to 3 have a slot; any other index leaves the tour instance unchanged.
        switch (staffEntity.getDriverindex()) {

            case 1: {
                mTourinstanceEntity.setDriver1guid(loginguid);

            }
            break;
            case 2: {
                mTourinstanceEntity.setDriver2guid(loginguid);

            }
            break;

            case 3: {
                mTourinstanceEntity.setDriver3guid(loginguid);
            }
            break;

            default: {
                // do nothing
            }
            break;
        }
    }

    /**
     * 0 and 1 map to resource strings and all other values to N/A; a null operation throws
     * NullPointerException when the switch unboxes it.
     */
    public static String getOperationString(Integer operation, Context context) {
        switch (operation) {
            case 0: return context.getString(R.string.ticket_operation_error);
            case 1: return context.getString(R.string.ticket_operation_ok);
            default: return "N/A";
        }
    }

    /**
     * Levels 1 to 4 have fixed strings; any other value is inserted into the
     * ticket_maintenance_lvl pattern, and only that branch uses the locale.
     */
    public static String getMaintenanceString(Locale locale, Integer maintenance, Context context) {
        switch (maintenance) {
            case 1: return context.getString(R.string.ticket_maintenance_flm);
            case 2: return context.getString(R.string.ticket_maintenance_slm);
            case 3: return context.getString(R.string.ticket_maintenance_maintain);
            case 4: return context.getString(R.string.lock_code_change);
            default: return String.format(locale, context.getString(R.string.ticket_maintenance_lvl), maintenance);

        }
    }

    public static String getTimeFormatted(Date date) {
        // Weekday abbreviation followed by hours and minutes.
        return DateFormat.format("EEE kk:mm", date).toString();
    }

    public static String getDateTimeFormatted(Date date) {
        // Two-digit day, month and year separated by dots, then hours and minutes.
        return DateFormat.format("dd.MM.yy kk:mm", date).toString();
    }

    public static String[] staffEntityListToStringArray(List<StaffEntity> staffList) {
        String[] staffDescription = new String [staffList.size()];
        for (int i = 0; i < staffList.size(); i++) {
            StaffEntity currentServiceTaskEntity = staffList.get(i);
            // Only the driver name is used; %s turns a null name into "null".
            staffDescription[i] = String.format("%s", currentServiceTaskEntity.getDrivername());
        }

        return staffDescription;
    }

    public static Pair<String, String> getMachineInfoString(Locale locale, String contextProcessingType, ServiceTicketEntity ticket) {
        // Missing address lines, model name and serial number become "-", but the member name is
        // used as is.
        String address1 = ticket.getAddress1() != null ? ticket.getAddress1() : "-";
        String address2 = ticket.getAddress2() != null ? ticket.getAddress2() : "-";
        String address3 = ticket.getAddress3() != null ? ticket.getAddress3() : "-";
        String modelName = ticket.getModelname() != null ? ticket.getModelname() : "-";
        String serialno = ticket.getSerialno() != null ? ticket.getSerialno() : "-";
        String headline = String.format(locale, "%s: %s %s", contextProcessingType, ticket.getMembername(), address1);
        // Four lines, each with a space before its newline: member number and name, customer
        // number and first address line, address lines two and three, then model and serial. %d
        // needs integer member and customer numbers.
        String machineInfoFull = String.format(locale,
                "%d - %s \n" +
                "%d - %s \n" +
                "%s - %s \n" +
                "%s - %s", ticket.getMemberno(), ticket.getMembername(), ticket.getCustomerno(), address1, address2, address3, modelName, serialno);
        // The first value is the headline and the second is the full block.
        return new Pair<>(headline, machineInfoFull);
    }
}
