/*
 * Maps amount-entry modes to fixed integer codes from -3 to 7. Its nested converter lets greenDAO
 * store them as Integer columns by code rather than by ordinal.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum AmountType {
    AT_KEY(-3),
    AT_SEAL(-2),
    AT_NOTHING(-1),
    AT_BARCODEONLY(0),
    AT_BARCODEAMOUNT(1),
    AT_AMOUNTONLY(2),
    AT_BARCODEQUANTITY(3),
    AT_QUANTITYONLY(4),
    AT_QUANTITYAMOUNT(5),
    AT_ALLINONE(6),
    AT_BARCODESUM(7);

    private final int value;

    AmountType(Integer code) {
        this.value = code;
    }

    public int value() {
        return value;
    }

    public static class AmountTypeConverter implements PropertyConverter<AmountType, Integer> {
        @Override
        public AmountType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (AmountType elem : AmountType.values()) {
                // databaseValue is unboxed, so this compares numbers: a stored 3 returns
                // AT_BARCODEQUANTITY.
                if (elem.value == databaseValue) {
                    return elem;
                }
            }
            // An unknown code such as 8 reads back as null instead of throwing.
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(AmountType entityProperty) {
            return entityProperty == null ? null : entityProperty.value();
        }
    }
}
