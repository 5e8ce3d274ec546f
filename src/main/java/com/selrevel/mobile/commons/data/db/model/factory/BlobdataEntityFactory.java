/*
 * Builds a new BlobdataEntity holding the given context and reference id, with its item index set
 * to 0; its other fields keep their defaults.
 */
package com.selrevel.mobile.commons.data.db.model.factory;

import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;

public abstract class BlobdataEntityFactory {

    public static BlobdataEntity createBlobdataEntity(String context, long referenceid) {
        BlobdataEntity blobdataEntity = new BlobdataEntity();
        blobdataEntity.setContext(context);
        blobdataEntity.setReferenceid(referenceid);
        blobdataEntity.setItemindex(0);
        return blobdataEntity;
    }

}
