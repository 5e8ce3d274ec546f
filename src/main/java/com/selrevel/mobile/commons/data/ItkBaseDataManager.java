/*
 * Generic greenDAO data access layer: subclasses supply getDao per entity class, and every query,
 * count, write and delete here goes through that DAO or its QueryBuilder. The getEntityList
 * overloads all funnel into one array-based variant. Inserts and replaces first pass through
 * processVersionHandling, which normalizes the server and local version counters of Versioning
 * entities. Inserts, replaces and deleteAll clear the DAO identity cache with detachAll, so later
 * reads load rows from the database. The query helpers return null or 0 on DaoException instead of
 * throwing.
 */
package com.selrevel.mobile.commons.data;

import android.util.Log;

import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.data.db.helper.ParamValueHelper;
import com.selrevel.mobile.commons.logging.ItkLogger;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class ItkBaseDataManager {

    private ParamValueHelper paramValueHelper;

    protected static ItkLogger logger = ItkLogger.getInstance();

    ItkBaseDataManager() {
        paramValueHelper = new ParamValueHelper(this);
    }

    public ParamValueHelper getParamValueHelper() {
        return paramValueHelper;
    }

    /**
     * Subclasses map each entity class to its DAO. Every other method here depends on this, and
     * getQueryBuilder uses the result without a null check.
     */
    abstract public <T> AbstractDao<T, ?> getDao(Class<T> entityClass);

    public <T> List<T> getEntityList(Class<T> entityClass) {
        return getEntityList(entityClass, null);
    }

    public <T> List<T> getEntityList(Class<T> entityClass, WhereCondition cond, WhereCondition... condMore) {
        // The cast to Property selects the single-property overload rather than the array one;
        // both then reach the array variant with no ordering.
        return getEntityList(entityClass, (Property) null, false, cond, condMore);
    }

    public <T> List<T> getEntityList(Class<T> entityClass, Property orderByProperty, boolean orderByDesc) {
        return getEntityList(entityClass, orderByProperty, orderByDesc, null);
    }

    public <T> List<T> getEntityList(Class<T> entityClass, Property orderByProperty, boolean orderByDesc, WhereCondition cond, WhereCondition... condMore) {
        if (orderByProperty != null) {
            // A single order column is wrapped in a one-element array. A null passes on as a null
            // array, which the final overload treats as unordered.
            return getEntityList(entityClass, new Property[]{orderByProperty}, orderByDesc, cond, condMore);
        } else {
            return getEntityList(entityClass, (Property[]) null, orderByDesc, cond, condMore);
        }
    }

    /**
     * cond is applied only when it is non-null, so a null cond returns every row and any condMore
     * is ignored. Ordering applies all given properties in the same direction. Returns null when
     * greenDAO raises a DaoException, so callers must check for null as well as for an empty list.
     */
    public <T> List<T> getEntityList(Class<T> entityClass, Property[] orderByProperties, boolean orderByDesc, WhereCondition cond, WhereCondition... condMore) {
        List<T> result;
        QueryBuilder<T> queryBuilder = getQueryBuilder(entityClass);
        if (queryBuilder != null) {
            try {
                if (cond != null) {
                    queryBuilder = queryBuilder.where(cond, condMore);
                }

                if (orderByProperties != null && orderByProperties.length > 0) {
                    if (orderByDesc) {
                        queryBuilder = queryBuilder.orderDesc(orderByProperties);
                    } else {
                        queryBuilder = queryBuilder.orderAsc(orderByProperties);
                    }
                }

                result = queryBuilder.list();
            } catch (DaoException daoe) {
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    public <T> T getEntity(Class<T> entityClass, WhereCondition cond, WhereCondition... condMore) {
        T result;
        QueryBuilder<T> queryBuilder = getQueryBuilder(entityClass);
        if (queryBuilder != null) {
            try {
                if (cond != null) {
                    queryBuilder = queryBuilder.where(cond, condMore);
                }

                // greenDAO unique() gives null for no match and throws DaoException for more than
                // one, so null here means no row, several rows or a failed query.
                result = queryBuilder.unique();
            } catch (DaoException daoe) {
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    public <T> T getSingleEntity(Class<T> entityClass, WhereCondition cond, WhereCondition... condMore) {
        // Unlike getEntity, several matches are allowed and the first row of the unordered query
        // is taken. Returns null for no rows or a failed query.
        List<T> entityList = getEntityList(entityClass, cond, condMore);
        return (entityList == null || entityList.size() <= 0) ? null : entityList.get(0);
    }

    public <T> long getCount(Class<T> entityClass, WhereCondition cond, WhereCondition... condMore) {
        long result;
        QueryBuilder<T> queryBuilder = getQueryBuilder(entityClass);
        if (queryBuilder != null) {
            try {
                if (cond != null) {
                    queryBuilder = queryBuilder.where(cond, condMore);
                }

                // A DaoException yields 0, which cannot be told apart from a real count of zero.
                result = queryBuilder.count();
            } catch (DaoException daoe) {
                result = 0;
            }
        } else {
            result = 0;
        }
        return result;
    }

    public <T> WhereCondition getOr(Class<T> entityClass, WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        // getQueryBuilder throws IllegalArgumentException rather than returning null, so this call
        // is direct; the builder serves only to combine the conditions.
        return getQueryBuilder(entityClass).or(cond1, cond2, condMore);
    }

    public <T> WhereCondition getAnd(Class<T> entityClass, WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        return getQueryBuilder(entityClass).and(cond1, cond2, condMore);
    }

    /**
     * Increments the local version of a Versioning entity unless the server version is ahead;
     * refreshEntity stores without incrementing.
     */
    public <T> T persistEntity(T entity) {
        return insertOrReplaceEntity(entity, true);
    }

    public <T> List<T> persistEntities(List<T> listEntities) {
        return insertOrReplaceEntityInTx(listEntities, true);
    }

    public <T> T[] persistEntities(T[] listEntities) {
        return insertOrReplaceEntityInTx(listEntities, true);
    }

    public <T> T refreshEntity(T entity) {
        return insertOrReplaceEntity(entity, false);
    }

    @SafeVarargs
    public final <T> T refreshEntity(T entity, T... freezedEntities) {
        return insertOrReplaceEntity(entity, false, freezedEntities);
    }

    public <T> List<T> refreshEntities(List<T> listEntities) {
        return insertOrReplaceEntityInTx(listEntities, false);
    }

    public <T> T[] refreshEntities(T[] listEntities) {
        return insertOrReplaceEntityInTx(listEntities, false);
    }

    @SafeVarargs
    private final synchronized <T> T insertOrReplaceEntity(T entity, boolean incrementVersion, T... freezedEntity) {
        // Versions are normalized before the check, so entity has already been changed even when
        // the write is then refused.
        processVersionHandling(entity, incrementVersion);

        AbstractDao<T, ?> dao = getDao(entity);
        // Clearing the identity cache makes the lookup below read the stored row instead of a
        // cached object, which could be the very instance being saved.
        dao.detachAll();

        // Callers without a frozen copy pass an empty varargs array, so this condition is false
        // for persistEntity and the single-argument refreshEntity.
        if (freezedEntity != null && freezedEntity.length == 1 && freezedEntity[0] instanceof Versioning) {
            T freezed = freezedEntity[0];
            T live = dao.queryBuilder().where(dao.getPkProperty().eq(((Versioning) freezed).getId())).build().unique();

            // Example: the frozen copy was read at local version 3 and the stored row now has 4,
            // so another save happened in between and this one is dropped. A missing stored row
            // passes the check.
            if (live != null && !Objects.equals(((Versioning) live).getLocalversion(), ((Versioning) freezed).getLocalversion())) {
                logger.w("mobiCommons", "local version of entity was changed meanwhile, discarding changes");
                return null;
            }
        }

        dao.insertOrReplace(entity);
        // Detaching again keeps later reads from returning the in-memory object instead of the
        // stored row.
        dao.detachAll();

        return entity;
    }

    private <T> List<T> insertOrReplaceEntityInTx(List<T> listEntities, boolean incrementVersion) {
        if (listEntities != null && !listEntities.isEmpty()) {

            // The array takes the runtime class of the first element, so every element must be an
            // instance of that class for toArray to succeed.
            @SuppressWarnings("unchecked")
            T objects[] = (T[]) Array.newInstance(listEntities.iterator().next().getClass(), listEntities.size());
            T[] processedObjects = insertOrReplaceEntityInTx(listEntities.toArray(objects), incrementVersion);
            // Arrays.asList returns a fixed-size list backed by the processed array. A null or
            // empty input list returns null and writes nothing.
            return Arrays.asList(processedObjects);
        } else {
            return null;
        }
    }

    private <T> T[] insertOrReplaceEntityInTx(T[] listEntities, boolean incrementVersion) {
        if (listEntities != null && listEntities.length > 0) {

            // Every entity is normalized before the single transaction. The DAO is chosen from the
            // first element, so the array must hold one entity type.
            for (T entity : listEntities) {
                processVersionHandling(entity, incrementVersion);
            }

            AbstractDao<T, ?> dao = getDao(listEntities[0]);
            dao.insertOrReplaceInTx(listEntities);
            dao.detachAll();
        }
        return listEntities;
    }

    public <T> void deleteEntity(T entity) {
        AbstractDao<T, ?> dao = getDao(entity);
        // Unlike deleteAll, no detachAll follows, so the other cached entities of this type stay
        // attached.
        dao.delete(entity);
    }

    public <T> void deleteAll(Class<T> entityClass) {
        Log.d("mobiCommons", "delete all entities of " + entityClass.toString());
        getDao(entityClass).deleteAll();
        getDao(entityClass).detachAll();
    }

    public <T> QueryBuilder<T> getQueryBuilder(Class<T> entityClass) {
        AbstractDao<T, ?> dao = getDao(entityClass);
        QueryBuilder<T> queryBuilder = dao.queryBuilder();

        if (queryBuilder == null) {
            throw new IllegalArgumentException("No QueryBuilder for given type existent");
        }

        return queryBuilder;
    }

    private <T> AbstractDao<T, ?> getDao(T entity) {
        @SuppressWarnings("unchecked")
        Class<T> clazz = (Class<T>) entity.getClass();
        return this.getDao(clazz);
    }

    /**
     * Entities that are not Versioning are left untouched, and a null server version becomes 0.
     * Worked cases: server 0 with local null gives local 1; server 5 with local null gives 5;
     * server 7 with local 4 gives 7 whatever the flag; server 3 with local 4 gives 5 with
     * incrementVersion and stays 4 without it.
     */
    private void processVersionHandling(Object entity, boolean incrementVersion) {
        if (entity instanceof Versioning) {
            Versioning versionedEntity = (Versioning) entity;

            if (versionedEntity.getServerversion() == null) {
                versionedEntity.setServerversion(0);
            }

            if (versionedEntity.getLocalversion() == null) {
                if (versionedEntity.getServerversion() == 0) {
                    versionedEntity.setLocalversion(1);
                } else {
                    versionedEntity.setLocalversion(versionedEntity.getServerversion());
                }

            } else {

                if (versionedEntity.getServerversion() > versionedEntity.getLocalversion()) {
                    versionedEntity.setLocalversion(versionedEntity.getServerversion());
                } else {
                    if (incrementVersion) {
                        versionedEntity.setLocalversion(versionedEntity.getLocalversion() + 1);
                    }
                }
            }
        }
    }

    public <T> void detachEntities(List<T> listEntities) {
        if (listEntities != null && listEntities.size() > 0) {
            T entity = listEntities.get(0);
            // Detaches every cached entity of the first element's type, not only the entities in
            // the list.
            getDao(entity).detachAll();
        }
    }
}
