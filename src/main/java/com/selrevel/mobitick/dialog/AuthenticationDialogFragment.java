/*
 * Login dialog that reads a user name and PIN and reports them, together with the staff object
 * given to the fragment, to the host activity as an authentication request. It reuses the login
 * layout, listener field and view field of LoginDialogFragment and overrides only how the dialog
 * is built. The input formats come from the fragment arguments. The soft keyboard is toggled as
 * soon as the dialog is shown.
 */
package com.selrevel.mobitick.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.enumeration.InputFormat;
import com.selrevel.mobitick.R;

public class AuthenticationDialogFragment extends LoginDialogFragment {

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        // Both formats start at 0 and stay there without arguments; Bundle.getInt also yields 0
        // for a missing key, so 0 is the text format unless InputFormat.NUMERIC maps to 0.
        Integer userFormat = 0;
        Integer pinFormat = userFormat;

        Bundle arguments = getArguments();
        if (arguments != null) {
            userFormat = arguments.getInt(getString(R.string.bv_input_format_user));
            pinFormat = arguments.getInt(getString(R.string.bv_input_format_pin));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Kept in the inherited field so the button handler can look up the edit fields when it is
        // clicked.
        view = inflater.inflate(R.layout.dialog_login, null);

        builder.setView(view).setPositiveButton(R.string.login, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                EditText username = view.findViewById(R.id.username);
                EditText password = view.findViewById(R.id.password);

                // Unlike the plain login, the object handed to the fragment is cast to StaffEntity
                // and passed along, so the caller must supply a StaffEntity or the click fails
                // with ClassCastException.
                mLoginListener.onUserPerformenedAuthentication(username.getText().toString(), password.getText().toString(),(StaffEntity) mTransferredObject);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Only cancels the dialog; unlike the base class, onUserCanceledLogin is not
                // called.
                AuthenticationDialogFragment.this.getDialog().cancel();
            }
        });

        EditText username = view.findViewById(R.id.username);
        if (userFormat.equals(InputFormat.NUMERIC.value())) {
            username.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            username.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Focus is requested right away while building the dialog, not after a delay as in the
        // base class.
        username.setFocusableInTouchMode(true);
        username.requestFocus();

        EditText password = view.findViewById(R.id.password);
        if (pinFormat.equals(InputFormat.NUMERIC.value())) {
            // The PIN field is masked in both branches; only the keyboard class changes between
            // digits and text.
            password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        AppCompatDialog appCompatDialog = builder.create();
        // Touching outside does not close the dialog, so it ends only through one of its buttons
        // or back.
        appCompatDialog.setCanceledOnTouchOutside(false);
        appCompatDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The system service is obtained through the listener, that is the attached
                // activity, so this needs onAttach to have run.
                InputMethodManager imm = (InputMethodManager) mLoginListener.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });

        return appCompatDialog;
    }
}
