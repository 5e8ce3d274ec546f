/*
 * Reads a license from an NFC tag, asks the server for refreshed license data and writes the
 * answer back to the tag. A tag read picks tour or driver parsing by nfcLicenseType. When data was
 * found and a param key is set, it posts a request on a worker thread while a spinner shows. For
 * tours, the first returned record is saved as JSON under paramValueKey. For both types it is
 * queued as records for the tag whose id came with the read. The write callbacks finish the
 * activity on success, or fold the device info into the stored record on failure.
 */
package com.selrevel.mobile.commons.activity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.device.nfc.NFC;
import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.NFCData;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.model.LicenseRequest;
import com.selrevel.mobile.commons.enumeration.NFCLicenseType;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobile.commons.util.NFCUtils;
import com.selrevel.mobile.commons.util.RestUtils;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class ItkBaseLicenseActivity extends ItkBaseNFCActivity implements AndroidResourceReasoner {

    @Inject
    protected ItkSessionHelper itkSessionHelper;

    @Inject
    RestConfig restConfig;

    /**
     * Last license data parsed from a tag, held until the next tour or driver read.
     */
    protected NFCData nfcData;
    /**
     * Tag reads and server answers are only acted on when this is non-empty. It is also the key of
     * the stored JSON.
     */
    protected String paramValueKey = "";
    /**
     * Id of the tag last read; onSuccess writes to this tag.
     */
    protected String serial = "";
    /**
     * Appended to the configured base URI to form the request address.
     */
    protected String restPath = "";
    NFCLicenseType nfcLicenseType = NFCLicenseType.NONE;

    @Override
    public void improperTagRead(boolean tagEmpty) {
        if (tagEmpty) {
            AndroidUtils.showCenteredLongToast(this, R.string.nfc_tag_empty);
        } else {
            AndroidUtils.showCenteredLongToast(this, R.string.nfc_tag_improper_read);
        }
    }

    @Override
    public void newTagRead(ArrayList<NFCRecord> nfcRecordList, String rfID) {
        newTagRead(nfcRecordList, rfID, nfcLicenseType);
    }

    // The dialogs override the two-argument form to call this one, so the reading is done here.
    public void newTagRead(ArrayList<NFCRecord> nfcRecordList, String rfID, NFCLicenseType type) {
        // Stored so the later server answer and the write-failure handling use the same license
        // type.
        nfcLicenseType = type;
        serial = rfID;
        // Only TOUR and DRIVER parse the records; for any other type nfcData keeps its earlier
        // value.
        switch (nfcLicenseType) {
            case TOUR:
                nfcData = NFCUtils.retrieveTourLicenseData(nfcRecordList);
                break;
            case DRIVER:
                nfcData = NFCUtils.retrieveDriverLicenseData(nfcRecordList);
                break;
        }
        if (nfcData != null && !paramValueKey.isEmpty()) {
            sendToServer(nfcData);
        }
    }

    private void writeNFCDataToDB(NFCData nfcData) {
        // writeFailed reads the stored value back with the same mapper settings.
        ObjectMapper mapper = JsonUtils.getUpperCaseMapper(true);
        try {
            String data = mapper.writeValueAsString(nfcData);
            itkSessionHelper.getmItkSyncingDataManager().getParamValueHelper().setParamValueString(paramValueKey, data);
        } catch (Exception e) {
            logger.d("mobitour", "failed to map tour NFC to Json");
            logger.e("TourLicenseDialogActivity", e.getMessage());
        }
    }

    @Override
    public void writeCompleted(HashMap<String, String> deviceInfo) {
        // Authenticated.
        AndroidUtils.showCenteredLongToast(this, "Athenticated...");
        // Runs after the tag write succeeds: a toast is shown, then the activity closes.
        logger.i("mobiCommons", "Writing tour license back to tag completed.");
        finish();
    }

    @Override
    public void writeFailed(HashMap<String, String> deviceInfo) {
        // Not authenticated.
        logger.i("mobiCommons", "Writing tour license back to tag failed.");

        // Falls back to an empty string, so a missing entry skips the merge entirely.
        String data = itkSessionHelper.getmItkSyncingDataManager().getParamValueHelper().getParamValueString(paramValueKey, "");
        if (data != null && !data.isEmpty()) {
            ObjectMapper mapper = JsonUtils.getUpperCaseMapper(true);
            try {
                NFCData nfcData = mapper.readValue(data, NFCData.class);
                // The device info from the failed write is merged into the stored record, which is
                // then saved again under the same key.
                nfcData = NFCUtils.mapNFCData(nfcData, deviceInfo, nfcLicenseType);
                writeNFCDataToDB(nfcData);
            } catch (Exception e) {
                logger.d("mobiCommons", "failed to refresh NFC data to DB");
                logger.e("ItkBaseLicenseDialogActivity", e.getMessage());
            }
        }
    }

    private void sendToServer(NFCData nfcData) {

        // Shown on the calling thread. The worker's finally block hides it on the UI thread
        // whatever the outcome.
        showSpinningWheel();

        // Send NFC data asynchronously.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            LicenseRequest licenseRequest = new LicenseRequest();
            try {
                // The request is built only from the IMEI and serial that AndroidUtils returns for
                // this device.
                licenseRequest.setImei(AndroidUtils.retrieveImei(this));
                licenseRequest.setSerial(AndroidUtils.retrieveSerial(this));
                List<NFCData> restResponse = RestUtils.getRestResponse(restConfig.getConfiguredRestTemplate(20, 20),
                        licenseRequest, restConfig.getBaseURI() + restPath,
                        NFCData[].class, this);
                // An empty answer does nothing beyond hiding the spinner. Of several records, only
                // the first is used.
                if (!restResponse.isEmpty()) {
                    NFCData responseData = restResponse.get(0);
                    // Checked on the worker thread, so onSuccess and its database and tag calls
                    // run there rather than on the UI thread.
                    if (nfcData != null && !paramValueKey.isEmpty()) {
                        onSuccess(responseData);
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and reported in an alert dialog posted to the UI thread.
                logger.d("mobiCommons", e.getMessage());
                showConnectionError();
            } finally {
                runOnUiThread(this::hideSpinningWheel);
            }
        });
        executor.shutdown();
    }

    private void showConnectionError() {
        runOnUiThread(() ->
                AndroidUtils.showAlertDialog(ItkBaseLicenseActivity.this,
                        getString(R.string.error_dialog_title),
                        getString(R.string.server_connection_error)));
    }


    private void onSuccess(NFCData data) {

        // Tour data is saved locally before the tag write; driver data goes only to the tag.
        switch (nfcLicenseType) {
            case TOUR:
                // Write refreshed data into tablet DB.
                writeNFCDataToDB(data);

                // Write tour license data to NFC tag.
                NFC.appendToNFC("alvara/tour", data.getTourLicense());
                NFC.appendToNFC("alvara/ccgln", data.getCcGln());
                NFC.appendToNFC("alvara/tsk", data.getTourShortKey());
                // The queued records are written together to the tag id taken from the read.
                NFC.startWrite(serial);
                break;
            case DRIVER:
                // Write driver license data to NFC tag.
                NFC.appendToNFC("alvara/did", data.getDriverId());
                NFC.appendToNFC("alvara/cid", data.getDriverCardId());
                NFC.appendToNFC("alvara/driver", data.getNfcGuid());
                NFC.appendToNFC("alvara/dsk", data.getDriverShortKey());
                NFC.startWrite(serial);
                break;
        }
    }

}
