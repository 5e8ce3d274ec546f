/*
 * Pushes locally changed entities to a server over REST. Before each post, an entity that is
 * AugmentWithSession gets its sessionguid from the current tour instance's teamguid, and one that
 * is AugmentWithReference gets its referenceguid resolved; if augmentation fails, nothing is
 * posted. updateOutgoings fetches, per relation item, the entities whose local version is ahead of
 * the server version, posts each one, expects a one-element response array and merges that element
 * back into the local store, counting each merge. When an UpdateService is passed, its continue
 * flag can stop the loop, and a finished tour in a response sets its tour-finished flag.
 */
package com.selrevel.mobitick.util;

import androidx.core.util.Pair;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelationItem;
import com.selrevel.mobile.commons.data.api.exception.EmptyResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.db.contract.AugmentWithReference;
import com.selrevel.mobile.commons.data.db.contract.AugmentWithSession;
import com.selrevel.mobile.commons.data.db.contract.ReferencedItem;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.enumeration.TourState;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate;
import com.selrevel.mobile.commons.util.CommonUtils;
import com.selrevel.mobile.commons.util.DaoUtils;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.service.UpdateService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;

public abstract class UpdateUtils {

    /**
     * Shared by all static methods; log tags are passed per call.
     */
    private static ItkLogger logger = ItkLogger.getInstance();

    /**
     * Starts an update for @param StaffEntity. Due to the fact that a Staffentity does not have
     * a referenceguid the only needed augmentation is for sessionguid.
     *
     * @param staffEntity
     * @param updateUrl
     * @param manager
     */
    public static void updateStaffEntity(StaffEntity staffEntity, String updateUrl, TourManager manager) {
        // A session-aware entity with no current tour instance yields false and no post; an entity
        // that is not session-aware passes unchanged.
        boolean augmented = augmentWithSession(staffEntity, manager);
        if (augmented) {
            Retrofit2RestTemplate restTemplate = manager.getmRestConfig().getConfiguredRestTemplate(30, 30);
            try {
                // The response body is discarded and an IOException is only logged, so the caller
                // cannot tell whether the post succeeded.
                restTemplate.postForEntity(updateUrl,staffEntity, String.class);
            } catch (IOException e) {
                logger.w("mobiTick", "update post for StaffEntity failed due to: " + e.getMessage());
            }
        } else {
            logger.d("updateStaff", "Augmentation of sessionguid failed");
        }
    }

