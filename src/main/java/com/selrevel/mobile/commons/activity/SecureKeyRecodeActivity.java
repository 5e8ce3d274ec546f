/*
 * Lock screen variant for entering a lock's close seal code instead of revealing key parts.
 * Setting islockrecode makes the base class load locks that request a close code and keep the PIN
 * field hidden. A masked field, sized from the lock's close format, is shown instead. Tapping it
 * compares the raw code with the stored seal; on a mismatch, a dialog lets the user store and
 * persist the typed code as the new seal.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.util.AndroidUtils;

import org.apache.commons.lang3.StringUtils;

public class SecureKeyRecodeActivity extends SecureKeyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the base onResume, whose background task reads it.
        islockrecode = true;

        etPin.setVisibility(View.GONE);
        maskedEditText.setVisibility(View.VISIBLE);

        maskedEditText.setOnClickListener((view) -> {
            if (!StringUtils.isEmpty(maskedEditText.getText())) {
                String code = maskedEditText.getRawText();

                if (validateCode(code)) {
                    currentLock.setCloseseal(code);
                    maskedEditText.setText("");
                    tvOutput.setText(currentLock.getCloseseal());
                } else {
                    showInvalidCode();
                }

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(maskedEditText.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });


        toolbar.setTitle(R.string.lock_close_title);
        tvOutput.setTextColor(Color.GREEN);

    }

    @Override
    void Startup() {
        setActualLock();
    }

    /**
     * Rebuilds the mask for each page as "#" plus " - #" per character of the close format.
     * Example: a format of length 3 gives "# - # - # - #", four digits. A null format keeps the
     * previous mask, and an existing seal is shown in the output.
     */
    @Override
    protected void setActualLock() {

        super.setActualLock();

        StringBuilder builder = new StringBuilder("#");
        if (currentLock != null) {
            if (currentLock.getCloseformat() != null) {
                int fc = currentLock.getCloseformat().length();
                for (int i = 0; i < fc; i++) {
                    builder.append(" - #");
                }
                maskedEditText.setMask(builder.toString());
            }

            if (currentLock.getCloseseal() != null && !currentLock.getCloseseal().isEmpty()) {
                tvOutput.setText(currentLock.getCloseseal());
            }
        }
    }

    /**
     * Exact match of the raw input against the stored seal; a null seal never matches.
     */
    private boolean validateCode(String code) {

        return code.equals(currentLock.getCloseseal());
    }

    /**
     * On yes, the typed raw text still in the field replaces the seal and is persisted; cancel
     * leaves the lock unchanged.
     */
    private void showInvalidCode() {
        AndroidUtils.showAlertDialog(
                this, getString(R.string.lock_close_title), getString(R.string.lock_invalid_close_code), (dialog, which) -> runOnUiThread(() -> {
                    currentLock.setCloseseal(maskedEditText.getRawText());
                    mMobiSessionHelper.getmMobiManager().persistEntity(currentLock);
                    maskedEditText.setText("");
                    tvOutput.setText(currentLock.getCloseseal());
                }),
                AndroidUtils.createEmptyDialogOnClickListener(), R.string.yes, R.string.cancel);
    }

    /**
     * Empty, because this screen reveals no key parts and has nothing to clear on a page change.
     */
    @Override
    void postGetKeyPart(){

    }

}
