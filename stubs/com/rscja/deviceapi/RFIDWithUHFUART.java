/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

/**
 * The UHF reader on the serial port named by the configuration.
 */
public class RFIDWithUHFUART {

    protected DeviceConfiguration config;

    protected RFIDWithUHFUART() throws ConfigurationException {
        config = new DeviceConfiguration(DeviceConfiguration.getModel(), "/dev/ttyS0");
    }

    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    public synchronized boolean init() {
        return getDeviceAPI().UHFInit(config.getDeviceName()) > -1
                && getDeviceAPI().UHFOpenAndConnect(config.getUart()) > -1;
    }

    public synchronized boolean free() {
        setPowerOn(false);
        return true;
    }

    public void setPowerOn(boolean on) {
    }
}
