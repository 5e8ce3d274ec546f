/*
 * Callback contract extending ItkTaskListener, with four methods that receive a login response, a
 * staff entity or both; it declares signatures only.
 */
package com.selrevel.mobitick.task.contract;

import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.task.contract.ItkTaskListener;
import com.selrevel.mobitick.data.api.model.LoginResponse;

public interface LoginTaskListener extends ItkTaskListener {

    void showLoginFragment();

    void showAuthenticationFragment(StaffEntity driver);

    void doPostAuthentication(LoginResponse loginResponse, StaffEntity driverEntity);

    void doPostLogin(LoginResponse loginResponse);
}
