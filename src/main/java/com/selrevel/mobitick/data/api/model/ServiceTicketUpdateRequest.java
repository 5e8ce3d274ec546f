/*
 * Update request adding nothing to TourinstanceEntity, so it carries exactly the inherited tour
 * instance fields.
 */
package com.selrevel.mobitick.data.api.model;

import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;

public class ServiceTicketUpdateRequest extends TourinstanceEntity {

    public ServiceTicketUpdateRequest() {
        super();
    }

}
