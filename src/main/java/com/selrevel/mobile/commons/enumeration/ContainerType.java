/*
 * Assigns container types fixed codes from -1 to 3. Its greenDAO converter persists the code
 * rather than the ordinal and returns null for a null or unknown column value.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum ContainerType {
	CT_NONE		(-1),
	CT_NORMAL	(0),
	CT_WRAPPER	(1),
	CT_WRAPPER_EX	(2),
	CT_SEAL		(3);

	private final int value;

	ContainerType(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class ContainerTypeConverter implements PropertyConverter<ContainerType, Integer> {
		@Override
		public ContainerType convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (ContainerType elem : ContainerType.values()) {
				// Unboxed numeric match: stored 1 yields CT_WRAPPER, and stored 7 yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(ContainerType entityProperty) {
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
