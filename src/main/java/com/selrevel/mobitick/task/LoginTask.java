/*
 * Logs in asynchronously. The background step posts the first parameter to the configured login
 * path, parses the reply as a LoginResponse array and returns its first element, or returns a
 * DefaultResponse that describes the failure. onPostExecute hides the spinner, then either hands
 * the login to doPostLogin or shows the error with a dialog that returns to the login screen.
 * AuthenticationTask reuses the background step and overrides only the result handling.
 */
package com.selrevel.mobitick.task;

import android.content.DialogInterface;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.exception.EmptyResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory;
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate;
import com.selrevel.mobile.commons.task.ItkAsyncTask;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.api.model.LoginResponse;
import com.selrevel.mobitick.task.contract.LoginTaskListener;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LoginTask extends ItkAsyncTask<Object> {

    /**
     * Package-private so AuthenticationTask, in the same package, can call the listener.
     */
    LoginTaskListener loginTaskListener;
    private RestConfig restConfig;

    @Inject
    public LoginTask(MainActivity loginTaskListener, RestConfig restConfig) {
        super(loginTaskListener);
        this.loginTaskListener = loginTaskListener;
        this.restConfig = restConfig;
    }

    @Override
    protected Object doInBackground(Object... params) {
        publishProgress();

        List<LoginResponse> responses;
        String responseString;
        String responseURI = restConfig.get(R.string.login_path);
        Retrofit2RestTemplate retrofitRestTemplate = restConfig.getConfiguredRestTemplate();
        try {
            // params[0] is read inside the try, so a missing parameter is reported as a server
            // connection error, the same as any transport failure.
            responseString = retrofitRestTemplate.postForEntity(responseURI, params[0], String.class);
        }
        catch (Exception e) {
            logger.w("mobiTick", "Login at auxilium-server failed due to: " +  e.getMessage());
            // Every failure to reach the server becomes a DefaultResponse built from resource
            // strings, so onPostExecute shows a dialog instead of the task failing.
            return DefaultResponseFactory.createDefaultResponse(loginTaskListener.getString(R.string.server_error),
                    loginTaskListener.getString(R.string.server_connection_error));
        }
        ObjectMapper objectMapper = JsonUtils.getUpperCaseMapper(true);
        try {
            LoginResponse[] responseArray = objectMapper.readValue(responseString, LoginResponse[].class);
            responses = Arrays.asList(responseArray);
            // An empty array is turned into an exception so it takes the same path as JSON that
            // cannot be parsed.
            if (responses.size() == 0) {
                throw new EmptyResponseException("Auxilium-Server provided empty response");
            }
        } catch (Exception e) {
            logger.d("mobiTick", e.getMessage());
            // The raw body is then handed to JsonUtils.mapDefaultResponse, so a server reply that
            // is not a login array ends up as the DefaultResponse shown in onPostExecute.
            return JsonUtils.mapDefaultResponse(responseString, loginTaskListener);
        }

        // Only the first entry is used; any further entries are ignored.
        return responses.get(0);
    }


    @Override
    protected void onPostExecute(Object result) {
        hideSpinningWheel();

        // A null result or one of any other type only hides the spinner.
        if (result != null) {
            if (result instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) result;
                loginTaskListener.doPostLogin(response);

            } else if (result instanceof DefaultResponse) {
                DefaultResponse response = (DefaultResponse) result;
                loginTaskListener.showErrorMessage(response,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginTaskListener.showLoginFragment();
                            }});
            }

        }
    }
}
