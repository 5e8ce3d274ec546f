/*
 * Writes a staff member's license data to an NFC tag. onCreate picks the staff list: either the
 * staff for a guid passed as the DRIVERGUID extra, which also turns on rewrite mode, or else the
 * staff due for an NFC update. It shows the first entry, and the blue button cycles through the
 * list. When a tag is read, newTagRead checks the tag's driver number against the current staff
 * unless rewrite mode is on, appends four records and starts the write; writeCompleted then zeroes
 * the staff's license count and persists it. currentStaff, indexDriver and rewritemode are the
 * state these steps share.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.selrevel.device.nfc.NFC;
import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.NFCData;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.NFCUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class UpdateNFCActivity extends ItkBaseButtonBarActivity {

    ImageView ivNfc_icon;
    TextView tvNfc_update_msg;
    TextView tvNfc_update_staff;
    TextView tvNfc_update_status;

    /**
     * Protected so the injector in this package can assign it; onCreate and writeCompleted read
     * it.
     */
    @Inject
    protected MobiSessionHelper mMobiSessionHelper;

    NFCData nfcData;
    List<StaffEntity>staffEntityList;

    /**
     * Index of currentStaff in staffEntityList, advanced by startSwitchUser.
     */
    private int indexDriver = 0;
    /**
     * When true, newTagRead writes without comparing the tag's driver number to the current staff.
     */
    private boolean rewritemode = false;
    private StaffEntity currentStaff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nfc);

        //find view for all items of interest
        setupUI(findViewById(android.R.id.content));

        //Find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.toolbarUpdateNfcActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        // Back navigation always reports RESULT_OK, whether or not a write happened.
        toolbar.setNavigationOnClickListener(view -> {
            setResult( RESULT_OK );
            finish();

        });

        ivNfc_icon = findViewById(R.id.ivNfc_update_icon);
        tvNfc_update_msg = findViewById(R.id.tvNfc_update_msg);
        tvNfc_update_staff = findViewById(R.id.tvNfc_update_staff);
        tvNfc_update_status = findViewById(R.id.tvNfc_update_status);


        try {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null){
                String driverguid = bundle.getString("DRIVERGUID");
                staffEntityList = mMobiSessionHelper.getmMobiManager().getStaffByGuid(driverguid);
                // Rewrite mode is set only when the guid lookup returns without throwing; it stays
                // set even if that lookup returns an empty list and the fallback below is used.
                rewritemode = true;//force update without driver id check
            }
        }catch (Exception e){
            // A failed lookup is only logged; staffEntityList stays null and the fallback below
            // fills it.
            logger.d("mobitour", e.getMessage());
        }

        // A null or empty result from the guid lookup falls back to the staff due for an NFC
        // update.
        if(staffEntityList == null || staffEntityList.size() == 0){
            staffEntityList = mMobiSessionHelper.getmMobiManager().getStaffForNFCUpdate();
        }
        // With an empty list currentStaff stays null, and setupUI then shows only the failure
        // message.
        if(staffEntityList.size() > 0){
            currentStaff = staffEntityList.get(0);
        }

        getBtnBlue().setOnClickListener(view -> startSwitchUser());
        // Switching needs two or more staff, so the button is disabled otherwise.
        if(staffEntityList.size() > 1){
            getBtnBlue().setEnabled(true);
        }else{
            getBtnBlue().setEnabled(false);
        }
        setIconColor(R.color.colorBlack);

        setupUI();
    }

    private void setupUI(){
        if(currentStaff != null) {
            tvNfc_update_staff.setText(currentStaff.getDrivername());

            tvNfc_update_msg.setText(R.string.nfc_tag_range_msg);

            // A zero license count marks this staff as already done; otherwise the status line is
            // cleared, which also removes an old status after switching staff.
            if(currentStaff.getSafeLicenseCount() == 0){
                tvNfc_update_status.setText(R.string.nfc_update_already_done);
            }else{
                tvNfc_update_status.setText("");
            }
        }else{
            tvNfc_update_msg.setText(R.string.nfc_update_fail);
        }
    }

    private void startSwitchUser(){
        // Wraps around: with three staff the index goes 0, 1, 2, then back to 0.
        if(indexDriver < staffEntityList.size()-1) {
            indexDriver++;
        }else{
            indexDriver = 0;
        }

        currentStaff = staffEntityList.get(indexDriver);

        setupUI();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // NFC hook
        NFC.intentReceived(intent);
    }

    @Override
    public void improperTagRead(final boolean wasRead) {
        nfcFailedUI(R.string.nfc_tag_improper_read);
    }

    @Override
    public void newTagRead(final ArrayList<NFCRecord> nfcRecords, final String tagSerialHex)
    {
        // Reads the driver license fields from the tag's records.
        nfcData = NFCUtils.retrieveDriverLicenseData(nfcRecords);

        // Must have matching driver id to update
        if(!nfcData.getDriverId().equals(currentStaff.getDriverEntity().getDriverno()) && !rewritemode) {
            logger.d("mobile-commons", "Nfc driverguid mismatch");
            tvNfc_update_msg.setText(R.string.nfc_driver_mismatch);
        } else
        {
            try
            {
                // update the record
                NFC.appendToNFC("alvara/driver", currentStaff.getLicenseguid());
                NFC.appendToNFC("alvara/cid", currentStaff.getDriverEntity().getServicecardno());
                NFC.appendToNFC("alvara/did", currentStaff.getDriverEntity().getDriverno());
                NFC.appendToNFC("alvara/dsk", currentStaff.getStaffcode());

                // If write has not started, fail now
                if(!NFC.startWrite(NFC.getLastTagSerial())) {
                    nfcFailedUI(R.string.nfc_write_empty);
                }

            }catch (Exception e) {
                logger.w("mobile-commons", "update NFC failed on pre-write");
                logger.e("mobile-commons", e.getMessage());
            }
        }
    }

    @Override
    public void writeCompleted(final HashMap<String, String> nfcRecords)
    {
        logger.i("mobile-commons", "Write complete...");

        // Write is successful: reset the license count and persist the entity
        currentStaff.setLicensecount(0);
        // The zero count is persisted, so setupUI shows this staff as already done the next time
        // it is displayed.
        mMobiSessionHelper.getmMobiManager().persistEntity(currentStaff);

        // Resets the NFC library's state before the success feedback.
        NFC.reset();
        nfcSuccessUI(R.string.nfc_write_success);
    }

    @Override
    public void writeFailed(final HashMap<String, String> nfcRecords)
    {
        nfcFailedUI(R.string.nfc_write_fail);
    }

    private void nfcFailedUI(final int resourceId)
    {
        // Both feedback helpers post to the UI thread, so they can be called from any thread.
        runOnUiThread(() -> {
            tvNfc_update_msg.setText(resourceId);
            AndroidUtils.playErrorSound();
            setIconColor(R.color.colorMatRed500);
        });
    }

    private void nfcSuccessUI(final int resourceId)
    {
        runOnUiThread(() -> {
            tvNfc_update_msg.setText(resourceId);
            AndroidUtils.playOkSound();
            setIconColor(R.color.colorMatGreen500);
        });
    }

    private void setIconColor(final int colorResource) {

        // The drawable is fetched on each call and tinted with SRC_IN, which keeps its shape and
        // replaces its colour; if the resource cannot be loaded, the icon is left as it is.
        final Drawable icon = ContextCompat.getDrawable(this, R.drawable.nfc_logo );

        if(icon != null)
        {
            final int color = ContextCompat.getColor(this, colorResource);
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            ivNfc_icon.setImageDrawable(icon);
        }
    }
}
