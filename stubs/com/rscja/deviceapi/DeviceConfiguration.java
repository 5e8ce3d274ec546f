/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi;

import android.os.Build;

public class DeviceConfiguration {

    public static final String A8_8909 = "A8_8909";
    public static final String A8_8953_90 = "A8_8953_90";

    /**
     * No native library is loaded with the stand-ins.
     */
    public static boolean isLoadLibrary = false;

    private final String deviceName;
    private final String uart;

    public DeviceConfiguration(String deviceName, String uart) {
        this.deviceName = deviceName;
        this.uart = uart;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getUart() {
        return uart;
    }
}
