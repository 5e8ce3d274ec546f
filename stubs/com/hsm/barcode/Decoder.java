/*
 * Stand-in for the Honeywell decoder library (com.hsm.barcode), no device behind it. Only the
 * members this project uses.
 */
package com.hsm.barcode;

/**
 * Without an engine, waitForDecode returns the barcode a test presented with dispatchBarcode. Without
 * one it waits while the listener asks it to keep going, up to the timeout, and then throws the
 * timeout error (code 5).
 */
public class Decoder {

    private static final int TIMEOUT = 5;

    /**
     * The barcode presented for the next waitForDecode, null when none.
     */
    private static byte[] presented;

    private DecoderListener listener;
    private byte[] barcode = new byte[0];

    public void connectDecoderLibrary() throws DecoderException {
    }

    public void disconnectDecoderLibrary() throws DecoderException {
    }

    public void setDecoderListeners(DecoderListener listener) {
        this.listener = listener;
    }

    /**
     * Reads come only from dispatchBarcode, and one presented before this call is returned at
     * once, whereas the library decodes what its engine sees during the call.
     */
    public void waitForDecode(int timeout) throws DecoderException {
        long end = System.currentTimeMillis() + timeout;
        barcode = new byte[0];
        synchronized (Decoder.class) {
            try {
                while (presented == null && System.currentTimeMillis() < end
                        && (listener == null || listener.onKeepGoingCallback())) {
                    Decoder.class.wait(10);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (presented == null) {
                throw new DecoderException(TIMEOUT, "Decode timeout");
            }
            barcode = presented;
            presented = null;
        }
    }

    /**
     * Presents a read of the device: the next waitForDecode returns it.
     */
    public static synchronized void dispatchBarcode(String data) {
        presented = data.getBytes();
        Decoder.class.notifyAll();
    }

    public byte[] getBarcodeByteData() throws DecoderException {
        return barcode;
    }

    public int getBarcodeLength() throws DecoderException {
        return barcode.length;
    }

    /**
     * Fixed 0, whereas the library reports the code ID of the last read's symbology.
     */
    public byte getBarcodeCodeID() throws DecoderException {
        return 0;
    }

    /**
     * This getter and the revision, engine and image getters below return fixed empty strings,
     * zeros or null, whereas the library reads them from the engine.
     */
    public String getDecoderRevision() throws DecoderException {
        return "";
    }

    public String getControlLogicRevision() throws DecoderException {
        return "";
    }

    public void getImagerProperties(ImagerProperties properties) throws DecoderException {
    }

    public int getEngineID() throws DecoderException {
        return 0;
    }

    public String getEngineSerialNumber() throws DecoderException {
        return "";
    }

    public int getPSOCMajorRev() throws DecoderException {
        return 0;
    }

    public int getPSOCMinorRev() throws DecoderException {
        return 0;
    }

    public String getAPIRevision() throws DecoderException {
        return "";
    }

    public String getScanDriverRevision() throws DecoderException {
        return "";
    }

    public void setSymbologyConfig(SymbologyConfig config) throws DecoderException {
    }

    public void getSymbologyConfig(SymbologyConfig config) throws DecoderException {
    }

    public void getSymbologyConfigDefaults(SymbologyConfig config) throws DecoderException {
    }

    public int getSymbologyMinRange(int symbologyId) throws DecoderException {
        return 0;
    }

    public int getSymbologyMaxRange(int symbologyId) throws DecoderException {
        return 0;
    }

    public void setDecodeWindowMode(int mode) throws DecoderException {
    }

    public int getDecodeWindowMode() throws DecoderException {
        return 0;
    }

    public void setDecodeWindow(DecodeWindowing.DecodeWindow window) throws DecoderException {
    }

    public void getDecodeWindow(DecodeWindowing.DecodeWindow window) throws DecoderException {
    }

    public void setDecodeOptions(DecodeOptions options) throws DecoderException {
    }

    public void getDecodeOptions(DecodeOptions options) throws DecoderException {
    }

    public void setLightsMode(int mode) throws DecoderException {
    }

    public void setShowDecodeWindow(int mode) throws DecoderException {
    }

    public void setDecodeAttemptLimit(int limit) throws DecoderException {
    }

    public void setDecodeParameter(int menuTag, int value) {
    }

    public byte[] getLastImage(ImageAttributes attributes) throws DecoderException {
        return null;
    }

    public int getImageWidth() throws DecoderException {
        return 0;
    }

    public int getImageHeight() throws DecoderException {
        return 0;
    }
}
