/*
 * Builds a DeletedEntity recording an entity's guid, its id, its local and server versions, the
 * table it came from, and the current time as its system time.
 */
package com.selrevel.mobile.commons.data.db.model.factory;

import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.data.db.model.DeletedEntity;

import java.util.Date;

public abstract class DeletedEntityFactory {

    /**
     * The entity must implement both Identification and Versioning, and its id must be a Long;
     * otherwise one of these casts throws.
     */
    public static DeletedEntity createDeletedEntity(Object entity, String tablename) {
        DeletedEntity deletedEntity = new DeletedEntity();
        deletedEntity.setEntityguid(((Identification)entity).getIdentificationGuid());
        deletedEntity.setEntityid((Long) ((Versioning)entity).getId());
        deletedEntity.setLocalversion(((Versioning)entity).getLocalversion());
        deletedEntity.setServerversion(((Versioning)entity).getServerversion());
        deletedEntity.setSystemtime(new Date());
        deletedEntity.setTablename(tablename);
        return deletedEntity;
    }

}
