/*
 * Codes reason-code kinds from -1 to 2 and converts them for greenDAO. DEFAULT holds -1, so a
 * stored -1 is a real value, distinct from the null used for missing or unknown codes.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum ReasoncodeType {
    DEFAULT     (-1),
    TOUR        (0),
    STOP        (1),
    HANDOVER    (2);

    private final int value;

    ReasoncodeType(Integer code) {
        this.value = code;
    }

    public int value() { return value; }

    // EnumConverter

    public static class ReasoncodeTypeConverter implements PropertyConverter<ReasoncodeType, Integer> {
        @Override
        public ReasoncodeType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (ReasoncodeType elem : ReasoncodeType.values()) {
                // Stored 2 yields HANDOVER, and stored 3 yields null.
                if(elem.value==databaseValue) {
                    return elem;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(ReasoncodeType entityProperty) {
            // A null entity becomes a null column, not DEFAULT's -1.
            return entityProperty == null ? null : entityProperty.value();
        }
    }

}
