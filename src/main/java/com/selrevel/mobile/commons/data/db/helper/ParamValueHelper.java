/*
 * Reads and writes keyed parameters stored as ParamValueEntity rows through ItkBaseDataManager,
 * where each row holds its value as a string. Integers and longs are stored as decimal text and
 * dates as epoch milliseconds. Getters return the stored value or the given default; getOrSet
 * methods also store the default when the key is missing; setters update or insert a row and
 * return it. Every method catches exceptions, logs them and falls back to the default, null, false
 * or a partial count.
 */
package com.selrevel.mobile.commons.data.db.helper;

import com.selrevel.mobile.commons.data.ItkBaseDataManager;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntity;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.logging.ItkLogger;

import java.util.Date;
import java.util.List;

public class ParamValueHelper {

	private static ItkLogger logger = ItkLogger.getInstance();

	/**
	 * Used for every lookup, insert, update and delete in this class.
	 */
	private ItkBaseDataManager itkBaseDataManager;
	
	public ParamValueHelper(ItkBaseDataManager itkBaseDataManager){
		this.itkBaseDataManager = itkBaseDataManager;
	}

	/**
	 * Looks up the row whose Key equals key and parses its value; "42" gives 42, while "abc"
	 * throws, is logged, and the default is returned.
	 */
	public Integer getParamValueInt(String key, Integer valueDefault) {

		try {
			Integer value = null;
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				value = Integer.parseInt(paramValue.getValue());
			}
			else {
				// A missing row yields the default, which may itself be null.
				value = valueDefault;
			}
	
			return value;
		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
		}

