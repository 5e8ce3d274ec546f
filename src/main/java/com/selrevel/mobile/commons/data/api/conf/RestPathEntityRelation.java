/*
 * A list of relation items that ties entity classes to REST paths and request and response
 * classes, with filters and lookups over it. Each item is outgoing or incoming through its own
 * isOutgoing test, and every lookup pairs one key with that direction. Filters build new lists
 * that hold the same item objects. Lookups scan in insertion order and return the first match, or
 * null when nothing matches.
 */
package com.selrevel.mobile.commons.data.api.conf;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RestPathEntityRelation extends ArrayList<RestPathEntityRelationItem> {

    public List<RestPathEntityRelationItem> getOutgoingList() {
        List<RestPathEntityRelationItem> result = new ArrayList<>();
        for(RestPathEntityRelationItem item : this) {
            if(item.isOutgoing()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Keeps incoming items with a blank external table name. Every incoming item lands either here
     * or in getMasterDataRelation, never in both, because one test uses isBlank and the other
     * isNotBlank.
     */
    public List<RestPathEntityRelationItem> getRefreshableList() {
        List<RestPathEntityRelationItem> result = new ArrayList<>();
        for(RestPathEntityRelationItem item : this) {
            if(!item.isOutgoing() && StringUtils.isBlank(item.getExtTableName())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Narrows the refreshable items to those whose internal table name appears in updateTableList.
     * For example, with ["orders"], an incoming item with no external table and internal name
     * "orders" is kept. An item with a blank internal name is dropped, even if the list holds an
     * empty string.
     */
    public List<RestPathEntityRelationItem> getRefreshableList(List<String> updateTableList) {
        List<RestPathEntityRelationItem> result = new ArrayList<>();
        for(RestPathEntityRelationItem item : this) {
            if(!item.isOutgoing() && StringUtils.isBlank(item.getExtTableName())
                    && StringUtils.isNotBlank(item.getInternalTableName())
                    && updateTableList.contains(item.getInternalTableName())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Matches on the object's exact runtime class, so an instance of a subclass finds no item that
     * was registered for its parent class.
     */
    public boolean existsOutgoingForEntity(Object entity) {
        return this.getOutgoingByEntityClass(entity.getClass()) != null;
    }

    public RestPathEntityRelationItem getOutgoingByEntityClassName(String entityClassName) throws ClassNotFoundException {
        return getByEntityClassName(entityClassName, true);
    }

    /**
     * Class.forName throws ClassNotFoundException for a name it cannot load, and does so before
     * any item is checked.
     */
    public RestPathEntityRelationItem getByEntityClassName(String entityClassName, boolean outgoing) throws ClassNotFoundException {
        return this.getByEntityClass(Class.forName(entityClassName), outgoing);
    }

    public RestPathEntityRelationItem getOutgoingByEntityClass(Class entityClass) {
        return getByEntityClass(entityClass, true);
    }

    public RestPathEntityRelationItem getByEntityClass(Class entityClass, boolean outgoing) {
        for (RestPathEntityRelationItem item : this) {
            if (item.getEntityClass().equals(entityClass)
                    && item.isOutgoing() == outgoing) {
                return item;
            }
        }
        return null;
    }

    /**
     * Collects the incoming master-data items into a new relation, so callers keep all the lookup
     * methods on the result.
     */
    public RestPathEntityRelation getMasterDataRelation() {
        RestPathEntityRelation rel = new RestPathEntityRelation();

        for (RestPathEntityRelationItem item : this) {
            if (StringUtils.isNotBlank(item.getExtTableName()) && !item.isOutgoing()) {
                rel.add(item);
            }
        }
        return rel;
    }

    public RestPathEntityRelationItem getIncomingByMasterDataTableName(String masterDataTableName) {
        return getByExtTableName(masterDataTableName, false);
    }

    /**
     * Items with a null external table name are skipped instead of compared. The match is exact
     * and case-sensitive.
     */
    public RestPathEntityRelationItem getByExtTableName(String tableName, boolean outgoing) {
        for (RestPathEntityRelationItem item : this) {
            if(item.getExtTableName() != null
                    && item.getExtTableName().equals(tableName)
                    && item.isOutgoing() == outgoing) {
                return item;
            }
        }
        return null;
    }

    public RestPathEntityRelationItem getByRestRequestClassName(String className, boolean outgoing) throws ClassNotFoundException {
        return this.getByRestRequestClass(Class.forName(className), outgoing);
    }

    public RestPathEntityRelationItem getByRestRequestClass(Class clazz, boolean outgoing) {
        for (RestPathEntityRelationItem item : this) {
            if (item.getRestRequestClass().equals(clazz)
                    && item.isOutgoing() == outgoing) {
                return item;
            }
        }
        return null;
    }

    public RestPathEntityRelationItem getByRestResponseClassName(String className, boolean outgoing) throws ClassNotFoundException {
        return this.getByRestResponseClass(Class.forName(className), outgoing);
    }

    public RestPathEntityRelationItem getByRestResponseClass(Class clazz, boolean outgoing) {
        for (RestPathEntityRelationItem item : this) {
            if (item.getRestResponseClass().equals(clazz)
                    && item.isOutgoing() == outgoing) {
                return item;
            }
        }
        return null;
    }

    /**
     * Compares the stored path exactly as given, with no base URI in front of it.
     */
    public RestPathEntityRelationItem getByRestPath(String restPath, boolean outgoing) {
        for (RestPathEntityRelationItem item : this) {
            if (item.getRestPath().equals(restPath)
                    && item.isOutgoing() == outgoing) {
                return item;
            }
        }
        return null;
    }

}
