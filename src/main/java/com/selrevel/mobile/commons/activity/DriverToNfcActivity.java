/*
 * Pairs a driver with an NFC tag in two steps held together by declareRequest. A scanned QR text
 * fills a DriverDeclareRequest. The next tag intent appends its NFC guid, driver number and
 * service card number to NFC and starts a write to the last tag serial. A completed write posts
 * the request to the server on a background thread, merges or creates the returned driver entities
 * and stores them, then reports back through runOnUiThread. The red button clears declareRequest
 * and sends the screen back to the QR step.
 */
package com.selrevel.mobile.commons.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.device.nfc.NFC;
import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.ItkSyncingDataManager;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.DriverDeclareRequest;
import com.selrevel.mobile.commons.data.api.model.DriverDeclareResponse;
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.factory.DriverEntityFactory;
import com.selrevel.mobile.commons.enumeration.DriverUpdateMode;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.CommonUtils;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import org.springframework.http.ResponseEntity;
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class DriverToNfcActivity extends ItkBaseNFCScanActivity implements AndroidResourceReasoner {

    private static ItkLogger logger = ItkLogger.getInstance();
    @Inject
    ItkRegistration mItkRegistration;
    @Inject
    ItkSessionHelper itkSessionHelper;
    /**
     * Null while waiting for a QR scan and set once a scan parses; setupUI, simulate, onNewIntent
     * and sendToServer all branch on it or read it.
     */
    DriverDeclareRequest declareRequest;
    ImageView ivNfc_icon;
    ImageView ivQRCode_icon;
    TextView tvDriver_nfc_msg;
    TextView tvDrv_nfc_submsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_to_nfc);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDriverToNfcActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        // Leaving by the back arrow always reports RESULT_OK, whether or not a tag was written.
        toolbar.setNavigationOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        tvDriver_nfc_msg = findViewById(R.id.tvDrv_nfc_msg);
        tvDrv_nfc_submsg = findViewById(R.id.tvDrv_nfc_submsg);
        ivNfc_icon = findViewById(R.id.ivNfc_icon);
        ivQRCode_icon = findViewById(R.id.ivQRCode_icon);
        getBtnRed().setOnClickListener((v) -> reset(""));
        getBtnRed().setEnabled(true);

        // On an emulator the green button stands in for both the QR scan and the tag write; on a
        // device it is hidden.
        if (AndroidUtils.isEmulator()) {
            getBtnGreen().setOnClickListener((v) -> simulate());
            getBtnGreen().setEnabled(true);
        } else {
            getBtnGreen().setVisibility(View.GONE);
        }

        // Four resource paths go to the base class, while onNewIntent fills only alvara/driver,
        // alvara/did and alvara/cid.
        super.startup(new String[]{"alvara/driver", "alvara/did", "alvara/dsk", "alvara/cid"});
        setIconColor(R.color.colorBlack);
        setupUI("");
    }

    /**
     * Shows the NFC icon and tag prompt once a request exists, else the QR icon and scan prompt,
     * then sets the sub-message and calls clearValue.
     */
    private void setupUI(String submsg) {
        if (declareRequest != null) {
            ivNfc_icon.setVisibility(View.VISIBLE);
            ivQRCode_icon.setVisibility(View.GONE);
            tvDriver_nfc_msg.setText(R.string.nfc_tag_range_msg);

        } else {
            ivNfc_icon.setVisibility(View.GONE);
            ivQRCode_icon.setVisibility(View.VISIBLE);
            tvDriver_nfc_msg.setText(R.string.nfc_scan_qrcode_msg);
        }
        tvDrv_nfc_submsg.setText(submsg);
        clearValue();
    }

    /**
     * The first press feeds a fixed three-line QR text to scanEvent; the next press goes straight
     * to sendToServer without any tag write.
     */
    private void simulate() {
        if (declareRequest == null) {
            scanEvent("f8fc2469-effe-4a08-b03a-49a1360a22bf\n22\nDA22");
        } else {
            sendToServer();
        }
    }

    /**
     * Drops the pending request, calls NFC.reset and turns the icon black before redrawing the QR
     * step.
     */
    private void reset(String submsg) {
        declareRequest = null;
        NFC.reset();
        setIconColor(R.color.colorBlack);
        setupUI(submsg);
    }

    /**
     * Expects at least three newline-separated lines: for "g\nd\ns" the guid is g, the driver
     * number d and the service card number s, and extra lines are ignored. Fewer lines throw on
     * the array index, which is caught and logged, leaving declareRequest as it was.
     */
    @Override
    protected void scanEvent(String qrCode) {
        try {
            String[] arrStr = qrCode.split("\n");
            DriverDeclareRequest request = new DriverDeclareRequest();
            request.setNfcguid( arrStr[0]);
            request.setDriverno( arrStr[1]);
            request.setServicecardno( arrStr[2]);
            request.setImei(AndroidUtils.retrieveImei( this));
            request.setSerialno(AndroidUtils.retrieveSerial(this));
            request.setPhonenumber(AndroidUtils.retrievePhoneNumber(this));
            request.setMode(DriverUpdateMode.DRIVERUPDATE_NEW.value());
            // Without a registration payload the client code is sent as an empty string.
            if((mItkRegistration.getMPayload()!=null))
                request.setClientcode( mItkRegistration.getMPayload().getClientCode());
            else
                request.setClientcode("");
            // Assigned only after every field is set, so a failed parse never leaves a half-filled
            // request behind.
            declareRequest = request;
            setupUI("");
        } catch (Exception e) {
            logger.w("mobile-commons", "invalid QR-Code on scan: /n" + qrCode );
            logger.e("mobile-commons", e.getMessage());
        }
    }

    /**
     * Each new tag intent writes the pending request: NFC guid under alvara/driver, service card
     * number under alvara/cid, driver number under alvara/did. With no request yet, the null
     * dereference is caught and logged as a pre-write failure and nothing is written.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            NFC.appendToNFC( "alvara/driver", declareRequest.getNfcguid());
            NFC.appendToNFC( "alvara/cid",  declareRequest.getServicecardno());
            NFC.appendToNFC( "alvara/did",  declareRequest.getDriverno());
            NFC.startWrite(NFC.getLastTagSerial());
        } catch ( Exception e) {
            logger.w("mobile-commons","failed on pre-write");
            logger.e("mobile-commons", e.getMessage());
        }
    }

    /**
     * Tag reads get no handling on this screen; only the write callbacks act.
     */
    @Override
    public void improperTagRead(boolean firstScan) {

    }

    @Override
    public void newTagRead(ArrayList<NFCRecord> nfcRecords, String tagId) {

    }

    /**
     * The server call starts only after the tag write succeeds; a failed write stops at
     * writeFailed.
     */
    @Override
    public void writeCompleted(HashMap<String, String> resourceHashMap) {
        AndroidUtils.playOkSound();
        logger.i("mobile-commons","Write complete...");
        sendToServer();
    }

    /**
     * Returns the first stored entity of the response's own class whose identification guid equals
     * the response's, or null. An entity that cannot be cast to Identification or has no guid
     * throws, is logged and skipped, so the search goes on.
     */
    private static Object findEntity( Object declareResponse, ItkSyncingDataManager itkSyncingDataManager){
        List result = itkSyncingDataManager.getEntityList(declareResponse.getClass());
        if (result.size() > 0){
            for(Object entity: result) {
                try {
                    if(((Identification )entity).getIdentificationGuid().equals(((Identification )declareResponse).getIdentificationGuid()))
                        return entity;
                }
                catch(Exception e){
                    logger.d("refreshUtils",e.getMessage());
                }
            }
        }
        return null;
    }

    @Override
    public void writeFailed(HashMap<String, String> resourceHashMap) {
        nfcFailedUI(R.string.nfc_write_fail);
        logger.i("mobile-commons","Write failed...");
    }

    /**
     * Without a pending request only a warning is logged. Otherwise the labels change at once, and
     * the network call and parsing run on a new single-thread executor; shutdown lets that one
     * task finish and then frees the thread.
     */
    private void sendToServer() {
        if (declareRequest != null) {
            logger.i("mobile-commons","sending NFC data to server");
            tvDriver_nfc_msg.setText(R.string.nfc_write_success);
            tvDrv_nfc_submsg.setText(R.string.nfc_send_to_server);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                DefaultResponse defaultResponse = null;
                String ret;
                try {
                    // Any failure while building the template or posting ends the task with the
                    // generic connection error.
                    Retrofit2RestTemplate restTemplate = itkSessionHelper.getmItkSyncingDataManager().getmRestConfig().getConfiguredRestTemplate();
                    ret = restTemplate.postForEntity(itkSessionHelper.getmItkSyncingDataManager().getmRestConfig().getBaseURI() + getString(R.string.driver_declare_path), declareRequest, String.class);
                } catch (Exception e) {
                    showConnectionError(DefaultResponseFactory.createConnectionErrorDefaultResponse(this));
                    return;
                }
                try {
                    ObjectMapper mapper = JsonUtils.getUpperCaseMapper(true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); //Ignore properties here because response is not predictable (DeclareResponse or DefaultResponse)

                    DriverDeclareResponse[] declareResponses = null;
                    try {

                        // A body that is not an array of declare responses leaves declareResponses
                        // null, which routes it to the default-response branch below.
                        declareResponses = mapper.readValue(ret, DriverDeclareResponse[].class);
                    } catch (Exception e) {

                    }
                    String driverName = "";
                    if(declareResponses != null && declareResponses.length > 0) {
                        // Each response either updates a matching stored entity with its non-null
                        // fields or becomes a new entity; every result is persisted, and
                        // driverName ends as the family name of the last one.
                        for (DriverDeclareResponse declareResponse : declareResponses) {
                            Object result = findEntity(declareResponse, itkSessionHelper.getmItkSyncingDataManager());
                            Object entity = null;
                            if (result != null) {
                                CommonUtils.updateOnlyWithNonNullFields(declareResponse, result);
                                entity = result;
                            } else {
                                entity = DriverEntityFactory.createFromDeclareResponse(declareResponse);
                            }
                            if (entity != null) {
                                itkSessionHelper.getmItkSyncingDataManager().persistEntity(entity);
                                driverName = ((DriverEntity) entity).getFamilyname();
                            }
                        }
                    }
                    else {
                        // Any other body is read as a default response whose message is shown as
                        // an error; if mapping yields null, getMessage throws and the catch below
                        // reports the generic error.
                        defaultResponse = JsonUtils.mapDefaultResponse(ret,itkSessionHelper.getmItkSyncingDataManager());
                        logger.i("mobile-commons", defaultResponse.getMessage());
                    }

                    if (defaultResponse != null) {
                        showConnectionError(defaultResponse);
                        return;
                    }
                    // Success is reported only when no default response was parsed.
                    postSendToServer(String.format(getString(R.string.driver_nfc_declare_success), driverName));
                    return;
                }
                catch (Exception e) {
                    // Logs the raw body so that a response which failed to parse or persist can be
                    // inspected.
                    if(ret != null)
                    {
                        logger.w("mobile-commons", String.format("response from auxilium-server was: %s", ret));
                    }
                }
                // Reached only when parsing or persisting threw.
                showConnectionError(DefaultResponseFactory.createConnectionErrorDefaultResponse(this));
            });
            executor.shutdown();
        } else {
            logger.w("mobile-commons","invalid declareRequest: <empty>");
        }
    }

    /**
     * Runs on the UI thread: turns the icon green and shows the success text holding the driver's
     * family name.
     */
    private void postSendToServer(String componentName) {
        runOnUiThread(() -> {
            setIconColor(R.color.colorMatGreen500);
            tvDrv_nfc_submsg.setText(componentName);
        });
    }

    /**
     * Called from the worker thread; a missing response or message falls back to the generic
     * server connection text, then the red failure state is shown.
     */
    private void showConnectionError(DefaultResponse defaultResponse) {
        String errorMsg;
        if (defaultResponse == null || defaultResponse.getMessage() == null) {
            errorMsg = getString(R.string.server_connection_error);
        } else {
            errorMsg = defaultResponse.getMessage();
        }
        AndroidUtils.showAlertDialog(this, getString(R.string.error_dialog_title), errorMsg);
        nfcFailedUI(R.string.nfc_send_to_server_failed);
    }

    /**
     * Posts to the UI thread so the worker can call it: sets the error text, plays the error sound
     * and turns the icon red.
     */
    private void nfcFailedUI(int error) {
        runOnUiThread(() -> {
            tvDrv_nfc_submsg.setText(error);
            AndroidUtils.playErrorSound();
            setIconColor(R.color.colorMatRed500);
        });
    }

    /**
     * Tints a freshly loaded nfc_logo with SRC_IN, so the logo keeps its shape and takes the given
     * colour; if the drawable cannot be loaded the icon is left unchanged.
     */
    private void setIconColor(int color) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.nfc_logo);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN);
            ivNfc_icon.setImageDrawable(drawable);
        }
    }
}
