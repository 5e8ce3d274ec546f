/*
 * Runs one print job on a worker. It builds or takes a receipt text according to the print service
 * type, optionally stores that text as a receipt blob for a tour stop, and hands it to the real
 * print service only when printing is requested and the printer is marked online. Callers
 * configure the job through the setters before run. The callback first gets printStarted, then a
 * printFinished result, either from this class or, when printing, from the print service. The
 * receipt creators advance the shared receipt-number parameter, and run reads that counter back
 * afterwards for the stored blob.
 */
package com.selrevel.mobitick.printer;

import android.content.Context;

import com.selrevel.device.contract.Base;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobile.commons.service.api.PrintCallback;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class PrintThread implements Runnable {
    /**
     * Of these strings, only the test, copy and four receipt type values are matched as print
     * service types in run; the other keys are not read in this class.
     */
    public static final String PRINT_SERVICE_TYPE_TEST = "printServiceTest";
    public static final String PRINT_SERVICE_TYPE = "printServiceType";
    public static final String PRINT_SERVICE_PRINT_FLAG = "printServicePrintFlag";
    public static final String PRINT_SERVICE_LOCATION_NO = "printServiceLocationno";
    public static final String PRINT_SERVICE_STOP_ID = "printServiceStopId";
    public static final String PRINT_SERVICE_DATA = "printServiceData";
    public static final String PRINT_SERVICE_CUSTOMER_NAME = "printServiceCustomerName";
    public static final String PRINT_SERVICE_SERVICE_NAME = "printServiceServiceName";
    public static final String PRINT_SERVICE_COPY = "printServiceCopy";

    public static final String PRINT_SERVICE_TYPE_ACCEPTION = "printServiceTypeAcception";
    public static final String PRINT_SERVICE_TYPE_DELIVERY = "printServiceTypeDelivery";
    public static final String PRINT_SERVICE_TYPE_LOAD = "printServiceTypeLoad";
    public static final String PRINT_SERVICE_TYPE_COMBINED = "printServiceTypeCombined";

    private static ItkLogger logger = ItkLogger.getInstance();

    private Context context;
    private TourManager mTourManager;
    private TourPrintoutCreator mTourPrintoutCreator;


    private PrintCallback printCallback;

    private RealPrintService realPrintService;

    private String printServiceType;

    /**
     * Zero is the constructor default and means the receipt is only stored, with the callback
     * reporting success and nothing printed; run forces 1 for the test and copy types.
     */
    private Integer printFlag;

    /**
     * Location number handed to the accept, delivery and combined creators, which match it against
     * container origin or destination numbers.
     */
    private String locationno;

    /**
     * Stays -1 unless set; only a value of zero or more makes run save the receipt as a blob for
     * that stop.
     */
    private Long tourStopId;

    /**
     * Receipt text printed unchanged when the type is the copy value.
     */
    private String data;

    private String customerName;

    private String serviceName;

    public void setPrintCallback(PrintCallback printCallback) {
        this.printCallback = printCallback;
    }

    public void setRealPrintService(RealPrintService realPrintService) {
        this.realPrintService = realPrintService;
    }

    public void setPrintServiceType(String printServiceType) {
        this.printServiceType = printServiceType;
    }

    public void setPrintFlag(Integer printFlag) {
        this.printFlag = printFlag;
    }

    public void setLocationno(String locationno) {
        this.locationno = locationno;
    }

    public void setTourStopId(Long tourStopId) {
        this.tourStopId = tourStopId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public PrintThread(Context context, TourManager mTourManager, TourPrintoutCreator mTourPrintoutCreator) {
        this.context = context;
        this.mTourManager = mTourManager;
        this.mTourPrintoutCreator = mTourPrintoutCreator;
        // Defaults mean no printing unless a type forces it, and no blob storage until a stop id
        // is set.
        printFlag = 0;
        tourStopId = -1L;
    }

    @Override
    public void run() {

        // Reported only when no receipt text results, for example from a type that matches no case
        // or from an empty template.
        Base.Result printResult = Base.Result.ITKRC_ABORT;
        Integer receiptNo = 0;

        //get socket timeout [s]
        Integer printSocketTimeout = mTourManager.getParamValueHelper().getParamValueInt(context.getString(R.string.pv_printer_socket_close_timeout), 0);

        //printer timeout in ms
        Long printerTimeout = Long.valueOf(1000L * printSocketTimeout);

        // The parameter is in seconds and becomes milliseconds, so 30 gives 30000; a missing
        // parameter gives 0. The same value goes to the callback here and later to the print
        // service.
        printCallback.printStarted(printerTimeout);

        // Placeholders keep the customer and service fields of the stored file name from being
        // blank.
        if (StringUtils.isBlank(customerName)) {
            customerName = "-";
        }

        if (StringUtils.isBlank(serviceName)) {
            serviceName = "-";
        }

        String receipt = "";
        String receiptType = "";

        // A type that matches no case leaves receipt empty, which leads to the abort result at the
        // end.
        switch (printServiceType) {
            case PRINT_SERVICE_TYPE_TEST:
                receipt = mTourPrintoutCreator.creatTestReceipt(this.context);
                // Test and copy receipts always print and have no receipt type, so their stored
                // file name gets an empty type field.
                printFlag = 1;
                break;

            case PRINT_SERVICE_COPY:
                receipt = data;
                printFlag = 1;
                break;

            case PRINT_SERVICE_TYPE_ACCEPTION:
                receipt = mTourPrintoutCreator.createAcceptReceipt(this.context, this.locationno);
                receiptType = context.getString(R.string.print_info_acception);
                break;

            case PRINT_SERVICE_TYPE_DELIVERY:
                receipt = mTourPrintoutCreator.creatDeliveryReceipt(this.context, this.locationno);
                receiptType = context.getString(R.string.print_info_delivery);
                break;

            case PRINT_SERVICE_TYPE_LOAD:
                receipt = mTourPrintoutCreator.createLoadReceipt(this.context);
                receiptType = context.getString(R.string.print_info_load);
                // Load receipts name the service with the load label instead of the service name
                // the caller set.
                serviceName = context.getString(R.string.printerLoadR);
                break;

            case PRINT_SERVICE_TYPE_COMBINED:
                receipt = mTourPrintoutCreator.createCombinedReceipt(this.context, this.locationno);
                receiptType = context.getString(R.string.print_info_combined);
        }

        if (StringUtils.isNotBlank(receipt)) {
            // Storage depends only on the stop id, not on printFlag, so a receipt can be saved
            // without being printed.
            if (tourStopId >= 0) {
                logger.t("mobiTour", String.format(context.getString(R.string.log_print),this.printServiceType));

                // Read after the creator call, so for accept, delivery, combined and load this is
                // the number the creator just wrote and stamped on the containers. Test and copy
                // do not advance the counter.
                receiptNo = mTourManager.getParamValueHelper().getOrSetParamValueInt(context.getString(R.string.pv_receipt_no), 0);

                BlobdataEntity blobdataEntity = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.RECEIPT.name(), tourStopId);
                blobdataEntity.setBase64data(receipt);
                // The file name pattern gets the type label, the receipt number, the current time
                // as HH:mm, the customer name and the service name, in that order.
                blobdataEntity.setFilename(String.format(Locale.getDefault(), this.context.getString(R.string.print_filename),
                        receiptType,
                        receiptNo,
                        new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date()),
                        customerName,
                        serviceName));
                // Uses the receipt number as the item index, so several receipts for one stop are
                // told apart by number.
                blobdataEntity.setItemindex(receiptNo);


                mTourManager.persistEntity(blobdataEntity);

            }

            if (printFlag > 0) {
                // Any online value above 0 sends the job to the print service, which then owns the
                // finish callback; otherwise success is reported without output.
                Integer onlineState = mTourManager.getParamValueHelper().getParamValueInt(mTourManager.getString(R.string.pv_mobile_printer_online), 0);
                if (onlineState > 0) {
                    logger.i("mobiTour", String.format(context.getString(R.string.log_print_ok),this.printServiceType));
                    realPrintService.print(receipt, printerTimeout, printCallback);

                } else {
                    printCallback.printFinished(Base.Result.ITKRC_SUCCESS, false);
                }

            } else
                printCallback.printFinished(Base.Result.ITKRC_SUCCESS, false);
        } else {
            printCallback.printFinished(printResult, false);
        }

    }
}