		return valueDefault;

	}
	
	/**
	 * @param key 
	 * @param valueDefault 
	 * @return Wenn Wert nicht vorhanden, wird der Key mit Defaultwert angelegt und diese wird returned.
	 * Wenn Wert vorhanden, wird dieser returned.
	 */
	public synchronized Integer getOrSetParamValueInt(String key, Integer valueDefault){
		// Synchronized so that two callers on the same helper cannot both find the key missing and
		// both insert a row.
		try {
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				// An existing row wins; an unparsable value returns the given default and writes
				// nothing.
				valueDefault = Integer.parseInt(paramValue.getValue());
			}
			else{
				// A null default throws here; the exception is logged, nothing is stored and null
				// is returned.
				paramValue = new ParamValueEntity(key, valueDefault.toString());
				itkBaseDataManager.persistEntity(paramValue);
			}
		} catch (Exception e) {
			logger.w("paramValueHelper", e.getMessage());
		}
		return valueDefault;
	}

	/**
	 * Updates the existing row for key, or builds a new one, then persists it either way; returns
	 * null when any step fails, such as a null value.
	 */
	public ParamValueEntity setParamValueInt(String key, Integer value) {

		ParamValueEntity paramValue = null;
		try {
			paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue == null) {
				paramValue = new ParamValueEntity(key, value.toString());
			} else {
				paramValue.setValue(value.toString());
			}
			itkBaseDataManager.persistEntity(paramValue);
		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
			paramValue = null;
		}

		return paramValue;
		
	}

	/**
	 * Same flow as setParamValueInt, storing the long's decimal text.
	 */
	public ParamValueEntity setParamValueLong(String key, Long value) {

		ParamValueEntity paramValue = null;
		try {
			paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue == null) {
				paramValue = new ParamValueEntity(key, value.toString());
			} else {
				paramValue.setValue(value.toString());
			}
			itkBaseDataManager.persistEntity(paramValue);
		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
			paramValue = null;
		}
	
		return paramValue;
	}

	/**
	 * Same flow as getParamValueInt, parsed with Long.parseLong.
	 */
	public Long getParamValueLong(String key, Long valueDefault) {

		try {
			Long value = null;
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				value = Long.parseLong(paramValue.getValue());
			}
			else {
				value = valueDefault;
			}
	
			return value;
		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
		}

		return valueDefault;
	}

	/**
	 * No parsing is done, so the default is returned only for a missing row or a failed lookup.
	 */
	public String getParamValueString(String key, String valueDefault) {

		try {
			String value = null;
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				value = paramValue.getValue(); 
			}
			else {
				value = valueDefault;
			}
	
			return value;

		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
		}

		return valueDefault;
	}
	
	
	/**
	 * @param key 
	 * @param valueDefault 
	 * @return Wenn Wert nicht vorhanden, wird der Key mit Defaultwert angelegt und diese wird returned.
	 * Wenn Wert vorhanden, wird dieser returned.
	 */
	public String getOrSetParamValueString(String key, String valueDefault){
		try {
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				valueDefault = paramValue.getValue(); 
			}
			else{
				paramValue = new ParamValueEntity(key, valueDefault);
				itkBaseDataManager.persistEntity(paramValue);
			}
		} catch (Exception e) {
			logger.w("paramValueHelper", e.getMessage());
		}
		return valueDefault;
	}

	public ParamValueEntity setParamValueString(String key, String value) {

		ParamValueEntity paramValue = null;
		try {
			paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue == null) {
				paramValue = new ParamValueEntity(key, value);
			} else {
				paramValue.setValue(value);
			}
			itkBaseDataManager.persistEntity(paramValue);

		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
			paramValue = null;
		}

		return paramValue;
	}

	/**
	 * Stored text is epoch milliseconds; "1000" becomes one second after the epoch.
	 */
	public Date getParamValueDate(String key, Date valueDefault) {

		try {
			Date value = null;
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				value = new Date(Long.parseLong(paramValue.getValue()));
			}
			else {
				value = valueDefault;
			}
	
			return value;

		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
		}

		return valueDefault;
	}
	
	/**
	 * @param key 
	 * @param valueDefault 
	 * @return Wenn Wert nicht vorhanden, wird der Key mit Defaultwert angelegt und diese wird returned.
	 * Wenn Wert vorhanden, wird dieser returned.
	 */
	public Date getOrSetParamValueDate(String key, Date valueDefault){
		try {
			ParamValueEntity paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue != null) {
				// An unparsable stored value leaves the given default as the result.
				valueDefault = new Date(Long.parseLong(paramValue.getValue()));
			}
			else{
				// The default is stored as its getTime value; a null default throws, is logged,
				// and null is returned.
				paramValue = new ParamValueEntity(key, Long.toString(valueDefault.getTime()));
				itkBaseDataManager.persistEntity(paramValue);
			}
		} catch (Exception e) {
			logger.w("paramValueHelper", e.getMessage());
		}
		return valueDefault;
	}

	/**
	 * Stores value.getTime() as text, updating or inserting the row; a null date leads to a null
	 * result.
	 */
	public ParamValueEntity setParamValueDate(String key, Date value) {
	
		ParamValueEntity paramValue = null;
		try {
			paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
					ParamValueEntityDao.Properties.Key.eq(key));
			if (paramValue == null) {
				paramValue = new ParamValueEntity(key, Long.toString(value.getTime()));
			} else {
				paramValue.setValue(Long.toString(value.getTime()));
			}
			itkBaseDataManager.persistEntity(paramValue);
		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
			paramValue = null;
		}

		return paramValue;
	}

	/**
	 * Takes an untyped list and ignores rows that are not ParamValueEntity; each kept row is
	 * matched by key and its value copied into the stored row, in list order.
	 */
	public boolean setParamValueList(List list) {

		try {
			for (Object row : list) {
				if (row instanceof ParamValueEntity) {
					ParamValueEntity paramValue;
					ParamValueEntity paramValueInput = (ParamValueEntity) row;
					paramValue = itkBaseDataManager.getEntity(ParamValueEntity.class, 
							ParamValueEntityDao.Properties.Key.eq(paramValueInput.getKey()));
					if (paramValue == null) {
						paramValue = new ParamValueEntity(paramValueInput.getKey(), paramValueInput.getValue());
					}
					paramValue.setValue(paramValueInput.getValue());
					itkBaseDataManager.persistEntity(paramValue);
				}
			}
			// Returns false on the first failure; rows persisted before it are not undone here.
			return true;
		} catch (Exception e) {
			logger.d("ParamValueHelper" , e.getMessage());
		}
		return false;
	}

	/**
	 * 
	 * @param substring Substring des ParamValueKeys der zu löschenden Keys
	 * @return Anzahl der gelöschten ParamValueEntities
	 */

	
	public int clearParamValues(String substring) {
		// Loads every row and deletes those whose key contains substring, case-sensitively;
		// "Internal." would remove "Internal.ResetFlag".
		int deletedRows = 0;

		try {
			List<ParamValueEntity> paramValueList = itkBaseDataManager.getEntityList(ParamValueEntity.class);
			for (ParamValueEntity paramValue : paramValueList) {
				if (paramValue.getKey().contains(substring)) {
					itkBaseDataManager.deleteEntity(paramValue);
					deletedRows++;
				}
			}
		}catch(Exception ex) {
			logger.w("paramValueHelper", ex.getMessage());
		}

		// After a failure the count covers only the rows deleted before it.
		return deletedRows;
	}
	
	
}
