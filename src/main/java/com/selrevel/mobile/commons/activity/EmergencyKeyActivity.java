/*
 * Shows an emergency code for a lock after a staff member proves their PIN. A LOCKID extra picks
 * the lock whose name is shown. selectUser decrypts the scrambled code typed in, takes a staff
 * position from its first two characters, lists the staff logged on at that position and keeps the
 * rest of the code; the blue and green buttons cycle through that list. A PIN matching the
 * selected driver's stored hash then displays the kept code. code, selectedStaff, staffEntityList
 * and index are shared by all these listeners.
 */
package com.selrevel.mobile.commons.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.device.contract.Base;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.SecurityUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EmergencyKeyActivity extends ItkBaseButtonBarActivity {

    @Inject
    MobiSessionHelper mMobiSessionHelper;
    private EditText etScrambleIn;
    private EditText etPin;
    private TextView tvScrambleInLabel;
    private TextView tvLockName;
    private TextView tvScrambleOut;
    /**
     * Stays 0 without extras and becomes -1 when the LOCKID extra is absent; only values of 0 or
     * more are looked up.
     */
    private long lockId;
    /**
     * Null until a code decodes; the cycling buttons do nothing while it is null.
     */
    private List<StaffEntity> staffEntityList;
    /**
     * After a successful decode, holds the decrypted code without its first two characters; it is
     * shown only after a correct PIN.
     */
    private String code = "";
    private StaffEntity selectedStaff;
    private LockEntity lockEntity;
    private Toolbar toolbar;
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_key);
        toolbar = (Toolbar) findViewById(R.id.toolbarEmergencyKeyActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        getBtnRed().setEnabled(true);
        getBtnYellow().setEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.lockId = extras.getLong("LOCKID", -1);
            if(lockId >=0)
                lockEntity = mMobiSessionHelper.getmMobiManager().getSingleEntity(LockEntity.class, LockEntityDao.Properties.Id.eq(lockId));
        }
        tvLockName = (TextView) findViewById(R.id.tvMachineInfo);
        if(lockEntity != null)
            tvLockName.setText(lockEntity.getLockname());
        etScrambleIn = (EditText) findViewById(R.id.etScrambleIn);
        tvScrambleOut = (TextView) findViewById(R.id.tvScrambleOut);
        tvScrambleInLabel = (TextView) findViewById(R.id.tvScrambleInLabel);
        // The default staff member is driver index 2 when there is more than one login, else index
        // 1. selectedStaff must be found, since its name is read just below.
        if(mMobiSessionHelper.getmMobiManager().getLoginCount() > 1)
            selectedStaff = mMobiSessionHelper.getmMobiManager().getSingleEntity(StaffEntity.class, StaffEntityDao.Properties.Driverindex.eq(2));
        else
            selectedStaff = mMobiSessionHelper.getmMobiManager().getSingleEntity(StaffEntity.class, StaffEntityDao.Properties.Driverindex.eq(1));
        // With more than two logins cycling is enabled, but it has no effect until a decoded code
        // has filled staffEntityList.
        if(mMobiSessionHelper.getmMobiManager().getLoginCount() > 2) {
            getBtnBlue().setEnabled(true);
            getBtnGreen().setEnabled(true);
        }
        tvScrambleInLabel.setText(selectedStaff.getDrivername());
        etPin = (EditText) findViewById(R.id.etScramblePIN);
        // Each time the PIN field gains focus while a code is typed, the code is decoded again,
        // which also resets the selection to the first matching staff member.
        etPin.setOnFocusChangeListener((v, hasFocus) -> {
            if(!StringUtils.isEmpty(etScrambleIn.getText())) {
                if (hasFocus && selectUser() == Base.Result.ITKRC_SUCCESS) {
                    etScrambleIn.setEnabled(false);
                    etPin.requestFocus();
                }
            }
        });
        etPin.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    // Enter with an empty PIN decodes the code instead of checking a PIN, and the
                    // action counts as handled.
                    if (StringUtils.isEmpty(etPin.getText())) {
                        if(!StringUtils.isEmpty(etScrambleIn.getText())) {
                            if (selectUser() == Base.Result.ITKRC_SUCCESS)
                                etScrambleIn.setEnabled(false);
                        }
                        return true;
                    }
                    String qcPwd = etPin.getText().toString();
                    // A missing driver entity or a null selectedStaff throws here and is reported as a user
                    // error.
                    String pwd = mMobiSessionHelper.getmMobiManager().getDriverEntity(selectedStaff.getDriverguid()).getPinhash();
                    // Only a PIN matching the selected driver's stored hash reveals the code; a
                    // mismatch shows an error and clears the PIN field.
                    if (SecurityUtils.validateSHA(qcPwd, pwd)) {
                        try {
                            tvScrambleOut.setText(code);
                            logger.i("mobiTour", String.format(getString(R.string.lock_emergency_open),selectedStaff.getDrivername()));
                        } catch (Exception e) {
                            logger.w("mobiTour", e.getMessage());
                        }
                    } else {
                        showError(getString(R.string.lock_error_pin));
                    }
                }catch (Exception e){
                    // Returning false leaves the action unhandled and skips the keyboard hiding
                    // below.
                    showError(getString(R.string.lock_error_user));
                    return false;
                }
                try {
                    // Reached after both a correct and a wrong PIN, so the keyboard closes either
                    // way.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etPin.getWindowToken(), 0);
                    }
                }catch (Exception ignored){}
            }
            return true;
        });
        getBtnRed().setOnClickListener((v) -> startNewDecode());
        getBtnBlue().setOnClickListener((v) -> startPrevUser());
        getBtnGreen().setOnClickListener((v) -> startNextUser());
        getBtnYellow().setOnClickListener((v) -> startFinish());

    }

    /**
     * Clears the inputs, the kept code and the selection, and unlocks the code field;
     * staffEntityList and index keep their values from the last decode.
     */
    private void startNewDecode() {
        etScrambleIn.setText("");
        tvScrambleOut.setText("");
        etPin.setText("");
        code = "";
        selectedStaff = null;
        etScrambleIn.setEnabled(true);
    }

    /**
     * Moves index forward and wraps to 0: with three staff, 0 → 1 → 2 → 0. Bound to the blue
     * button.
     */
    private void startPrevUser() {
        if(staffEntityList == null)
            return;
        if(index < staffEntityList.size()-1)
            index++;
        else
            index = 0;
         selectedStaff = staffEntityList.get(index);
        tvScrambleInLabel.setText(selectedStaff.getDrivername());
    }

    /**
     * Moves index back and wraps to the end: with three staff, 0 → 2 → 1 → 0. Bound to the green
     * button.
     */
    private void startNextUser() {
        if(staffEntityList == null)
            return;
        if(index > 0)
            index--;
        else
            index = staffEntityList.size()-1;
        selectedStaff = staffEntityList.get(index);
        tvScrambleInLabel.setText(selectedStaff.getDrivername());
    }
    private void startFinish() {
        finish();
    }

    private void showError(String error) {
        AndroidUtils.playErrorSound();
        AndroidUtils.showAlertDialog(this, getString(R.string.lock_error_title), error);
        etPin.setText("");
    }

    /**
     * Returns ITKRC_SUCCESS only when a code of more than two characters matches logged-on staff,
     * otherwise ITKRC_NOITEM. An empty input reuses the code left by the previous decode.
     */
    private Base.Result selectUser() {
        Base.Result ret = Base.Result.ITKRC_NOITEM;
        try {
            if(!StringUtils.isEmpty(etScrambleIn.getText().toString()))
                code = SecurityUtils.decryptEmergencyCode(etScrambleIn.getText().toString());
            StringBuilder sb = new StringBuilder(code);

            // A code of two characters or fewer changes nothing and returns ITKRC_NOITEM.
            if (sb.length() > 2) {
                // The staff position is the absolute difference of the first two characters'
                // numeric values: a code starting "73" gives |7 - 3| = 4.
                int arg = Math.abs(Character.getNumericValue(sb.charAt(0)) - Character.getNumericValue(sb.charAt(1)));
                // Only staff at that position with a logon date and no logoff date qualify.
                staffEntityList = mMobiSessionHelper.getmMobiManager().getEntityList(StaffEntity.class, StaffEntityDao.Properties.Position.eq(arg),
                        StaffEntityDao.Properties.Logondate.isNotNull(), StaffEntityDao.Properties.Logoffdate.isNull());
                if (staffEntityList.size() > 0) {
                    // A single match disables the cycling buttons; several matches enable them.
                    if(staffEntityList.size() < 2) {
                        getBtnBlue().setEnabled(false);
                        getBtnGreen().setEnabled(false);
                    }
                    else {
                        getBtnBlue().setEnabled( true);
                        getBtnGreen().setEnabled(true);
                    }
                    index = 0;
                    selectedStaff = staffEntityList.get(0);
                    tvScrambleInLabel.setText(selectedStaff.getDrivername());
                    ret = Base.Result.ITKRC_SUCCESS;
                    // Drops the two position characters so only the rest is shown after the PIN
                    // check.
                    code = code.substring(2);
                } else {
                    selectedStaff = null;
                    code = "";
                    getBtnBlue().setEnabled(false);
                    getBtnGreen().setEnabled(false);
                    showError(getString(R.string.lock_error_not_qualified_code));
                }
            }
        }catch (Exception e){
             // A failed decrypt or query clears the code and reports an unqualified code, leaving
             // the result ITKRC_NOITEM.
             logger.e("mobiTour",e.getMessage());
             code = "";
             showError(getString(R.string.lock_error_not_qualified_code));
        }
        return ret;
    }
}
