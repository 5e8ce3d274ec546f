/*
 * Login dialog that collects a user name and PIN and hands them to the host activity. The host is
 * captured as OnUserPerformenedLoginListener in onAttach and dropped in onDetach, so all button
 * and show callbacks depend on the fragment being attached. onCreateDialog inflates the layout,
 * stores it in the view field and sets input types from the argument formats. It then moves focus
 * and opens the keyboard shortly after the dialog appears. AuthenticationDialogFragment reuses the
 * listener and view fields with its own dialog.
 */
package com.selrevel.mobitick.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.enumeration.InputFormat;
import com.selrevel.mobile.commons.fragment.ItkDialogFragment;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;

import javax.inject.Inject;

public class LoginDialogFragment extends ItkDialogFragment {

    /**
     * Filled by LoginDialogFragment_MembersInjector; this class itself never reads it.
     */
    @Inject
    protected TourManager mTourManager;

    OnUserPerformenedLoginListener mLoginListener;
    View view;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context does not implement the listener
        // interface.
        mLoginListener = (OnUserPerformenedLoginListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the detached activity.
        mLoginListener = null;
    }


    /**
     * The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     */
    public interface OnUserPerformenedLoginListener {
        /**
         * Called by the positive button of the plain login with the raw field texts, which may be
         * empty.
         */
        void onUserPerformenedLogin(String username, String pin);
        void onUserCanceledLogin();
        /**
         * Used by AuthenticationDialogFragment instead of onUserPerformenedLogin, adding the staff
         * member being checked.
         */
        void onUserPerformenedAuthentication(String username, String pin, StaffEntity pinAuthenticateStaff);
        /**
         * Lets the dialog reach system services through the host without holding its own context.
         */
        Object getSystemService(String name);
    }


    public LoginDialogFragment() {
        // Dialogs built by this fragment and its subclass show no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments both fields use the non-numeric branch below, unless
        // InputFormat.NUMERIC's value is 0.
        Integer userFormat = 0;
        Integer pinFormat = userFormat;

        Bundle arguments = getArguments();
        if (arguments != null) {
            userFormat = arguments.getInt(getString(R.string.bv_input_format_user));
            pinFormat = arguments.getInt(getString(R.string.bv_input_format_pin));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Stored in a field because the button lambdas read the edit fields from it after the user
        // presses a button.
        view = inflater.inflate(R.layout.dialog_login, null);

        builder.setView(view).setPositiveButton(R.string.login, (dialog, id) -> {
            EditText username = view.findViewById(R.id.username);
            EditText password = view.findViewById(R.id.password);

            mLoginListener.onUserPerformenedLogin(username.getText().toString(), password.getText().toString());
        }).setNegativeButton(R.string.cancel, (dialog, id) -> {
            // The listener is told first; the dialog is cancelled afterwards only if it still
            // exists.
            mLoginListener.onUserCanceledLogin();
            if (getDialog() != null) {
                getDialog().cancel();
            }
        });

        EditText username = view.findViewById(R.id.username);
        if (userFormat.equals(InputFormat.NUMERIC.value())) {
            username.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            username.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        username.setFocusableInTouchMode(true);

        EditText password = view.findViewById(R.id.password);
        // A numeric PIN format gives a masked digit keyboard; any other value gives masked text
        // input.
        if (pinFormat.equals(InputFormat.NUMERIC.value())) {
            password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        AppCompatDialog appCompatDialog = builder.create();
        appCompatDialog.setCanceledOnTouchOutside(false);
        // focus and keyboard are requested with a short delay after the dialog is shown
        appCompatDialog.setOnShowListener(dialogInterface -> {
            // The keyboard manager is fetched when the dialog is shown, through the attached host.
            InputMethodManager imm = (InputMethodManager) mLoginListener.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 100 ms gives the shown window time to settle before the username field takes focus
            // and the keyboard is shown for it.
            username.postDelayed(() -> {
                username.requestFocus();
                imm.showSoftInput(username, 0);
            }, 100);
        });
        return appCompatDialog;
    }
}
