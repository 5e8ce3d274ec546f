/*
 * Stand-in for the Zebra 2D decoder library (com.zebra.adc.decoder), no device behind it. Only the
 * members this project uses.
 */
package com.zebra.adc.decoder;

import android.content.Context;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps parameters in in-memory maps and stores callbacks without driving any engine; only
 * dispatchDecode ever calls back, and only into the decode callback.
 */
public class BarCodeReader {

    public interface DecodeCallback {
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int event, int info, byte[] data, BarCodeReader reader);
    }

    public interface PictureCallback {
        void onPictureTaken(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    public interface VideoCallback {
        void onVideoFrame(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    /**
     * Reader settings in the "key=value;key=value" form.
     */
    public static class Parameters {

        private final Map<String, String> values = new HashMap<>();

        public String get(String key) {
            return values.get(key);
        }

        public void setPictureSize(int width, int height) {
        }
    }

    private final Parameters parameters = new Parameters();
    private final Map<Integer, String> numberedParameters = new HashMap<>();
    private DecodeCallback decodeCallback;
    private PictureCallback pictureCallback;
    private VideoCallback videoCallback;

    public static BarCodeReader open(int readerId, Context context) {
        return new BarCodeReader();
    }

    public static BarCodeReader open(Context context) {
        return new BarCodeReader();
    }

    public static BarCodeReader open() {
        return new BarCodeReader();
    }

    public static int getNumberOfReaders() {
        return 1;
    }

    public void release() {
        decodeCallback = null;
        pictureCallback = null;
        videoCallback = null;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters changed) {
        parameters.values.putAll(changed.values);
    }

    public Parameters getParametersFromString(String flattened) {
        Parameters result = new Parameters();
        for (String entry : flattened.split(";")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                result.values.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        return result;
    }

    /**
     * Returns 0 when the value is stored.
     */
    public int setParameter(int num, int value) {
        numberedParameters.put(num, String.valueOf(value));
        return 0;
    }

    public int setParameter(int num, String value) {
        numberedParameters.put(num, value);
        return 0;
    }

    /**
     * A parameter never set reads 0.
     */
    public int getNumParameter(int num) {
        String value = numberedParameters.get(num);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public String getStrParameter(int num) {
        return numberedParameters.get(num);
    }

    public String getStrProperty(int num) {
        return "";
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /**
     * Returns 0 but starts nothing; unlike the device library, no decode follows unless
     * dispatchDecode is called.
     */
    public int startDecode() {
        return 0;
    }

    public void stopDecode() {
    }

    public int startHandsFreeDecode(int mode) {
        return 0;
    }

    public byte[] getLastDecImage() {
        return null;
    }

    public void setPreviewDisplay2(Surface surface) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    /**
     * The callback is only stored and never called here, whereas the device library delivers a
     * picture to it.
     */
    public void takePicture(PictureCallback callback) {
        pictureCallback = callback;
    }

    public void startVideoCapture(VideoCallback callback) {
        videoCallback = callback;
    }

    public int FWUpdate(String filePath, boolean updateImd, boolean updateEngine) {
        return 0;
    }

    /**
     * Delivers a decoded barcode of the device to the decode callback.
     */
    public void dispatchDecode(int symbology, byte[] data) {
        if (decodeCallback != null) {
            decodeCallback.onDecodeComplete(symbology, data.length, data, this);
        }
    }
}
