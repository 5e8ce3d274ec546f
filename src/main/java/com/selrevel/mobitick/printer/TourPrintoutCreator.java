/*
 * Turns tour, ticket, staff and container data into receipt text using Chunk templates read from
 * the app assets. Each stop receipt builder collects shared header values through getStopData,
 * advances the receipt-number parameter, loads its template and fills fixed tags. It then selects
 * containers by state and stop number, stamps them with the new receipt number and binds them as a
 * list in the template. Accept, delivery and combined receipts persist that stamp, so containers
 * already on a receipt are left out of later ones for the same stop. The load receipt lists all
 * ready and refused containers every time. Two further methods read printer parameters.
 */
package com.selrevel.mobitick.printer;

import android.content.Context;

import com.selrevel.mobile.commons.data.db.model.ParamValueEntity;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.TemplateUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.logic.Ticket;
import com.x5.template.Chunk;
import com.x5.template.Theme;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class TourPrintoutCreator {
    private static ItkLogger logger = ItkLogger.getInstance();
    private TourManager mTourManager;
    /**
     * Ticket whose stop data feeds the service, customer and member fields; getStopData tolerates
     * it or its stop data being null.
     */
    private Ticket mTicket;

    @Inject
    public TourPrintoutCreator(TourManager tourManager, Ticket ticket) {
        this.mTourManager = tourManager;
        this.mTicket = ticket;
    }

    /**
     * Builds the header map bound under "master" in every stop receipt. Without a tour instance,
     * fixed placeholders are used. Ticket fields are added only when a ticket with stop data
     * exists, and memberstreet and membercity are left out when null.
     */
    private Map<String, String> getStopData() {

        Map<String, String> masterData = new HashMap<>();

        // Tour
        StaffEntity staffEntity;
        TourinstanceEntity tourinstanceEntity = mTourManager.getTourinstanceEntity();
        if (tourinstanceEntity == null) {
            masterData.put("companyname", "Depot");
            masterData.put("depotstreet", " ");
            masterData.put("depotpostcode", " ");
            masterData.put("depotcity", " ");
            masterData.put("tourno", "N/A");
        } else {
            masterData.put("companyname", tourinstanceEntity.getDepartmentname());
            masterData.put("depotstreet", tourinstanceEntity.getStreet());
            masterData.put("depotpostcode", tourinstanceEntity.getPostcode());
            masterData.put("depotcity", tourinstanceEntity.getCity());
            // The team number is converted with toString, so a tour instance without one throws
            // here.
            masterData.put("tourno", tourinstanceEntity.getTeamno().toString());
        }


        if (this.mTicket != null && this.mTicket.getTicket_ste() != null) {
            masterData.put("servicename", this.mTicket.getTicket_ste().getServicename());
            masterData.put("customername", this.mTicket.getTicket_ste().getCustomername());
            masterData.put("membername", this.mTicket.getTicket_ste().getMembername());
            if (this.mTicket.getTicket_ste().getAddress1() != null) {
                masterData.put("memberstreet", this.mTicket.getTicket_ste().getAddress1());
            }
            if (this.mTicket.getTicket_ste().getAddress2() != null) {
                masterData.put("membercity", this.mTicket.getTicket_ste().getAddress2());
            }
        } else {
            // Without ticket stop data only servicename is set, to a single space; customer and
            // member keys are absent from the map.
            masterData.put("servicename", " ");
        }

        List<StaffEntity> staffEntities = mTourManager.getLoggedInStaff();
        if (staffEntities.size() > 0) {
            Iterator<StaffEntity> staffIterator = staffEntities.iterator();
            // iterate staff
            while (staffIterator.hasNext()) {
                staffEntity = staffIterator.next();
                // Keys are "driver" plus the driver index, so index 2 gives "driver2"; each
                // logged-in staff member contributes one entry.
                masterData.put("driver" + staffEntity.getDriverindex().toString(), staffEntity.getDrivername());
            }
        }

        // Chooses what the second pass writes under the same driver keys, replacing the first pass
        // values. A value of 0 or any unlisted value writes the driver name, 1 the service card
        // number and 2 the driver number.
        Integer nameValue = mTourManager.getParamValueHelper().getParamValueInt(
                mTourManager.getString(R.string.pv_receipt_username_value), 0);

        staffEntities = mTourManager.getLoggedInStaff();
        if (staffEntities.size() > 0) {
            Iterator<StaffEntity> staffIterator = staffEntities.iterator();
            // iterate staff
            while (staffIterator.hasNext()) {
                staffEntity = staffIterator.next();

                switch (nameValue) {
                    case 0:
                    default:
                        masterData.put("driver" + staffEntity.getDriverindex().toString(), staffEntity.getDrivername());
                        break;

                    case 1:
                        // Options 1 and 2 read through the staff member's driver entity, so they
                        // need one to be present.
                        masterData.put("driver" + staffEntity.getDriverindex().toString(), staffEntity.getDriverEntity().getServicecardno());
                        break;

                    case 2:
                        masterData.put("driver" + staffEntity.getDriverindex().toString(), staffEntity.getDriverEntity().getDriverno());
                        break;
                }
            }
        }

        return masterData;
    }

    /**
     * Fills only the version tag with the app version name; it uses no stop data and leaves the
     * receipt counter unchanged.
     */
    public String creatTestReceipt(Context context) {
        String receiptTemplate = "";

        // A failed asset read is logged and the method carries on with an empty template.
        try (InputStream inputStream = context.getAssets().open("printertemplates/test.txt")) {
            receiptTemplate = IOUtils.toString(inputStream, Charset.forName("UTF-8"));
        } catch (Exception e) {
            logger.e("mobiTour", e.getMessage());
        }

        Chunk chunkTemplate = new Theme().makeChunk();
        chunkTemplate.append(receiptTemplate);

        String version = AndroidUtils.getVersionName(context);
        chunkTemplate.setOrDelete("version",version);

        return chunkTemplate.toString();

    }

    /**
     * Builds the load receipt with two sections, ready containers and refused containers, across
     * the whole tour rather than one stop.
     */
    public String createLoadReceipt(Context context) {
        /***
         * stop data
         */
        Map<String, String> masterData = getStopData();

        /***
         * receiptno
         */
        Integer receiptNo = mTourManager.getParamValueHelper().getParamValueInt(context.getString(R.string.pv_receipt_no), 0) + 1;
        // The counter is read, incremented and written back before anything else, so a stored 41
        // makes this receipt 42. A later failure, such as a missing template, still leaves the
        // counter at 42.
        mTourManager.getParamValueHelper().setParamValueInt(context.getString(R.string.pv_receipt_no), receiptNo);

        /***
         * receipttemplate
         */
        String receiptTemplate = "";

        // On a read failure the error is logged and an empty template is used, while the receipt
        // number is already spent.
        try (InputStream inputStream = context.getAssets().open("printertemplates/load.txt")) {
            receiptTemplate = IOUtils.toString(inputStream, Charset.forName("UTF-8"));
        } catch (Exception e) {
            logger.e("mobiTour", e.getMessage());
        }

        /***
         * template
         */
        Chunk chunkTemplate = new Theme().makeChunk();
        chunkTemplate.append(receiptTemplate);


        /***
         * Write master data
         */
        chunkTemplate.setOrDelete("receipttype", context.getString(R.string.printerLoadR));
        // The tour name tag is always filled with an empty string.
        chunkTemplate.setOrDelete("tourname", "");
        // Date and time come from the device clock with the patterns dd.MM.yyyy and HH:mm under a
        // German locale.
        chunkTemplate.setOrDelete("date", new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("time", new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date()));
        // The whole header map is bound as one tag, so the template reads its entries by key, such
        // as companyname or driver1.
        chunkTemplate.setOrDelete("master", masterData);
        chunkTemplate.setOrDelete("receiptin",context.getString(R.string.accepted_container));
        chunkTemplate.setOrDelete("receiptreject",context.getString(R.string.refused_container));


        /***
         * get load list
         */

        List<ContainerListEntity> containerListEntities = mTourManager.getEntityList(ContainerListEntity.class,
                ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_READY.value()));

        // The number is stamped only on these in-memory objects so the template rows can show it.
        // This method does not persist them, and the next load receipt lists the same containers
        // again.
        for (ContainerListEntity containerListEntity : containerListEntities) {
            containerListEntity.setReceiptno(receiptNo);
        }

        chunkTemplate.set("containerlist", TemplateUtils.boxListOfBeans(containerListEntities));

        List<ContainerListEntity> deliveryListEntities = mTourManager.getEntityList(ContainerListEntity.class,
                ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_REFUSED.value()));

        // Refused containers get the same receipt number as the ready ones on this receipt.
        for (ContainerListEntity containerListEntity : deliveryListEntities) {
            containerListEntity.setReceiptno(receiptNo);
        }

        chunkTemplate.set("containerrejectlist", TemplateUtils.boxListOfBeans(deliveryListEntities));


        logger.t("chunkTemplate", chunkTemplate.toString());
        return chunkTemplate.toString();
    }

    /**
     * originNo is the stop's location number, matched against each container's origin number.
     */
    public String createAcceptReceipt(Context context, String originNo) {
        /***
         * stop data
         */
        Map<String, String> masterData = getStopData();

        /***
         * receiptno
         */
        Integer receiptNo = mTourManager.getParamValueHelper().getParamValueInt(context.getString(R.string.pv_receipt_no), 0) + 1;
        // Same read, increment and store step as the other stop receipts, all sharing one counter.
        mTourManager.getParamValueHelper().setParamValueInt(context.getString(R.string.pv_receipt_no), receiptNo);

        /***
         * receipttemplate
         */

        String receiptTemplate = "";

        try (InputStream inputStream = context.getAssets().open("printertemplates/accept.txt")) {
            receiptTemplate = IOUtils.toString(inputStream, Charset.forName("UTF-8"));
        } catch (Exception e) {
            logger.e("mobiTour", e.getMessage());
        }

        /***
         * template
         */
        Chunk chunkTemplate = new Theme().makeChunk();
        chunkTemplate.append(receiptTemplate);


        /***
         * Write master data
         */
        chunkTemplate.setOrDelete("receipttype", context.getString(R.string.printerAcceptR));
        chunkTemplate.setOrDelete("tourname", "");
        chunkTemplate.setOrDelete("date", new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("time", new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("master", masterData);

        /***
         * get acception list
         */
        List<ContainerListEntity> containerListEntities = mTourManager.getEntityList(ContainerListEntity.class,
                ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_READY.value()),
                ContainerListEntityDao.Properties.Originno.eq(originNo),
                ContainerListEntityDao.Properties.Receiptno.isNull());

        // Only ready containers from this origin with no receipt number yet are chosen. Persisting
        // the stamp below removes them from later accept or combined receipts for the same origin,
        // and an empty result still yields a receipt with an empty list.
        for (ContainerListEntity containerListEntity : containerListEntities) {
            containerListEntity.setReceiptno(receiptNo);
        }

        //mark as printed
        mTourManager.persistEntities(containerListEntities);

        chunkTemplate.set("containerlist", TemplateUtils.boxListOfBeans(containerListEntities));


        logger.t("chunkTemplate", chunkTemplate.toString());
        return chunkTemplate.toString();
    }

    /**
     * destinationNo is matched against each container's destination number; containers in either
     * delivered state are chosen through getOr.
     */
    public String creatDeliveryReceipt(Context context, String destinationNo) {
        /***
         * stop data
         */
        Map<String, String> masterData = getStopData();

        /***
         * receiptno
         */
        Integer receiptNo = mTourManager.getParamValueHelper().getParamValueInt(context.getString(R.string.pv_receipt_no), 0) + 1;
        mTourManager.getParamValueHelper().setParamValueInt(context.getString(R.string.pv_receipt_no), receiptNo);

        /***
         * receipttemplate
         */
        String receiptTemplate = "";

        try (InputStream inputStream = context.getAssets().open("printertemplates/delivery.txt")) {
            receiptTemplate = IOUtils.toString(inputStream, Charset.forName("UTF-8"));
        } catch (Exception e) {
            logger.e("mobiTour", e.getMessage());
        }

        /***
         * template
         */
        Chunk chunkTemplate = new Theme().makeChunk();
        chunkTemplate.append(receiptTemplate);


        /***
         * Write master data
         */
        chunkTemplate.setOrDelete("receipttype", context.getString(R.string.printerDeliR));
        chunkTemplate.setOrDelete("tourname", "");
        chunkTemplate.setOrDelete("date", new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("time", new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("master", masterData);

        /***
         * get delivery list
         */
        List<ContainerListEntity> containerListEntities = mTourManager.getEntityList(ContainerListEntity.class,
                mTourManager.getOr(ContainerListEntity.class,
                        ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_DELI2DEPOT.value()),
                        ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_DELIVERED.value())),
                ContainerListEntityDao.Properties.Destinationno.eq(destinationNo),
                ContainerListEntityDao.Properties.Receiptno.isNull());

        // As with accept receipts, only unstamped containers are chosen and the persisted stamp
        // keeps a reprint from listing them again.
        for (ContainerListEntity containerListEntity : containerListEntities) {
            containerListEntity.setReceiptno(receiptNo);
        }

        //mark as printed
        mTourManager.persistEntities(containerListEntities);

        chunkTemplate.set("containerlist", TemplateUtils.boxListOfBeans(containerListEntities));


        logger.t("chunkTemplate", chunkTemplate.toString());
        return chunkTemplate.toString();
    }

    /**
     * Prints an outgoing and an incoming section on one receipt under a single receipt number. The
     * stop number is matched as destination for the out list and as origin for the in list.
     */
    public String createCombinedReceipt(Context context, String destinationNo) {
        /***
         * stop data
         */
        Map<String, String> masterData = getStopData();

        /***
         * receiptno
         */
        Integer receiptNo = mTourManager.getParamValueHelper().getParamValueInt(context.getString(R.string.pv_receipt_no), 0) + 1;
        mTourManager.getParamValueHelper().setParamValueInt(context.getString(R.string.pv_receipt_no), receiptNo);

        /***
         * receipttemplate
         */
        String receiptTemplate = "";

        try (InputStream inputStream = context.getAssets().open("printertemplates/combined.txt")) {
            receiptTemplate = IOUtils.toString(inputStream, Charset.forName("UTF-8"));
        } catch (Exception e) {
            logger.e("mobiTour", e.getMessage());
        }

        /***
         * template
         */
        Chunk chunkTemplate = new Theme().makeChunk();
        chunkTemplate.append(receiptTemplate);


        /***
         * Write master data
         */

        chunkTemplate.setOrDelete("receipttype", context.getString(R.string.printerCombiR));
        chunkTemplate.setOrDelete("tourname", "");
        chunkTemplate.setOrDelete("date", new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("time", new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date()));
        chunkTemplate.setOrDelete("master", masterData);

        /***
         * containerout data
         */
        chunkTemplate.setOrDelete("receiptout",context.getString(R.string.delivery));

        // Same selection as the delivery receipt, so after a combined receipt a separate delivery
        // receipt for this stop finds none of these containers.
        List<ContainerListEntity> containerListEntities = mTourManager.getEntityList(ContainerListEntity.class,
                mTourManager.getOr(ContainerListEntity.class,
                        ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_DELI2DEPOT.value()),
                        ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_DELIVERED.value())),
                ContainerListEntityDao.Properties.Destinationno.eq(destinationNo),
                ContainerListEntityDao.Properties.Receiptno.isNull());

        for (ContainerListEntity containerListEntity : containerListEntities) {
            containerListEntity.setReceiptno(receiptNo);
        }

        //mark as printed
        mTourManager.persistEntities(containerListEntities);


        chunkTemplate.set("containeroutlist", TemplateUtils.boxListOfBeans(containerListEntities));

        /***
         * container in data
         */
        chunkTemplate.setOrDelete("receiptin",context.getString(R.string.acception));

        // Same selection as the accept receipt, using the stop number as origin.
        List<ContainerListEntity> containerListEntitiesIn = mTourManager.getEntityList(ContainerListEntity.class,
                ContainerListEntityDao.Properties.State.eq(ContainerState.CONTAINER_READY.value()),
                ContainerListEntityDao.Properties.Originno.eq(destinationNo),
                ContainerListEntityDao.Properties.Receiptno.isNull());

        for (ContainerListEntity containerListEntityIn : containerListEntitiesIn) {
            // The in list shares the receipt number already stamped on the out list.
            containerListEntityIn.setReceiptno(receiptNo);
        }

        //mark as printed
        mTourManager.persistEntities(containerListEntitiesIn);

        chunkTemplate.set("containerinlist", TemplateUtils.boxListOfBeans(containerListEntitiesIn));



        logger.t("chunkTemplate", chunkTemplate.toString());
        return chunkTemplate.toString();
    }

    /**
     * is printer available
     */
    public boolean isPrinterAvailable() {
        // True only when the parameter row exists and its value is exactly the string "1"; a value
        // such as "2" gives false.
        ParamValueEntity printerAvailable = mTourManager.getEntity(ParamValueEntity.class, ParamValueEntityDao.Properties.Key.eq(mTourManager.getString(R.string.pv_mobile_printer_online)));

        if(printerAvailable!=null && printerAvailable.getValue().equals("1")) {
            return true;
        }
        else
            return false;
    }
    /**
     * is printer combined
     */
    public boolean isPrinterCombined() {
        // Same exact "1" check as isPrinterAvailable, applied to the combined-printer parameter.
        ParamValueEntity printerCombined = mTourManager.getEntity(ParamValueEntity.class, ParamValueEntityDao.Properties.Key.eq(mTourManager.getString(R.string.pv_mobile_printer_combined)));

        if(printerCombined!=null && printerCombined.getValue().equals("1")) {
            return true;
        }
        else
            return false;
    }


}
