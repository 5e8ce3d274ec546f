/*
 * Builds a ReasoncodeEntity with a fixed code and text and a print flag of 0, placed in the reason
 * group given by the type's value().
 */
package com.selrevel.mobile.commons.data.db.model.factory;

import com.selrevel.mobile.commons.data.db.model.ReasoncodeEntity;
import com.selrevel.mobile.commons.enumeration.ReasoncodeType;

public class ReasoncodeEntityFactory {

    public static ReasoncodeEntity createDummyReasoncodeEntity(ReasoncodeType reasoncodeType) {
        ReasoncodeEntity reasoncodeEntity = new ReasoncodeEntity();
        reasoncodeEntity.setReasoncode(999L);
        reasoncodeEntity.setPrintflag(0);
        reasoncodeEntity.setReasontext("Sonstiges");
        // Only the group differs between calls, and a null type throws here.
        reasoncodeEntity.setReasongroup(reasoncodeType.value());
        return reasoncodeEntity;
    }

}
