/*
 * Stand-in for the Image Algorithm Lab decoder library (com.imagealgorithmlab.barcode), no device
 * behind it. Only the members this project uses.
 */
package com.imagealgorithmlab.barcode.camera;

import android.content.Context;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SaveMode;
import com.imagealgorithmlab.barcode.SymbologyData;

import java.util.ArrayList;

public class DecoderLibrary {

    public enum CameraType {
        Camera0,
        Camera1,
        Camera2
    }

    public enum ScanHead {
        IMAGE_LAB_100
    }

    public interface DecoderLibraryCallBack {
        void receivedDecodedData(ArrayList<SymbologyData> results);
    }

    public interface DecodeLibraryScanTimeoutCallBack {
        void scanTimeoutCallBack();
    }

    private static DecoderLibrary shared;

    private DecoderLibraryCallBack callback;
    private DecodeLibraryScanTimeoutCallBack timeoutCallback;

    public static synchronized DecoderLibrary sharedObject(Context context) {
        if (shared == null) {
            shared = new DecoderLibrary();
        }
        return shared;
    }

    public void closeSharedObject() {
        callback = null;
        timeoutCallback = null;
    }

    public void setCallback(DecoderLibraryCallBack callback) {
        this.callback = callback;
    }

    public void setScanTimeoutCallback(DecodeLibraryScanTimeoutCallBack callback) {
        this.timeoutCallback = callback;
    }

    /**
     * Registration of a licence; the stand-in accepts it.
     */
    public void init(String licensePath, String workPath, DecodeEngine.RegisterCallback callback) {
        callback.registerStatus(true);
    }

    public void setScanTimeout(int timeout) {
    }

    public void setCameraType(CameraType cameraType) {
    }

    public void setScanner(ScanHead scanHead) {
    }

    public void setSaveMode(SaveMode saveMode) {
    }

    public void setIsTurnOnVibrator(boolean on) {
    }

    public void isNeedAimer(boolean need) {
    }

    public void isNeedTorch(boolean need) {
    }

    public void setTorch(boolean on) {
    }

    public void startCameraPreview() {
    }

    public void stopCameraPreview() {
    }

    public void closeCamera() {
    }

    public void startDecoding() {
    }

    public void stopDecoding() {
    }

    /**
     * Delivers the symbols of a scan of the device to the result callback.
     */
    public void dispatchDecodedData(ArrayList<SymbologyData> results) {
        if (callback != null) {
            callback.receivedDecodedData(results);
        }
    }

    /**
     * Delivers the end of a scan without a result to the timeout callback.
     */
    public void dispatchScanTimeout() {
        if (timeoutCallback != null) {
            timeoutCallback.scanTimeoutCallBack();
        }
    }
}
