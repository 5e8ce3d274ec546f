/*
 * Runs a two-person key release for the lock shown in the pager. Each lock holds two encrypted key
 * parts, and the staff member picked for the current part must enter their PIN before that part is
 * decrypted and shown. Startup reorders the logged-in staff and calls setActualLock, which reads
 * the current lock, enables the switch button only when both parts exist, and preselects the
 * person for part one. preSelectUser, startSwitchUser and getKeyPart share indexDriver and
 * selectedStaff. postGetKeyPart clears a shown part after 20 seconds, on pause, on a user switch
 * and when the pager scroll state changes.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.enumeration.LockGroup;
import com.selrevel.mobile.commons.enumeration.LockState;
import com.selrevel.mobile.commons.enumeration.StaffGroup;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.CommonUtils;
import com.selrevel.mobile.commons.util.SecurityUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SecureKeyActivity extends SecureKeyBaseActivity {

    /**
     * Staff member whose PIN is checked and whose key part is revealed; set by preSelectUser and
     * null when no match was found.
     */
    private StaffEntity selectedStaff;
    /**
     * 0 while key part one is targeted and 1 for part two; getKeyPart and the PIN-text switch in
     * preSelectUser both branch on it.
     */
    private int indexDriver = 0;
    /**
     * Logged-in staff, reordered in Startup and read only for LockGroup.NONE selection.
     */
    private List<StaffEntity> sel;
    /**
     * Created lazily in onResume; postGetKeyPart allows it to still be null.
     */
    private Handler timerHandler;
    /**
     * Clears the shown key part when the delayed post fires.
     */
    private Runnable timerRunnable = this::postGetKeyPart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The emergency unlock button works even before any lock or staff member is selected.
        getBtnGreen().setEnabled(true);

        // Tapping the PIN field submits it. The PIN is checked against the stored hash on the
        // selected staff member's driver record; on a match the decrypted key part is shown and a
        // delayed clear is scheduled.
        etPin.setOnClickListener((view) -> {
            if (!StringUtils.isEmpty(etPin.getText())) {

                try {
                    // If no staff member is selected or the driver record is missing, the
                    // exception falls to the outer catch, which reports a user error and returns
                    // without hiding the keyboard.
                    if (SecurityUtils.validateSHA(etPin.getText().toString(), mMobiSessionHelper.getmMobiManager().getDriverEntity(selectedStaff.getDriverguid()).getPinhash())) {
                        try {
                            tvOutput.setText(getKeyPart(selectedStaff));

                            // 20000 ms, so the key part stays visible for 20 seconds before
                            // timerRunnable clears it.
                            timerHandler.postDelayed(timerRunnable, 20000);

                        } catch (Exception ex) {
                            // A decryption or persistence failure is logged and reported as not
                            // qualified.
                            logger.w("mobile-commons", ex.getMessage());
                            showError(getString(R.string.lock_error_not_qualified));

                        }
                    } else {
                        showError(getString(R.string.lock_error_pin));
                    }
                    // The PIN is cleared after both a match and a mismatch.
                    etPin.setText("");
                } catch (Exception e) {
                    showError(getString(R.string.lock_error_user));
                    return;
                }

                // Hiding the keyboard is best effort; any failure is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etPin.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });


        getBtnBlue().setOnClickListener((view) -> {
            startSwitchUser();
        });

        getBtnGreen().setOnClickListener((view) -> {
            startEmergencyUnlock();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(timerHandler == null){
            timerHandler = new Handler();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        postGetKeyPart();
    }

    /**
     * Toggles between the parts. From part one (indexDriver 0) it passes false, so preSelectUser
     * falls through to part two. From part two it passes true, which returns to part one when key
     * part one is present.
     */
    private void startSwitchUser() {
        if (indexDriver == 0) {
            preSelectUser(false);
        } else {
            preSelectUser(true);
        }
    }

    /**
     * The lock id goes in as "LOCKID" only when a lock is selected; otherwise the emergency screen
     * starts without it.
     */
    private void startEmergencyUnlock() {
        Intent emergencyKeyActivity = new Intent(this, EmergencyKeyActivity.class);
        if (currentLock != null) {
            emergencyKeyActivity.putExtra("LOCKID", currentLock.getId());

        }
        this.startActivity(emergencyKeyActivity);
    }

    /**
     * The base class calls this on the UI thread once the adapter and page are set. With no
     * logged-in staff, an error dialog is shown and the activity finishes when it is confirmed.
     */
    @Override
    protected void Startup() {
        sel = mMobiSessionHelper.getmMobiManager().getLoggedInStaff();
        if (sel.size() < 1) {
            AndroidUtils.showAlertDialog(this, getString(R.string.error_dialog_title), getString(R.string.lock_error_less_user), (dialog, which) -> {
               finish();
            });
        } else {

            // with three staff logged in, drop the first and move the next one to the end
            if (sel.size() == 3) {
                // Example: [x, y, z] becomes [y, z], then y moves behind z, giving [z, y]. sel[0]
                // then serves part one and sel[1] part two under LockGroup.NONE.
                sel.remove(0);
                StaffEntity tmp = sel.get(0);
                sel.remove(0);
                sel.add(tmp);
            }

            setActualLock();
        }


    }

    /**
     * After picking the lock on the current page, the switch button is enabled only when both key
     * parts are non-empty, and staff for part one is preselected. Any exception, such as a missing
     * adapter, is logged at debug level and otherwise ignored.
     */
    @Override
    protected void setActualLock() {

        try {
            currentLock = ((LockPagerAdapter) mLockViewPager.getAdapter()).getLockEntityList().get(mLockViewPager.getCurrentItem());
            if (currentLock != null) {
                if (currentLock.getKeypart1().isEmpty() || currentLock.getKeypart2().isEmpty()) {
                    getBtnBlue().setEnabled(false);
                } else {
                    getBtnBlue().setEnabled(true);
                }
            }
            preSelectUser(true);
        } catch (Exception ex) {
            logger.d("mobile-commons", ex.getMessage());

        }
    }

    /**
     * With a non-empty pos the title reads like "Name (A)", otherwise just the name; nothing
     * changes when no staff member is selected.
     */
    private void setupUI(String pos) {
        if (selectedStaff != null) {
            if (!pos.isEmpty()) {
                toolbar.setTitle(String.format("%s (%s)", selectedStaff.getDrivername(), pos));
            } else {
                toolbar.setTitle(selectedStaff.getDrivername());
            }
        }
    }

    /**
     * Plays the error sound, replaces the output with the message and clears the PIN.
     */
    private void showError(String message) {
        AndroidUtils.playErrorSound();
        tvOutput.setText(message);
        etPin.setText("");
    }

    /**
     * Returns the staff member for a key part plus an error message, which is empty on success.
     * NONE uses the reordered list: part one takes sel[0], and part two takes sel[1] when there
     * are at least two, else sel[0]. MATCHGROUP asks for staff of GROUP_A (part one) or GROUP_B
     * (part two). MATCHSTAFF looks up the name stored on the lock. Any other group leaves the
     * staff null and the message empty.
     */
    private Pair<StaffEntity,String> selectUser(int secretPart, LockGroup lockGroup, String staff) {
        StaffEntity selection = null;
        String message ="";
        StaffGroup group = ( secretPart == 1 ? StaffGroup.GROUP_A : StaffGroup.GROUP_B);
        if (lockGroup.equals(LockGroup.NONE)) {
            if (secretPart == 1) {
                selection = sel.get(0);
            } else {
                if (secretPart == 2 && sel.size() > 1) {
                    selection = sel.get(1);
                } else {
                    selection = sel.get(0);
                }
            }

        } else if (lockGroup.equals(LockGroup.MATCHGROUP)) {
            selection = mMobiSessionHelper.getmMobiManager().getStaffByGroup( secretPart, group );
            if (selection == null)
                message = getString(R.string.lock_error_not_qualified);
        } else if (lockGroup.equals(LockGroup.MATCHSTAFF)) {
            StaffEntity userSearch = mMobiSessionHelper.getmMobiManager().getStaffByName(staff);
            if( userSearch != null){
                selection = userSearch;
            } else {
                message =  String.format(getString(R.string.lock_driver_missing), staff );
            }
        }

        return new Pair<>(selection, message);

    }

    /**
     * true targets part one when key part one is non-empty; otherwise part two is targeted. The
     * lock's position string is turned into a LockGroup with valueOf, so a name that is not a
     * constant throws.
     */
    private void preSelectUser(boolean value) {

        StaffEntity selectedUser = null;
        String position="";
        String error;

        if (this.currentLock != null) {

            if (!this.currentLock.getKeypart1().isEmpty() && value) {
                indexDriver = 0;
                Pair<StaffEntity, String> users =  selectUser(1, LockGroup.valueOf(this.currentLock.getPosition1()), this.currentLock.getOpenby1());
                selectedUser = users.first;
                error = users.second;
                position = "A";

            } else {
                indexDriver = 1;
                Pair<StaffEntity, String> users =  selectUser( 2, LockGroup.valueOf(this.currentLock.getPosition2()), this.currentLock.getOpenby2());
                selectedUser = users.first;
                error = users.second;
                position = "B";

            }

            // The error is shown but selection still goes ahead, so selectedStaff becomes null
            // when nothing matched.
            if( !error.isEmpty()){
                showError(error);
            }

            selectedStaff = selectedUser;
            if (selectedStaff != null) {
                int currentPage = mLockViewPager.getCurrentItem();
                // The adapter tags each page view with its position, so this finds the visible
                // lock page.
                View currentView = mLockViewPager.findViewWithTag(currentPage);


                try {
                    // Shows the lock's stored user PIN for the targeted part, or empty when it is
                    // blank; a missing view or index is logged as invalid lock data.
                    switch (indexDriver) {
                        case 0:
                            ((TextView) currentView.findViewById(R.id.lockpin_Text)).setText(CommonUtils
                                    .ifBlankThen(mLockEntityList.get(currentPage).getUserpin1(), ""));

                            break;
                        case 1:
                            ((TextView) currentView.findViewById(R.id.lockpin_Text)).setText(CommonUtils
                                    .ifBlankThen(mLockEntityList.get(currentPage).getUserpin2(), ""));
                            break;
                    }
                } catch (Exception e) {
                    logger.e("mobile-commons", "invalid lockdata: " + e.getMessage());
                }
            }
        }
        // Runs even without a current lock; an empty position makes the title show only the name.
        setupUI(position);
        postGetKeyPart();
    }



    /**
     * Decrypts the key part chosen by indexDriver with a key pair obtained for the tour's team
     * guid. It then marks that part of the lock as opened by selectedStaff and persists the lock.
     * When the staff member has no driver record, an error is shown and an empty string is
     * returned with the lock unchanged.
     */
    private String getKeyPart(StaffEntity staff) {

        boolean error = false;
        String result = "";

        // key[0] and key[1] are both passed to decryptAES, so the array needs at least two
        // entries.
        String[] key = SecurityUtils.getEnvironmentKey(mMobiSessionHelper.getmMobiManager().getTourinstanceEntity().getTeamguid());
        final DriverEntity driverEntity = mMobiSessionHelper.getmMobiManager().getDriverEntity( staff.getDriverguid() );

        if( driverEntity != null) {
            switch (indexDriver) {
                case 0:
                    result = SecurityUtils.decryptAES(currentLock.getKeypart1(), key[0], key[1]);
                    break;
                case 1:
                    result = SecurityUtils.decryptAES(currentLock.getKeypart2(), key[0], key[1]);
                    break;
            }
        } else {
            error = true;
        }



        if(error){
            showError(getString(R.string.lock_error_not_qualified));
        }else {
            // indexDriver 1 records part two's state and opener; any other value records part
            // one's.
            if (indexDriver == 1) {
                currentLock.setOpenstate2(LockState.OPENED.value());
                currentLock.setOpenby2(selectedStaff.getDrivername());
            } else {
                currentLock.setOpenstate1(LockState.OPENED.value());
                currentLock.setOpenby1(selectedStaff.getDrivername());
            }

            mMobiSessionHelper.getmMobiManager().persistEntity(currentLock);
        }
        return result;
    }

    /**
     * Clears the output and cancels any pending clear.
     */
    @Override
    protected void postGetKeyPart(){
        tvOutput.setText("");
        try {
            if(timerHandler != null){
                timerHandler.removeCallbacks(timerRunnable);
            }
        } catch (Exception ex){
            logger.e("mobile-commons", ex.getMessage());
        }
    }


}
