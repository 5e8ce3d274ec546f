/*
 * Confirmation dialog asking whether a given staff member should be logged out. The host activity
 * is captured as OnUserPerformenedLogoutListener when attached. The staff member comes from the
 * object handed to the fragment, and confirming passes that same object back through
 * doLogoutStaff.
 */
package com.selrevel.mobitick.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.fragment.ItkDialogFragment;
import com.selrevel.mobitick.R;

public class LogoutDialogFragment extends ItkDialogFragment
{

    /*
     * The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     */
    public interface OnUserPerformenedLogoutListener {
        void doLogoutStaff(StaffEntity logoutStaff);
    }

    private OnUserPerformenedLogoutListener mLogoutListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host activity implements the logout listener.
        mLogoutListener = (OnUserPerformenedLogoutListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLogoutListener = null;
    }

    public LogoutDialogFragment()
    {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @NonNull
    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) 
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The object handed to the fragment must be a StaffEntity; it is read once here and
        // captured for the button handler.
        final StaffEntity finStaffEntity = (StaffEntity) mTransferredObject;

        // The driver name is inserted into the localized question through String.format.
        builder.setMessage(String.format(getString(R.string.really_logout_user), finStaffEntity.getDrivername()));
        builder.setPositiveButton(R.string.logout, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Hands back the same staff object shown in the message, so the host logs out
                // exactly that person.
                mLogoutListener.doLogoutStaff(finStaffEntity);
            }
        }).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener()
        { 
            public void onClick(DialogInterface dialog, int id) 
            { 
                // Cancelling only closes the dialog; the listener is not informed.
                LogoutDialogFragment.this.getDialog().cancel(); 
            } 
        });

        return builder.create();
    }
}
