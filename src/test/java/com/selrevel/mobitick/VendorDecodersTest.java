package com.selrevel.mobitick;

import static org.junit.Assert.assertArrayEquals;

import com.rscja.deviceapi.DeviceAPI;
import com.rscja.deviceapi.RFIDWithUHFAxBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: the UHF reader reports each enabled antenna as 1, the eighth included. */
@RunWith(RobolectricTestRunner.class)
public class VendorDecodersTest {

    @Test
    public void antennaStateReadsOneForEachEnabledAntenna() throws Exception {
        RFIDWithUHFAxBase reader = new RFIDWithUHFAxBase() {
            @Override
            protected DeviceAPI getDeviceAPI() {
                return new DeviceAPI() {
                    @Override
                    public int UHFGetANT(byte[] ant) {
                        ant[1] = (byte) 0x81; // antennas 1 and 8 enabled
                        return 0;
                    }
                };
            }
        };
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0, 0, 1}, reader.getANT());
    }
}
