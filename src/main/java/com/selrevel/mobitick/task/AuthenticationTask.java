/*
 * Reuses LoginTask's background login request and changes only how the result is handled. A
 * LoginResponse is passed to doPostAuthentication together with the StaffEntity held in
 * mTransferredObject. A DefaultResponse shows an error dialog, and clicking it reopens the
 * authentication screen for that same staff member.
 */
package com.selrevel.mobitick.task;

import android.content.DialogInterface;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.data.api.model.LoginResponse;

import javax.inject.Inject;

public class AuthenticationTask extends LoginTask {

    @Inject
    public AuthenticationTask(MainActivity loginTaskListener, RestConfig restConfig) {
        super(loginTaskListener, restConfig);
    }

    @Override
    protected void onPostExecute(Object result) {
        hideSpinningWheel();

        // A null result, or one of any other type, only hides the spinner.
        if (result != null) {
            if (result instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) result;
                // mTransferredObject must hold a StaffEntity here; any other non-null type makes
                // this cast throw ClassCastException.
                loginTaskListener.doPostAuthentication(response, (StaffEntity) mTransferredObject);

            } else if (result instanceof DefaultResponse) {
                DefaultResponse response = (DefaultResponse) result;
                loginTaskListener.showErrorMessage(response,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginTaskListener.showAuthenticationFragment((StaffEntity) mTransferredObject);
                            }});
            }

        }
    }
}