    /**
     * Starts an update for every item in the provided {@link List<RestPathEntityRelationItem>}
     * {@link RestPathEntityRelationItem#getEntityClass()} is used as a key for the querying the database.
     * The {@link Versioning#getVersion()} value is checked against {@link Versioning#getServerversion()}
     * and only objects with bigger values are send to the server. The objects ist augmented according to
     * the map contained in the item (see {@link RestPathEntityRelationItem#getReferencedEntityMap()}).
     *
     * @param list
     * @param baseUrl
     * @param updateCounter
     * @param responseList
     * @param manager
     * @param updateService
     * @return the augmented counter reflecting the number of updated items
     */
    public static int updateOutgoings(List<RestPathEntityRelationItem> list, String baseUrl, int updateCounter, List<DefaultResponse> responseList, TourManager manager, UpdateService updateService) {
        // The tag marks whether the sync runs with an UpdateService or without one.
        String tag = updateService != null ? "updateService" : "updateTask";
        String logMessage = "starting actual sync";
        logger.i(tag, logMessage);
        for (RestPathEntityRelationItem restPathEntityRelationItem : list) {
            if (restPathEntityRelationItem != null) {
                // Only entities matching the condition from DaoUtils, whose local version is
                // greater than the server version, are returned; the list is raw, so entities are
                // handled as Object.
                List entityList = manager.getEntityList(
                        restPathEntityRelationItem.getEntityClass(),
                        DaoUtils.createLocalVersionGtServerVersionCondition());
                // One template per relation item, reused for all of its entities.
                Retrofit2RestTemplate restTemplate = manager.getmRestConfig().getConfiguredRestTemplate();
                for (Object entity : entityList) {
                    String responseHttpEntity = null;
                    // Augmentation sets the guids on the entity itself, so the posted body already
                    // carries them.
                    boolean updateAllowed = augmentEntity(entity, restPathEntityRelationItem.getReferencedEntityMap(), tag, manager);
                    //if the update is called from {@link UpdateTask} augment and update belong together
                    //when the call comes from {@link UpdateService} a stop flag must be observed
                    if (updateService == null && updateAllowed || updateService != null && updateService.isShouldContinue() && updateAllowed) {
                        try {
                            responseHttpEntity = restTemplate.postForEntity(baseUrl + restPathEntityRelationItem.getRestPath(), entity, String.class);
                            // A new mapper is built per entity; unknown properties are ignored, so
                            // extra server fields do not break parsing.
                            ObjectMapper mapper = JsonUtils.getUpperCaseMapper(true);
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            try {
                                Object response = mapper.readValue(responseHttpEntity, restPathEntityRelationItem.getRestResponseArrayClass());
                                // The configured response class is an array type, so the cast
                                // holds when parsing succeeds.
                                Object[] responseElements = (Object[]) response;
                                // Exactly one element is accepted. An empty array is rethrown past
                                // the inner handlers at 115, so it is not mapped to a
                                // DefaultResponse and is logged by the outer handler instead.
                                if (responseElements.length == 0) {
                                    throw new EmptyResponseException("auxilium-Server provided empty response");
                                }
                                // More than one element is only logged at 117; the entity is
                                // neither merged nor counted.
                                if (responseElements.length > 1) {
                                    throw new IllegalArgumentException("auxilium-Server provided too many response entities");
                                }
                                Object responseElement = responseElements[0];
                                // Only with a service: a returned tour instance whose state is at
                                // or beyond TOUR_FINISHED sets the flag, and the entity is still
                                // merged below.
                                if (updateService != null && (responseElement instanceof TourinstanceEntity)) {
                                    TourinstanceEntity tourinstanceEntity = (TourinstanceEntity) responseElement;
                                    if (tourinstanceEntity.getState() >= TourState.TOUR_FINISHED.value()) {
                                        updateService.setTourFinishedFlag(true);
                                    }
                                }
                                // A null array element skips the merge and the count.
                                if (responseElement != null) {
                                    // Both objects are cast to Versioning before they are merged
                                    // and the result is stored. Example: 3 comes in and two
                                    // entities merge, so 5 is returned.
                                    manager.refreshEntity(CommonUtils.mergeObjects((Versioning) entity, (Versioning) responseElement));
                                    updateCounter = updateCounter + 1;
                                }
                            } catch (EmptyResponseException e) {
                                throw e;
                            } catch (IllegalArgumentException e) {
                                logger.w(tag, e.getMessage());
                            } catch (Exception e) {
                                // Any other parse failure treats the raw body as a
                                // DefaultResponse, collected only when a responseList was given.
                                logger.w(tag, e.getMessage());
                                DefaultResponse defaultResponse = JsonUtils.mapDefaultResponse(responseHttpEntity, manager);
                                if (responseList != null) {
                                    responseList.add(defaultResponse);
                                }
                                logger.i(tag, defaultResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Catches failed posts and anything rethrown by the inner handlers;
                            // the loop moves on to the next entity.
                            logger.w(tag, String.format("sync with auxilium-server failed due to: %s", e.getMessage()));
                            if(responseHttpEntity != null) {
                                logger.w(tag, String.format("response from auxilium-server was: %s", responseHttpEntity));
                            }
                        }
                    } else {
                        // Reached either after a failed augmentation or after the stop flag was
                        // cleared; only the stop flag ends the sync early, returning the count so
                        // far.
                        if (updateService != null && !updateService.isShouldContinue()) {
                            logger.d(tag, "UpdateService has been interrupted");
                            return updateCounter;
                        }
                    }
                }
            }
        }
        // The input counter plus one for each entity merged in this call.
        return updateCounter;
    }

    /**
     * Session augmentation runs first; reference augmentation runs only if it succeeded. The
     * result is true when both succeed or do not apply.
     */
    private static boolean augmentEntity(Object o, Map<String, Pair<Class<?>, Property>> referencedEntityMap, String logTag, TourManager manager) {
        // augment with session
        boolean updateAllowed = augmentWithSession(o, manager);
        if (updateAllowed) {
            // augment with reference
            updateAllowed = augmentWithReference(o, referencedEntityMap, manager);
            if (!updateAllowed) {
                logger.d(logTag, "Augmentation of referenceguid failed");
            }
        } else {
            logger.d(logTag, "Augmentation of sessionguid failed");
        }
        return updateAllowed;
    }

    /**
     * Objects that are not AugmentWithSession always pass; otherwise the sessionguid is the
     * current tour instance's teamguid.
     */
    private static boolean augmentWithSession(Object o, TourManager manager) {
        boolean updateAllowed = true;
        if (o instanceof AugmentWithSession) {
            AugmentWithSession sessionAwareEntity = (AugmentWithSession) o;
            TourinstanceEntity tourinstanceEntity = manager.getTourinstanceEntity();
            if (tourinstanceEntity != null) {
                sessionAwareEntity.setSessionguid(tourinstanceEntity.getTeamguid());
            } else {
                updateAllowed = false;
            }
        }
        return updateAllowed;
    }

    /**
     * The referenceguid comes from the first case that matches: a map entry for the entity's
     * context, whose entity is looked up by the entity's referenceid; a PROTOCOL context, which
     * uses the tour instance's teamguid; otherwise augmentation fails.
     */
    private static boolean augmentWithReference(Object o, Map<String, Pair<Class<?>, Property>> referencedEntityMap, TourManager manager) {
        boolean updateAllowed = true;
        if (o instanceof AugmentWithReference) {
            AugmentWithReference referenceAwareEntity = (AugmentWithReference) o;
            if (referencedEntityMap != null && referencedEntityMap.containsKey(referenceAwareEntity.getContext())) {
                Pair<Class<?>, Property> entityProperties = referencedEntityMap.get(referenceAwareEntity.getContext());
                Object entityObject = getReferencedEntity(entityProperties.first, entityProperties.second, referenceAwareEntity.getReferenceid(), manager);
                // A missing lookup result (null) also fails this instanceof check, so the post is
                // skipped.
                if (entityObject instanceof ReferencedItem) {
                    referenceAwareEntity.setReferenceguid(((ReferencedItem) entityObject).getGuid());
                } else {
                    updateAllowed = false;
                }
            } else if (referenceAwareEntity.getContext().equals(BlobdataContext.PROTOCOL.name())) {
                TourinstanceEntity tourinstanceEntity = manager.getTourinstanceEntity();
                if (tourinstanceEntity != null) {
                    referenceAwareEntity.setReferenceguid(tourinstanceEntity.getTeamguid());
                } else {
                    updateAllowed = false;
                }
            } else {
                updateAllowed = false;
            }
        }
        return updateAllowed;
    }

    /**
     * Fetches one entity of the given class whose id property equals the referenceid, through the
     * manager's query.
     */
    private static <T> T getReferencedEntity(Class<T> aClass, Property entityIdField, Long id, TourManager manager) {
        return manager.getEntity(aClass, entityIdField.eq(id));
    }
}
