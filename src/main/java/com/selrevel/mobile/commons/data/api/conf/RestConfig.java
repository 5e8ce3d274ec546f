package com.selrevel.mobile.commons.data.api.conf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate;

/**
 * rest config class for saving paths and uris
 */
public class RestConfig {

    // property to save all paths
    private SparseArray<String> restPaths;
    // basic base uri
    private String baseURI;
    // basic test base uri
    private String baseTestURI;
    // context
    private Context context;
    // shared preferences
    private SharedPreferences sharedPreferences;
    // credentials for basic auth
    private String credentials;


    /**
     * constructor
     *
     * @param context needed for accessing shared preferences
     */
    public RestConfig(Context context) {
        this.restPaths = new SparseArray<>();
        this.context = context;

        // get shared preferences
        this.sharedPreferences = context.getSharedPreferences(
                context.getString(R.string.pref_file_key), Context.MODE_PRIVATE);
    }

    /**
     * add new rest path
     *
     * @param key  path identifier
     * @param path rest path
     */
    public void add(int key, String path) {
        // append is cheapest when keys come in increasing order. A key that is already present has
        // its path replaced.
        this.restPaths.append(key, path);
    }

    /**
     * get complete path for key
     *
     * @param key path identifier
     * @return complete path (base path + rest path)
     */
    public String get(int key) {
        // A key that was never added gives null from the SparseArray, and string concatenation
        // turns it into the text "null" after the base URI.
        return this.getBaseURI() + this.restPaths.get(key);
    }

    /**
     * get base uri
     *
     * @return base uri
     */
    public String getBaseURI() {
        // The flag is read from shared preferences on every call, so switching it takes effect
        // without rebuilding this config. An unset flag counts as false, which selects the normal
        // base URI.
        if (this.isTestUriActive()) {
            return this.baseTestURI;
        }
        return this.baseURI;
    }

    /**
     * save base uri
     *
     * @param baseURI base uri
     */
    public void setBaseURI(String baseURI) {
        this.baseURI = baseURI;
    }

    /**
     * set base test uri
     *
     * @param baseTestURI base test uri
     */
    public void setBaseTestURI(String baseTestURI) {
        this.baseTestURI = baseTestURI;
    }

    /**
     * getter credentials
     *
     * @return credentials string
     */
    public String getCredentials() {
        return credentials;
    }

    /**
     * setter credentails
     *
     * @param credentials credentials string
     */
    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    /**
     * is test uri active
     *
     * @return true or false
     */
    private boolean isTestUriActive() {
        return this.sharedPreferences.getBoolean(context.getString(R.string.pref_is_test_uri_active), false);
    }

    /**
     * get rest template with default timeout times
     *
     * @return rest template
     */
    public Retrofit2RestTemplate getConfiguredRestTemplate() {
        // The defaults are 60 seconds to connect and 120 seconds to read.
        return this.getConfiguredRestTemplate(60, 120);
    }

    /**
     * get rest template with given timeout times
     *
     * @param connectTimeout timeout in seconds
     * @param readTimeout    timeout im seconds
     * @return rest template
     */
    public Retrofit2RestTemplate getConfiguredRestTemplate(int connectTimeout, int readTimeout) {
        // The credentials are passed at build time, so a template built before setCredentials
        // keeps the older value.
        return new Retrofit2RestTemplate(connectTimeout, readTimeout, credentials);
    }

}
