/*
 * Handles one print request per intent on the IntentService worker thread. It builds or takes a
 * receipt text according to the requested type, stores it as a receipt blob when a stop id is
 * given, sends it to the printer and broadcasts the outcome on NOTIFICATION with the RESULT extra.
 * Dependencies are injected in onCreate, which therefore runs before any intent is handled. When
 * no socket close timeout is configured, a successful print holds the worker thread until the user
 * confirms a system dialog, which closes the printer connection and sends the success broadcast.
 */
package com.selrevel.mobitick.service;

import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.selrevel.device.contract.Base;
import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.PrinterMaster;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.printer.TourPrintoutCreator;

import dagger.android.AndroidInjection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class PrintService extends IntentService {

    /**
     * Broadcast action used both for the immediate result and for the success sent from the
     * confirmation dialog; receivers read RESULT as a Base.Result.
     */
    public static final String NOTIFICATION = "com.selrevel.auxilium.service.printservice";
    public static final String RESULT = "result";
    private static ItkLogger logger = ItkLogger.getInstance();


    @Inject
    TourManager mTourManager;
    @Inject
    PrinterData printerData;
    @Inject
    TourPrintoutCreator mTourPrintoutCreator;
    @Inject
    PrinterMaster mPrinterMaster;


    public PrintService() {
        super("PrintService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Base.Result result = Base.Result.ITKRC_ABORT;
        String receipt = "";
        // Configured printer socket close timeout, 0 when unset; 0 selects the manual close path
        // through the confirmation dialog below.
        Long timeout = (long) mTourManager.getParamValueHelper().getParamValueInt(getString(R.string.pv_printer_socket_close_timeout), 0);
        String type = intent.getStringExtra(PRINT_SERVICE_TYPE);
        // 0 when the extra is missing, which stores the receipt without printing; COPY and TEST
        // override it to 1.
        Integer flag = intent.getIntExtra(PRINT_SERVICE_PRINT_FLAG, 0);
        String stoplocationno = intent.getStringExtra(PRINT_SERVICE_LOCATION_NO);
        // -1 when the extra is absent, which skips persisting the receipt.
        Long stopId = intent.getLongExtra(PRINT_SERVICE_STOP_ID, -1L);
        String filedata = intent.getStringExtra(PRINT_SERVICE_DATA);
        String customerName = intent.getStringExtra(PRINT_SERVICE_CUSTOMER_NAME);
        String serviceName = intent.getStringExtra(PRINT_SERVICE_SERVICE_NAME);
        // Blank names become "-" so the formatted blob filename has no empty name field.
        if (StringUtils.isBlank(customerName)) {
            customerName = "-";
        }
        if (StringUtils.isBlank(serviceName)) {
            serviceName = "-";
        }


        // Stays empty for COPY and TEST, which set no label.
        String filename = "";

        // Each known type fills receipt; an unknown type leaves it empty, so nothing is stored or
        // printed and ITKRC_ABORT is broadcast.
        switch (type) {
            case PRINT_SERVICE_TYPE_COMBINED:
                receipt = mTourPrintoutCreator.createCombinedReceipt(getApplicationContext(), stoplocationno);
                filename = getString(R.string.print_info_combined);
                break;
            case PRINT_SERVICE_TYPE_ACCEPTION:
                receipt = mTourPrintoutCreator.createAcceptReceipt(getApplicationContext(), stoplocationno);
                filename = getString(R.string.print_info_acception);
                break;
            case PRINT_SERVICE_TYPE_DELIVERY:
                receipt = mTourPrintoutCreator.creatDeliveryReceipt(getApplicationContext(), stoplocationno);
                filename = getString(R.string.print_info_delivery);
                break;
            case PRINT_SERVICE_TYPE_LOAD:
                receipt = mTourPrintoutCreator.createLoadReceipt(getApplicationContext());
                filename = getString(R.string.print_info_load);
                // The load receipt replaces any service name passed in the intent.
                serviceName = getString(R.string.printerLoadR);
                break;
            case PRINT_SERVICE_COPY:
                flag = 1;
                // A copy reprints the text supplied in the intent unchanged.
                receipt = filedata;
                break;
            case PRINT_SERVICE_TYPE_TEST:
                flag = 1;
                receipt = mTourPrintoutCreator.creatTestReceipt(getApplicationContext());
                break;
        }

        // A blank receipt skips both persisting and printing and leaves result at ITKRC_ABORT.
        if (StringUtils.isNotBlank(receipt)) {
            if (stopId >= 0) {
                logger.t("mobiTour", String.format(getString(R.string.log_print), type));
                // Receipt number read through the parameter helper with default 0; it is used both
                // in the filename and as the item index.
                Integer receiptnumber = mTourManager.getParamValueHelper().getOrSetParamValueInt(this.getApplicationContext().getString(R.string.pv_receipt_no), 0);
                SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.GERMANY);
                String time = timeFormatter.format(new Date());
                // The blob is stored before printing, so it exists even when the print fails. Its
                // filename passes the label, receipt number, time such as 14:05, customer and
                // service name as arguments to the print_filename pattern.
                BlobdataEntity blobdataEntity = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.RECEIPT.name(), stopId);
                blobdataEntity.setBase64data(receipt);
                blobdataEntity.setFilename(String.format(Locale.getDefault(), getString(R.string.print_filename), filename, receiptnumber, time, customerName, serviceName));
                blobdataEntity.setItemindex(receiptnumber);
                mTourManager.persistEntity(blobdataEntity);
            }
            result = executeReceipt(receipt, flag,type, timeout);
        }

        if (result != Base.Result.ITKRC_SUCCESS) {
            logger.i("mobiTour", String.format(getString(R.string.log_print_err), type));
        }

        // Single-permit semaphore that keeps the worker thread alive. On the manual-close path the
        // permit is taken here and released only by the dialog button, so the final acquire blocks
        // until the user taps OK. On every other path the final acquire succeeds at once.
        final Semaphore mutex = new Semaphore(1);
        if (timeout == 0 && result == Base.Result.ITKRC_SUCCESS) {
            try {
                mutex.acquire();
                logger.t("mobiTour", "waiting for printending");
            } catch (Exception e) {
                //ignore
            }

            // Dialogs are built on the main looper, so creation is posted there while this worker
            // thread waits on the semaphore.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
                    alertDialog.setTitle(R.string.printer_start_receipt);
                    alertDialog.setMessage(mTourManager.getString(R.string.print_action_done));
                    alertDialog.setCancelable(false);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, mTourManager.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Closes the connection left open by a zero timeout, then frees the
                            // worker thread and reports success.
                            mPrinterMaster.close(timeout);
                            logger.t("mobiTour", "closing connection manually");
                            mutex.release();
                            Intent localIntent = new Intent(NOTIFICATION);
                            localIntent.putExtra(RESULT, Base.Result.ITKRC_SUCCESS);
                            sendBroadcast(localIntent);
                        }
                    });
                    alertDialog.create();
                    // The system alert window type lets a dialog built on the application context
                    // appear without an activity.
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    alertDialog.show();
                }
            });


        } else {
            // Without the dialog, the result is broadcast immediately, including ITKRC_ABORT or a
            // printer failure.
            Intent localIntent = new Intent(NOTIFICATION);
            localIntent.putExtra(RESULT, result);
            sendBroadcast(localIntent);
        }

        try {
            // Returns at once unless the dialog path took the permit; then it waits for the OK
            // tap.
            mutex.acquire();
            logger.t("mobiTour", "shutdown PrintService");
        } catch (Exception e) {
            //ignore
        }

    }


    /**
     * Synchronized on the service instance. Flag 0 reports success without printing, 1 and 2 both
     * print with the same arguments, and any other flag yields ITKRC_ABORT. The start toast is
     * posted to the main thread only for a positive flag when the mobile printer online parameter
     * is above 0.
     */
    synchronized private Base.Result executeReceipt(String receipt, Integer flag ,String type, Long timeout) {
        Base.Result result = Base.Result.ITKRC_ABORT;
        if (flag > 0) {
            if (mTourManager.getParamValueHelper().getParamValueInt(getString(R.string.pv_mobile_printer_online), 0) > 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtils.showBottomLongToast(getApplicationContext(), R.string.printer_start_receipt);
                    }
                });
                logger.i("mobiTour", String.format(getString(R.string.log_print_ok), type));
            }
        }
        switch (flag) {
            case 0:
                result = Base.Result.ITKRC_SUCCESS;
                break;
            case 1:
                result = mPrinterMaster.printReceipt(receipt, printerData, timeout);
                break;
            case 2:
                result = mPrinterMaster.printReceipt(receipt, printerData, timeout);
                break;
        }
        return result;
    }

    /**
     * Intent extra keys read by onHandleIntent, followed by the accepted values of the
     * PRINT_SERVICE_TYPE extra.
     */
    final public static String PRINT_SERVICE_TYPE = "printServiceType";
    final public static String PRINT_SERVICE_PRINT_FLAG = "printServicePrintFlag";
    final public static String PRINT_SERVICE_LOCATION_NO = "printServiceLocationno";
    final public static String PRINT_SERVICE_STOP_ID = "printServiceStopId";
    final public static String PRINT_SERVICE_CUSTOMER_NAME = "printServiceCustomerName";
    final public static String PRINT_SERVICE_SERVICE_NAME = "printServiceServiceName";
    final public static String PRINT_SERVICE_DATA = "printServiceData";
    final public static String PRINT_SERVICE_TYPE_ACCEPTION = "printServiceTypeAcception";
    final public static String PRINT_SERVICE_TYPE_DELIVERY = "printServiceTypeDelivery";
    final public static String PRINT_SERVICE_TYPE_LOAD = "printServiceTypeLoad";
    final public static String PRINT_SERVICE_TYPE_COMBINED = "printServiceTypeCombined";
    final public static String PRINT_SERVICE_COPY = "printServiceCopy";
    final public static String PRINT_SERVICE_TYPE_TEST = "printServiceTest";

}
