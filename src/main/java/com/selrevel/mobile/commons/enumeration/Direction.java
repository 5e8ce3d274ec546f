/*
 * Gives directions codes from -1 to 2. A static map serves valueOf(int) lookups, and a greenDAO
 * converter scans values() to turn stored Integers back into constants.
 */
package com.selrevel.mobile.commons.enumeration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum Direction {
    NONE    (-1),
    PICKUP  (0),
    SUPPORT (1),
    DUPLEX  (2);

    private final int value;

    // fastLookup
    private static Map map = new HashMap<>();
    static {
        // The constants already exist when this block runs, so every code gets an entry.
        for (Direction direction : Direction.values()) {
            map.put(direction.value, direction);
        }
    }

    Direction(Integer code) {
        this.value = code;
    }

    public int value() { return value; }

    /**
     * Autoboxes pivot for the lookup: valueOf(2) gives DUPLEX, and valueOf(3) gives null.
     */
    public static Direction valueOf(int pivot) {
        return (Direction) map.get(pivot);
    }

    public static class DirectionConverter implements PropertyConverter<Direction, Integer> {
        @Override
        public Direction convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (Direction elem : Direction.values()) {
                if(elem.value==databaseValue) {
                    return elem;
                }
            }
            // Unknown stored codes map to null rather than raising an exception.
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(Direction entityProperty) {
            return entityProperty == null ? null : entityProperty.value();
        }
    }

}
