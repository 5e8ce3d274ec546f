/*
 * Builds ContainerListEntity objects in memory. The default method sets fixed starting values and
 * a fresh random protocol GUID. The stop method starts from those defaults and fills team,
 * location and order GUID from the ticket's getTicket_ste() data. It then takes container name,
 * code and amount type from the given container, or uses fixed fallbacks when none is given.
 */
package com.selrevel.mobitick.data.db.model.factory;

import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.enumeration.AmountType;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.logic.Ticket;

import java.util.UUID;

public abstract class ContainerListEntityFactory {

    public static ContainerListEntity createDefaultContainerListEntity() {
        ContainerListEntity containerListEntity = new ContainerListEntity();
        // Each call draws its own random UUID and upper-cases it, so entities built one after
        // another carry different protocol GUIDs.
        containerListEntity.setProtocolguid(UUID.randomUUID().toString().toUpperCase());
        // Fixed constant; createContainerListEntityForStop replaces it with the ticket GUID.
        containerListEntity.setOrderguid("00000000-0000-0000-0000-000000000000");
        containerListEntity.setAmount(0);
        containerListEntity.setQuantity(1);
        containerListEntity.setChildcount(0);
        containerListEntity.setDeleteflag(0);
        return containerListEntity;
    }

    /**
     * ticket and ticket.getTicket_ste() must be non-null, or a NullPointerException is thrown;
     * container may be null.
     */
    public static ContainerListEntity createContainerListEntityForStop(Ticket ticket, ContainerEntity container) {
        final ContainerListEntity containerListEntity = createDefaultContainerListEntity();

        containerListEntity.setTeamguid(ticket.getTicket_ste().getTeamguid());
        // Origin and destination are both set to the ticket's own location number.
        containerListEntity.setOriginno(ticket.getTicket_ste().getLocationno());
        containerListEntity.setDestinationno(ticket.getTicket_ste().getLocationno());
        containerListEntity.setOrderguid(ticket.getTicket_ste().getTicketguid());
        containerListEntity.setDeleteflag(0);
        if (container != null) {
            containerListEntity.setContainername(container.getContainername());
            containerListEntity.setContainercode(container.getContainercode());
            containerListEntity.setAmounttype(container.getAmounttype());
            containerListEntity.setSourcemode(container.getSourcemode());
        } else {
            containerListEntity.setContainername("Unknown");
            containerListEntity.setContainercode("UNKN");
            containerListEntity.setAmounttype(AmountType.AT_BARCODEONLY.value());
        }
        return containerListEntity;
}

}
