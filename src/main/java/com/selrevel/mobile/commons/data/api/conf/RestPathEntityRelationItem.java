/*
 * Holds one mapping between an entity class, its REST path, the request, response and
 * response-array classes, an optional external master-data table and an internal table name.
 * RestPathEntityRelation filters and looks up these items by their fields and by isOutgoing, which
 * works out its answer from the request class on every call. The fields are plain mutable state
 * with no checks, so setters can change an item after it has been added to a relation.
 */
package com.selrevel.mobile.commons.data.api.conf;

import androidx.core.util.Pair;

import com.selrevel.mobile.commons.data.api.model.SelectRequest;

import java.util.Map;

import org.greenrobot.greendao.Property;

public class RestPathEntityRelationItem {

    private Class entityClass;
    private String restPath;
    private Class restRequestClass;
    private Class restResponseClass;
    private Class restResponseArrayClass;
    /**
     * Maps string keys to pairs of a class and a greenDAO Property. The map passed to the
     * constructor is stored as it is, not copied, so later changes by the caller show through.
     */
    private Map<String, Pair<Class<?>, Property>> referencedEntityMap;
    private String extTableName; // masterdata tables
    private String internalTableName;

    public RestPathEntityRelationItem(Class entityClass, String restPath, Class restRequestClass, Class restResponseClass, Class restResponseArrayClass, Map<String, Pair<Class<?>, Property>> referencedEntityMap, String extTableName, String internalTableName) {
        this.entityClass = entityClass;
        this.restPath = restPath;
        this.restRequestClass = restRequestClass;
        this.restResponseClass = restResponseClass;
        this.restResponseArrayClass = restResponseArrayClass;
        this.referencedEntityMap = referencedEntityMap;
        this.extTableName = extTableName;
        this.internalTableName = internalTableName;
    }

    public String getInternalTableName() {
        return internalTableName;
    }

    public void setInternalTableName(String internalTableName) {
        this.internalTableName = internalTableName;
    }

    public Class getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(Class entityClass) {
        this.entityClass = entityClass;
    }

    public String getRestPath() {
        return restPath;
    }

    public void setRestPath(String restPath) {
        this.restPath = restPath;
    }

    public Class getRestRequestClass() {
        return restRequestClass;
    }

    public void setRestRequestClass(Class restRequestClass) {
        this.restRequestClass = restRequestClass;
    }

    public Class getRestResponseClass() {
        return restResponseClass;
    }

    public void setRestResponseClass(Class restResponseClass) {
        this.restResponseClass = restResponseClass;
    }

    public Class getRestResponseArrayClass() {
        return restResponseArrayClass;
    }

    public void setRestResponseArrayClass(Class restResponseArrayClass) {
        this.restResponseArrayClass = restResponseArrayClass;
    }

    public Map<String, Pair<Class<?>, Property>> getReferencedEntityMap() {
        return referencedEntityMap;
    }

    public void setReferencedEntityMap(Map<String, Pair<Class<?>, Property>> referencedEntityMap) {
        this.referencedEntityMap = referencedEntityMap;
    }

    public String getExtTableName() {
        return extTableName;
    }

    public void setExtTableName(String extTableName) {
        this.extTableName = extTableName;
    }

    /**
     * An item is incoming only when its request class directly extends SelectRequest. A class two
     * levels below SelectRequest, or one not related to it, makes the item outgoing.
     */
    public boolean isOutgoing() {
        return this.restRequestClass.getSuperclass() != SelectRequest.class;
    }

}
