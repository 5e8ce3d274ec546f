/*
 * Synchronises local tour data with a server, one REST path at a time. For each non-null path it
 * posts one shared request built from the current tour instance and parses the JSON array reply.
 * Each item is merged into the local row with the same identification guid, or added as new, and
 * the result is persisted per path. Local deletable rows that the reply no longer contains are
 * then deleted, unless a merge failed. Failures are logged per path so later paths still run, and
 * the received and added counts come back as a pair.
 */
package com.selrevel.mobitick.util;

import android.util.Pair;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelationItem;
import com.selrevel.mobile.commons.data.api.exception.EmptyResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.db.contract.Deletable;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate;
import com.selrevel.mobile.commons.util.CommonUtils;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.api.model.TourInfoRequest;
import com.selrevel.mobitick.service.RefreshService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class RefreshUtils {
    private static ItkLogger logger = ItkLogger.getInstance();


    /**
     * The counters are passed by value, so the caller sees totals only in the returned pair; e.g.
     * starting at (0, 0), one path replying three items, one unknown locally, gives (3, 1).
     * errorResponses may be null.
     */
    public static Pair<Integer, Integer> updateIncomings(List<RestPathEntityRelationItem> restPathsUsedInRefresh,
                                                         String restHostUrl,
                                                         int incomingItems,
                                                         int addedItems,
                                                         List<DefaultResponse> errorResponses,
                                                         TourManager manager,
                                                         RefreshService refreshService) {
        TourInfoRequest tourInfoRequest = new TourInfoRequest();
        String running = "refreshTask";
        if (refreshService != null) {
            running = "refreshService";
        }
        logger.i(running, "starting actual refresh");
        // These guid strings must be valid UUIDs; UUID.fromString throws outside any try, aborting
        // the method before any path is fetched.
        TourinstanceEntity tourinstanceEntity = manager.getTourinstanceEntity();
        tourInfoRequest.setSessionGuid(UUID.fromString(tourinstanceEntity.getTeamguid()));
        tourInfoRequest.setDepartmentGuid(UUID.fromString(tourinstanceEntity.getDepartmentguid()));
        tourInfoRequest.setTeamGuid(UUID.fromString(tourinstanceEntity.getTeamguid()));
        // Shared by all paths: after one failed merge, deletion is skipped for that path and every
        // later one.
        boolean refreshIsGood = true;
        for (RestPathEntityRelationItem path : restPathsUsedInRefresh) {
            String json = null;
            if (path != null) {
                // Resets active flags before fetching: non-deletable rows start active, deletable
                // ones inactive until a reply item matches them; this happens even if the path is
                // then skipped.
                List<?> deletableList = getDeletableList(manager, path);
                try {
                    Retrofit2RestTemplate restTemplate = manager.getmRestConfig().getConfiguredRestTemplate();
                    // merge-list für Änderungen!

                    List mergeObjectList = new ArrayList<>();
                    // While the service reports it should not continue, each remaining path is
                    // skipped, and the counts gathered so far are returned.
                    if (refreshService != null && !refreshService.isShouldContinue()) {
                        // refresh has been stopped externally
                        continue;
                    }
                    try {
                        json = restTemplate.postForEntity(restHostUrl + path.getRestPath(), tourInfoRequest, String.class);
                        ObjectMapper upperCaseObjectMapper = JsonUtils.getUpperCaseMapper(true);
                        upperCaseObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        try {
                            // The configured array class decides the entity type; a reply that is
                            // not an object array fails the cast and lands in the generic catch
                            // below.
                            Object[] incomingArray = (Object[]) upperCaseObjectMapper.readValue(json, path.getRestResponseArrayClass());

                            // An empty array counts as an error, not as "no rows"; it is rethrown
                            // to the outer catch, so nothing is merged or deleted for this path.
                            if (incomingArray.length == 0) {
                                throw new EmptyResponseException("auxilium-Server provided empty response");
                            }
                            List<Object> incomingList = new ArrayList<>(Arrays.asList(incomingArray));
                            for (Object arrival : incomingList) {
                                // find json object in db-entity-list based on guid
                                Object dbEntity = findEntity(arrival, manager, path);

                                try {
                                    // A merged Deletable reactivates its local counterpart so it
                                    // survives deletion. A known row that is not Versioning is
                                    // neither merged nor added, yet still counts as incoming.
                                    if (dbEntity instanceof Versioning) {
                                        Versioning merged = CommonUtils.mergeObjects((Versioning) dbEntity, (Versioning) arrival);
                                        mergeObjectList.add(merged);
                                        // sets deletable flag appropriately
                                        if (merged instanceof Deletable) {
                                            for (Object toSetActive : deletableList) {
                                                if (((Identification) toSetActive).getIdentificationGuid().equals(((Identification) merged).getIdentificationGuid())) {
                                                    ((Deletable) toSetActive).setActive(true);
                                                }
                                            }
                                        }
                                    } else if (dbEntity == null) {
                                        mergeObjectList.add(arrival);
                                        addedItems++;
                                    }
                                } catch (IllegalArgumentException e) {
                                    logger.d("refreshTask", e.getMessage());
                                    refreshIsGood = false;
                                }
                                incomingItems++;
                            }
                            manager.refreshEntities(mergeObjectList);
                            // Deletes rows still inactive. For example, if local A and B are
                            // deletable, C is not, and the reply holds only A, then A is
                            // reactivated, C was active from the start, and only B is deleted.
                            if (refreshIsGood) {
                                for (Object object : deletableList) {
                                    if (object instanceof Deletable) {
                                        if (!((Deletable) object).getActive()) {
                                            manager.deleteEntity(object);
                                            logger.d("refreshUtils", "deleted entity");
                                        }
                                    }
                                }
                            }
                        } catch (EmptyResponseException ere) {
                            throw ere;
                        } catch (IllegalArgumentException e) {
                            logger.w(running, e.getMessage());
                        } catch (Exception e) {
                            // Other failures, such as unparsable JSON, are treated as a server
                            // error reply: the raw JSON is mapped to a DefaultResponse and
                            // collected when a list was given.
                            logger.w(running, e.getMessage());
                            DefaultResponse response = JsonUtils.mapDefaultResponse(json, manager);
                            if (errorResponses != null) {
                                errorResponses.add(response);
                            }
                            logger.i(running, response.getMessage());
                        }
                    } catch (Exception e) {
                        logger.w(running, String.format("refresh with auxilium-server failed due to: %s", e.getMessage()));
                        if (json != null) {
                            logger.w(running, String.format("response from auxilium-server was: %s", json));
                        }
                    }
                } catch (Exception e) {
                    logger.d("refreshUtils", e.getMessage());
                }
            }
        }
        return Pair.create(incomingItems, addedItems);
    }

    /**
     * Re-reads the path's entity list for every arrival and returns the first entity with an equal
     * identification guid. Entities that fail the cast or comparison are logged and skipped, and
     * null means the arrival is new.
     */
    private static Object findEntity(Object incoming, TourManager manager, RestPathEntityRelationItem path) {
        List<?> entityList = manager.getEntityList(path.getEntityClass());
        if (entityList.size() > 0) {
            for (Object entity : entityList) {
                try {
                    if (((Identification) entity).getIdentificationGuid().equals(((Identification) incoming).getIdentificationGuid())) {
                        return entity;
                    }
                } catch (Exception e) {
                    logger.d("refreshUtils", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Only the first element is tested for Deletable, so the list is treated as uniform; an empty
     * or non-deletable list is returned untouched. Each entity's active flag is set to the
     * opposite of isDeletable.
     */
    private static List<?> getDeletableList(TourManager manager, RestPathEntityRelationItem path) {
        List<?> entityList = manager.getEntityList(path.getEntityClass());
        if (entityList.size() > 0 && entityList.get(0) instanceof Deletable) {
            for (Deletable entity : (List<Deletable>) entityList) {
                if (entity.isDeletable()) {
                    entity.setActive(false);
                } else {
                    entity.setActive(true);
                }
            }
        }
        return entityList;
    }
}
