/*
 * Codes lock-group modes from -1 to 2. Codes resolve through a static map for valueOf(int) and
 * through a values() scan in the greenDAO converter; both yield null for unknown codes.
 */
package com.selrevel.mobile.commons.enumeration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum LockGroup {
    INVALID         (-1),
    NONE            (0),
    MATCHGROUP      (1),
    MATCHSTAFF      (2);

    private final int value;

    // fastLookup
    private static Map map = new HashMap<>();
    static {
        // Runs after all four constants are constructed, so the map holds codes -1 through 2.
        for (LockGroup lockGroup : LockGroup.values()) {
            map.put(lockGroup.value, lockGroup);
        }
    }

    LockGroup(Integer code) {
        this.value = code;
    }

    public int value() { return value; }

    /**
     * INVALID is a real constant for -1, distinct from the null returned for an unmapped code like
     * 3.
     */
    public static LockGroup valueOf(int pivot) {
        return (LockGroup) map.get(pivot);
    }

    public static class LockGroupConverter implements PropertyConverter<LockGroup, Integer> {
        @Override
        public LockGroup convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (LockGroup elem : LockGroup.values()) {
                if(elem.value==databaseValue) {
                    return elem;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(LockGroup entityProperty) {
            return entityProperty == null ? null : entityProperty.value();
        }
    }

}
