package com.selrevel.mobitick;

import static com.selrevel.mobitick.LoginTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hsm.barcode.Decoder;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.barcode2d.Honeywell2DDecoder;
import com.rscja.deviceapi.DeviceAPI;
import com.rscja.deviceapi.RFIDWithUHFAxBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The UHF reader reports each enabled antenna as 1, the eighth included; the Honeywell 2D
 * decoder reports a read of its engine, and a timeout without one.
 */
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

    /**
     * Its worker waits for startScan: a startScan before that wakes no one (Honeywell2DDecoder's
     * own lost wake-up), so the test waits for it.
     */
    private static boolean workerWaits() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> stack.length > 1
                && stack[0].getMethodName().equals("wait") && stack[1].getClassName().endsWith("Honeywell2DDecoder$ScanThread"));
    }

    @Test
    public void honeywellDecoderReportsAReadElseTheTimeout() throws Exception {
        BarcodeDecoder decoder = ReflectionHelpers.callStaticMethod(Honeywell2DDecoder.class, "getInstance");
        List<String> results = new ArrayList<>();
        decoder.setDecodeCallback(entity -> results.add(entity.getResultCode() + " " + entity.getBarcodeData()));
        decoder.setTimeOut(1);
        assertTrue(decoder.open(RuntimeEnvironment.getApplication()));
        try {
            waitFor(VendorDecodersTest::workerWaits);
            Decoder.dispatchBarcode("4006381333931");
            assertTrue(decoder.startScan());
            waitFor(() -> results.size() == 1);
            // no read: the engine waits while the decoder's listener keeps it going, for the 1 s timeout
            waitFor(VendorDecodersTest::workerWaits);
            assertTrue(decoder.startScan());
            waitFor(() -> results.size() == 2);
            assertEquals(Arrays.asList("1 4006381333931", "0 null"), results);
        } finally {
            decoder.close();
        }
    }
}
