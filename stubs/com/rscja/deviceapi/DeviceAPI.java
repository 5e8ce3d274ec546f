/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi;

/**
 * The UHF module calls. Each int call returns 0 or more on success.
 */
public class DeviceAPI {

    private static final DeviceAPI INSTANCE = new DeviceAPI();

    public static DeviceAPI getInstance() {
        return INSTANCE;
    }

    public int UHFInit(String deviceName) {
        return 0;
    }

    public int UHFOpenAndConnect(String uart) {
        return 0;
    }

    public void UHFLedOnOff(String deviceName, int led, int onOff) {
    }

    public int UHFSetANT(byte saveFlag, byte[] ant) {
        return 0;
    }

    public int UHFGetANT(byte[] ant) {
        return 0;
    }

    public int UHFSetANTPower(byte saveFlag, byte ant, int readPower, int writePower) {
        return 0;
    }

    public int UHFGetANTPower(byte[] power, int[] length) {
        return 0;
    }

    public int UHFSetANTWorkTime(byte ant, byte saveFlag, int workTime) {
        return 0;
    }

    public int UHFGetANTWorkTime(byte ant, int[] workTime) {
        return 0;
    }
}
