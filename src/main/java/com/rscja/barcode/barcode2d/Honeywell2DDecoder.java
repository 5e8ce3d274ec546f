/*
 * Drives a 2D imager through the hsm Decoder library as one eagerly built instance. open connects
 * the library, starts a single background ScanThread and registers a listener that lets the
 * library poll the scan flag; close stops that thread, disconnects and frees the scan LED.
 * startScan wakes the worker, which runs one blocking waitForDecode bounded by timeoutMs and posts
 * one Message per attempt to a main-looper Handler. The Handler turns that message into a
 * BarcodeEntity for the DecodeCallback. The worker and its callers share the volatile running,
 * scanning and decoding flags and one lock object, while the remaining public methods pass
 * settings and images to or from the library.
 */
package com.rscja.barcode.barcode2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hsm.barcode.DecodeOptions;
import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.DecoderListener;
import com.hsm.barcode.ImageAttributes;
import com.hsm.barcode.ImagerProperties;
import com.hsm.barcode.SymbologyConfig;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.utility.LogUtility;
import com.zebra.adc.decoder.SymbologyConfiguration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Honeywell2DDecoder extends BarcodeDecoder {
    /**
     * Eager singleton built when the class loads. The constructor is private, so getInstance is
     * the only way to reach this object.
     */
    private static Honeywell2DDecoder instance = new Honeywell2DDecoder();
    static String logTag = "Honeywell2DDecoder";

    static {
        // Runs once per class load. When DeviceConfiguration.isLoadLibrary is false, no native
        // library is loaded here, and the Decoder calls then depend on libraries being loaded
        // elsewhere.
        if (DeviceConfiguration.isLoadLibrary) {
            LogUtility.myLogInfo(logTag, "2D library being");
            // From API level 28 one combined library is loaded. Below that, three libraries are
            // loaded in this fixed order.
            if (Build.VERSION.SDK_INT >= 28) { // Android 9
                LogUtility.myLogInfo(logTag, "HSMDecoderBAPI");
                System.loadLibrary("HSMDecoderBAPI");
            } else {
                System.loadLibrary("HsmKil");
                System.loadLibrary("HHPScanInterface");
                System.loadLibrary("HSMDecoderAPI");
            }
        } else {
            LogUtility.myLogInfo(logTag, "不加载so");
        }
    }

    /**
     * The single library handle. Every open, close, scan and settings call in this class goes
     * through it.
     */
    private Decoder decoder = new Decoder();
    /**
     * Set by open and cleared by close. While it is null, startScan returns false and stopScan
     * only logs.
     */
    private ScanThread scanThread = null;

    /**
     * Read on the main thread when each result message is handled, not when the decode starts.
     */
    private DecodeCallback decodeCallback = null;
    /**
     * Registered with the library in open. Both callbacks report the worker's scanning flag, so
     * clearing that flag through stopBarcode or exitThread is visible to a decode that is still in
     * progress.
     */
    private class DecoderListenerImpl implements DecoderListener {

        /**
         * Returns the live scanning flag. When no worker exists it returns true.
         */
        @Override
        public boolean onKeepGoingCallback() {
            // 是否在扫描过程中
            if (scanThread != null) {
                LogUtility.myLogDebug(logTag, "getIsScaning()=" + scanThread.isScanning());
                return scanThread.isScanning();
            }
            return true;
        }

        /**
         * Same rule as onKeepGoingCallback: the scanning flag while a worker exists, otherwise
         * true.
         */
        @Override
        public boolean onMultiReadCallback() {
            // 是否在扫描过程中
            if (scanThread != null) {
                LogUtility.myLogDebug(logTag, "getIsScaning()=" + scanThread.isScanning());
                return scanThread.isScanning();
            }
            return true;
        }
    }

    /**
     * One listener instance is reused across every open.
     */
    private DecoderListenerImpl decoderListener = new DecoderListenerImpl();

    /**
     * Helper used only by setSymbologySettings, which hands it this decoder.
     */
    private SymbologyConfiguration symbologyConfiguration = new SymbologyConfiguration();

    /**
     * Decode timeout in milliseconds, 10 s by default. setTimeOut changes it, and each decodeOnce
     * reads it afresh.
     */
    private int timeoutMs = 10 * 1000;
    /**
     * Reset at the start of each decode attempt. The elapsed time from here becomes the decodeTime
     * sent in msg.arg2.
     */
    private long lastScanStartTime = System.currentTimeMillis();

    private Honeywell2DDecoder() {
    }

    /**
     * Shuts down in a fixed order: stop and wait briefly for the worker, disconnect the library,
     * mark the decoder closed, then free the LED. Because it is synchronized, it cannot interleave
     * with open, startScan or stopScan.
     */
    @Override
    public synchronized void close() {
        LogUtility.myLogInfo(logTag, "close begin");
        if (scanThread != null) {
            // Clears scanning and running and wakes the worker, so a waiting thread leaves its
            // loop instead of decoding.
            scanThread.exitThread();
            // Polls at most 100 times with 10 ms sleeps, about 1 s in all, while a decode attempt
            // is still running. An interrupt is logged and the polling goes on.
            for (int k = 0; k < 100; k++) {
                LogUtility.myLogInfo(logTag, "close   k =" + k);
                try {
                    if (scanThread.decoding) {
                        Thread.sleep(10);
                    } else {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Dropping the reference lets a later open create and start a fresh worker.
            scanThread = null;
        } else {
            LogUtility.myLogInfo(logTag, "close threadScan == null");
        }

        if (decoder != null) {
            try {

                // Runs after the worker has been told to stop, so no new waitForDecode is started
                // on a library that is being disconnected.
                decoder.disconnectDecoderLibrary();
                LogUtility.myLogInfo(logTag, "close() succ");
            } catch (DecoderException e) {
                LogUtility.myLogErr(logTag, e.getMessage());
            }
        } else{
            LogUtility.myLogInfo(logTag, "close decoder == null");
        }
        // Runs even if the disconnect failed, so isOpen is false after every close.
        setOpen(false);
        // The LED obtained in open is released here, but the field keeps its reference, and open
        // reuses it.
        if(scanLed!=null){
            scanLed.free();
        }
        LogUtility.myLogInfo(logTag, "close end");
    }


    /**
     * Returns true at once if already open, and false for a null context. Otherwise it connects
     * the library, starts a worker if none exists, registers the listener and marks the decoder
     * open. Any exception marks it closed and returns false.
     */
    @Override
    public synchronized boolean open(Context context) {

        if (isOpen()) {
            LogUtility.myLogInfo(logTag, "open() 扫描头已经打开!");
            return true;
        }
        if (context == null) {
            return false;
        }
        try {
            LogUtility.myLogInfo(logTag, "open begin");
            // Connecting first means a connection failure leaves no worker thread started.
            decoder.connectDecoderLibrary();

            // The new worker parks on its lock straight away because scanning starts false. It
            // only checks isOpen after a wake, by which time setOpen(true) has run.
            if (scanThread == null) {
                scanThread = new ScanThread(context);
                new Thread(scanThread).start();
            }
            LogUtility.myLogInfo(logTag, "open ok");
            // Lets the library call back into DecoderListenerImpl while waitForDecode runs.
            decoder.setDecoderListeners(decoderListener);
            setOpen(true);

            // The LED is fetched once and kept, then initialised on every successful open.
            if(scanLed==null){
                scanLed = ScanLedManage.getInstance().getScanLed();
            }
            if (scanLed != null) {
                scanLed.init(context);
            }

        } catch (Exception e) {
            // Marks the decoder closed on any exception, including one thrown after the worker has
            // started.
            setOpen(false);
            LogUtility.myLogErr(logTag, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * May be replaced at any time. The callback in place when a result message reaches the main
     * thread is the one that receives it.
     */
    @Override
    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /**
     * Takes seconds, from 1 to 10, and stores milliseconds. For example, setTimeOut(3) gives 3000,
     * while 0 or 11 throws IllegalArgumentException and leaves the old value.
     */
    @Override
    public void setTimeOut(int timeOut) {
        LogUtility.myLogDebug(logTag, "setTimeOut() "
                + " timeOut=" + timeOut);
        if (timeOut < 1 || timeOut > 10) {
            throw new IllegalArgumentException("invalid argument!");
        }
        this.timeoutMs = timeOut * 1000;
    }


    /**
     * Returns false before open, after close, when the decoder is not open, or while a scan is
     * already running. Otherwise it triggers exactly one decode attempt.
     */
    @Override
    public synchronized boolean startScan() {
        if (scanThread != null) {
            LogUtility.myLogDebug(logTag, "startScan()");
            return scanThread.scanBarcode();
        } else {
            LogUtility.myLogDebug(logTag, "threadScan==null");
        }
        return false;
    }

    /**
     * Only clears the scanning flag. A running decode learns of this through the listener
     * callbacks, and its result message is still posted.
     */
    @Override
    public synchronized void stopScan() {
        if (scanThread != null) {
            LogUtility.myLogDebug(logTag, "stopScan()");
            scanThread.stopBarcode();
        } else {
            LogUtility.myLogDebug(logTag, "threadScan==null");
        }
    }

    /**
     * Blinks on each successful decode in the handler. It is initialised in open and freed in
     * close.
     */
    private ScanLed scanLed = null;

    /**
     * The worker owns the scan loop and the main-thread Handler. Its three volatile flags are
     * written by caller threads and read by the worker, the library callbacks and close.
     */
    private class ScanThread implements Runnable {

        /**
         * Cleared only by exitThread, which ends the loop.
         */
        private volatile boolean running = false;
        /**
         * Set by scanBarcode and cleared by stopBarcode, exitThread and the end of decodeOnce. A
         * set flag means a decode attempt is requested or under way.
         */
        private volatile boolean scanning = false;
        /**
         * True for the whole of decodeOnce. close polls it to wait until an attempt has finished.
         */
        private volatile boolean decoding = false;
        private Context context;

        // object for mutual exclusion
        private Object lock = new Object();

        /**
         *  唤醒条件：
         *  startScan()
         *  exitThread()
         */

        public ScanThread(Context context) {
            // Flags are set before the thread is started, so run enters its loop and parks until
            // the first wake.
            this.context = context;
            running = true;
            scanning = false;
            // 在主线程回调扫描结果
            handler = new Handler(this.context.getMainLooper()) {
                // Maps each result code in msg.what to a BarcodeEntity for the callback. With no
                // callback set, the result is only logged. Unknown codes are ignored.
                @Override
                public void handleMessage(Message msg) {
                    // arg2 carries the elapsed milliseconds for every result kind. arg1 is only
                    // set for successes.
                    int decodeTime = msg.arg2;
                    if (msg.what == resultSuccess) {
                        LogUtility.myLogDebug(logTag, "handler decode success");
                        if (decodeCallback != null) {
                            // The byte array is the one the worker got from the library. It is
                            // read here on the main thread after the worker has moved on.
                            byte[] barcode = (byte[]) msg.obj;
                            int barcodeId = msg.arg1;
                            if (LogUtility.isDebug()) {
                                LogUtility.myLogDebug(logTag, "handler barcodeId =" + barcodeId);
                                LogUtility.myLogDebug(logTag, "handler decodeTime =" + decodeTime);
                                LogUtility.myLogDebug(logTag, "handler barcode =" + new String(barcode));
                            }
                            if (scanLed != null) {
                                scanLed.blink();
                            }
                            BarcodeEntity entity = new BarcodeEntity();
                            entity.setBarcodeBytesData(barcode);
                            // Decodes the bytes with the platform default charset, while the raw
                            // bytes are kept alongside.
                            entity.setBarcodeData(new String(barcode, 0, barcode.length));
                            entity.setDecodeTime(decodeTime);
                            // Result code 1 marks success. The other branches use 0, -1 and -3.
                            entity.setResultCode(1);
                            entity.setBarcodeSymbology(barcodeId);
                            decodeCallback.onDecodeComplete(entity);
                        } else {
                            LogUtility.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                        }
                    } else if (msg.what == resultTimeout) {
                        LogUtility.myLogDebug(logTag, "handler decode fail timeOut   decodeTime=" + decodeTime);
                        if (decodeCallback != null) {
                            // A timeout is reported as 0.
                            decodeCallback.onDecodeComplete(new BarcodeEntity(0, decodeTime));
                        } else {
                            LogUtility.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                        }
                    } else if (msg.what == resultCancel) {
                        LogUtility.myLogDebug(logTag, "handler decode cancel   decodeTime=" + decodeTime);
                        if (decodeCallback != null) {
                            // A cancel is reported as -1.
                            decodeCallback.onDecodeComplete(new BarcodeEntity(-1, decodeTime));
                        } else {
                            LogUtility.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                        }
                    } else if (msg.what == resultFail) {
                        LogUtility.myLogDebug(logTag, "handler decode fail decodeTime=" + decodeTime);
                        if (decodeCallback != null) {
                            // The worker sends a failure as -2, but the callback receives -3.
                            decodeCallback.onDecodeComplete(new BarcodeEntity(-3, decodeTime));
                        } else {
                            LogUtility.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                        }
                    }
                }
            };
        }

        /**
         * 取消扫描
         */
        private void stopBarcode() {
            LogUtility.myLogDebug(logTag, "stopBarcode");
            // No notify is needed, because nothing waits for scanning to become false.
            scanning = false;
        }

        /**
         * 线程循环
         */
        @Override
        public void run() {
            // Each pass waits for a wake, then runs at most one decode attempt. A wake from
            // exitThread finds scanning already false, so decodeOnce returns without decoding and
            // the loop ends.
            while (running) {
                synchronized (lock) {
                    try {
                        // Unless a scan is already requested, parks the worker until scanBarcode()
                        // or exitThread() calls notifyAll on the same lock. After waking, the loop
                        // runs one decode attempt and then re-checks running, so exitThread ends
                        // the loop after at most that attempt.
                        if (running && !scanning) {
                            lock.wait(Integer.MAX_VALUE);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtility.myLogInfo(logTag, "waitScanBarcode");
                // A wake while the decoder is closed only logs, and the loop goes back to waiting.
                if (isOpen()) {
                    decodeOnce();
                } else {
                    LogUtility.myLogDebug(logTag, "扫描头未打开!");
                }
            }
        }

        /**
         * Message codes used in msg.what between decodeOnce and the handler.
         */
        private final int resultSuccess = 1;
        private final int resultFail = -2;
        private final int resultTimeout = 0;
        private final int resultCancel = -1;
        /**
         * Bound to the main looper, so every callback runs on the UI thread whichever thread
         * decoded.
         */
        private Handler handler;

        /**
         * 扫描
         */
        private void decodeOnce() {
            // Raised before the scanning check, so close's poll sees any attempt that has started,
            // even one that returns at once.
            decoding = true;
            // scanning may have been cleared between the wake and this point by stopBarcode or
            // exitThread. In that case no decode runs and no message is posted.
            if (!scanning) {
                LogUtility.myLogDebug(logTag, "扫描中!");
                decoding = false;
                return;
            }
            // 未识别的状态按失败上报
            int resultStatusForHandler = resultFail;
            // Stays null unless a success message was sent. A null here triggers the status
            // message below.
            Message msg = null;

            try {
                LogUtility.myLogInfo(logTag, "decoder timeOut=" + timeoutMs);
                lastScanStartTime = System.currentTimeMillis();
                // Blocks for up to timeoutMs. It ends by returning with data or by throwing a
                // DecoderException whose error code selects the status.
                decoder.waitForDecode(timeoutMs);

                byte[] barcode = decoder.getBarcodeByteData();
                int length = decoder.getBarcodeLength();
                byte barcodeId = decoder.getBarcodeCodeID();

                LogUtility.myLogInfo(logTag, "scan resultLeng=" + length);
                // A normal return with zero length or an empty array sends no success message, so
                // the resultFail default is posted below.
                if (length > 0 && barcode != null && barcode.length > 0) {
                    if (handler != null) {
                        // Example: an attempt started at 1000 ms and finished at 2234 ms gives
                        // decodeTime 1234.
                        int decodeTime = (int) (System.currentTimeMillis() - lastScanStartTime);
                        msg = handler.obtainMessage();
                        msg.what = resultSuccess;
                        // The byte ID widens to int with sign extension, so IDs above 0x7F arrive
                        // in arg1 as negative values.
                        msg.arg1 = barcodeId;
                        msg.arg2 = decodeTime;
                        msg.obj = barcode;
                        handler.sendMessage(msg);
                    } else {
                        LogUtility.myLogDebug(logTag, "handler==null");
                    }
                }
            } catch (final DecoderException e) {
                LogUtility.myLogErr(logTag, "霍尼扫描头出现异常 DecoderException " + e.getErrorCode());
                // Error code 5 is reported as a timeout and 11 as a cancel. Code 6 and every other
                // code keep the resultFail default.
                if (e.getErrorCode() == 5) { // 超时
                    resultStatusForHandler = resultTimeout;
                } else if (e.getErrorCode() == 11) { // 取消
                    resultStatusForHandler = resultCancel;
                } else if (e.getErrorCode() == 6) { // 无图像
                    resultStatusForHandler = resultFail;
                    LogUtility.myLogErr(logTag, "出现 RESULT_ERR_NOIMAGE 异常!");
                }
            }
            // This message is built for all outcomes other than a posted success, so each attempt
            // that gets past the scanning check produces exactly one message.
            if (msg == null) {
                if (handler != null) {
                    int decodeTime = (int) (System.currentTimeMillis() - lastScanStartTime);
                    msg = handler.obtainMessage();
                    msg.what = resultStatusForHandler;
                    msg.arg2 = decodeTime;
                    handler.sendMessage(msg);
                }
            }
            // Clearing scanning here lets the next scanBarcode succeed. decoding is cleared last
            // so close waits for this whole block.
            scanning = false;
            decoding = false;
        }

        /**
         * 退出线程，停止线程运行
         */
        private void exitThread() {
            LogUtility.myLogDebug(logTag, "exitThread");
            // scanning is cleared before running, so the worker decodes nothing after it wakes and
            // the listener callbacks start returning false.
            scanning = false;
            running = false;

            // wait and notifyAll need the same monitor, so the notify is done while holding the
            // lock.
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /**
         * 开始扫描
         */
        private boolean scanBarcode() {
            // Refuses when the decoder is closed or a scan is still running. The synchronized
            // startScan keeps two callers from both passing the scanning check.
            LogUtility.myLogDebug(logTag, "scanBarcode");
            if (!isOpen()) {
                LogUtility.myLogDebug(logTag, "扫描头未打开");
                return false;
            }
            if (scanning) {
                LogUtility.myLogDebug(logTag, "还在扫描中!");
                return false;
            }
            // Setting the flag before notifying means the worker either sees scanning and skips
            // its wait, or is already waiting and gets woken, so the request is not lost.
            scanning = true;
            synchronized (lock) {
                lock.notifyAll();
            }
            return true;
        }

        /**
         * 获取扫描状态
         */
        public boolean isScanning() {
            // Read by the listener callbacks, which run on whatever thread the library uses during
            // waitForDecode.
            return scanning;
        }
    }

    /**
     * Package-private access to the eager singleton.
     */
    static Honeywell2DDecoder getInstance() {
        return instance;
    }

    /**
     * Builds a multi-line report of engine properties and revisions. Any exception, including one
     * from a library call or from the substring trimming, is turned into an error string instead
     * of being thrown.
     */
    @Override
    public String getDecoderSVersionInfo() {
        ImagerProperties imageProperties = null;

        String decoderVersion;
        try {
            decoderVersion = decoder.getDecoderRevision();
            String hexDecoder = decoder.getControlLogicRevision();

            // Keeps the text after the first colon and drops the last character. For example,
            // "X:abc;" becomes "abc". A string with no colon only loses its last character, and an
            // empty string throws and ends up in the catch.
            decoderVersion = decoderVersion.substring(decoderVersion.indexOf(":") + 1, decoderVersion.length() - 1);
            hexDecoder = hexDecoder.substring(hexDecoder.indexOf(":") + 1, hexDecoder.length() - 1);

            LogUtility.myLogDebug(logTag, "Get imager props...");
            imageProperties = new ImagerProperties();
            decoder.getImagerProperties(imageProperties);
            Log.d(logTag, "...Return from imager props");

            StringBuilder sbMessage = new StringBuilder();

            sbMessage.append("== Engine Information ==");
            sbMessage.append("\nEngineID: \u0030x" + Integer.toHexString(imageProperties.FirmwareEngineID) + "("
                    + decoder.getEngineID() + ")");
            sbMessage.append("\nS/N: " + decoder.getEngineSerialNumber());
            sbMessage.append("\nPSoC Rev: " + decoder.getPSOCMajorRev() + "." + decoder.getPSOCMinorRev());
            sbMessage.append("\nCols: " + imageProperties.Columns + " Rows: " + imageProperties.Rows);
            sbMessage.append("\nAimerType: " + imageProperties.AimerType + " Optics: " + imageProperties.Optics);
            sbMessage.append("\n\n== Revision Information ==");
            sbMessage.append("\nAPI: " + decoder.getAPIRevision());
            sbMessage.append("\nDecoder: " + decoderVersion);
            sbMessage.append("\nDCL: " + hexDecoder);
            sbMessage.append("\nScan Driver: " + decoder.getScanDriverRevision());
            return sbMessage.toString();
        } catch (Exception e) {
            return "getEngineAndVersionInfo ex:" + e.toString();
        }
    }

    /**
     * Like most of the setters and getters below, it logs and swallows DecoderException, so
     * callers cannot tell that the call failed.
     */
    public void setSymbologyConfig(SymbologyConfig symbologyConfig) {
        LogUtility.myLogDebug(logTag, "setSymbologyConfig");
        try {
            decoder.setSymbologyConfig(symbologyConfig);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setSymbologyConfig()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeWindowMode(int nMode) {
        LogUtility.myLogDebug(logTag, "setDecodeWindowMode()  nMode=" + nMode);
        try {
            decoder.setDecodeWindowMode(nMode);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setDecodeWindowMode()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public void setLightsMode(int nMode) {
        LogUtility.myLogDebug(logTag, "setLightsMode()  Mode=" + nMode);
        try {
            decoder.setLightsMode(nMode);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setLightsMode()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public void setShowDecodeWindow(int nMode) {
        LogUtility.myLogDebug(logTag, "setShowDecodeWindow()  nMode=" + nMode);
        try {
            decoder.setShowDecodeWindow(nMode);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setShowDecodeWindow()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * When debug logging is on, symbolog must not be null, because its fields are read for the log
     * lines. The helper's boolean result is returned as is.
     */
    public boolean setSymbologySettings(SymbologyConfiguration.BarcodeSymbologyID symbologyID, SymbologyConfig symbolog) {
        if(LogUtility.isDebug()) {
            LogUtility.myLogDebug(logTag, "SetSymbologySettings()  symbologyID=" + symbologyID);
            LogUtility.myLogDebug(logTag, "SetSymbologySettings()  symbolog.Flags=" + symbolog.Flags);
            LogUtility.myLogDebug(logTag, "SetSymbologySettings()  symbolog.Mask=" + symbolog.Mask);
            LogUtility.myLogDebug(logTag, "SetSymbologySettings()  symbolog.MaxLength=" + symbolog.MaxLength);
            LogUtility.myLogDebug(logTag, "SetSymbologySettings()  symbolog.MinLength=" + symbolog.MinLength);
        }
        return symbologyConfiguration.SetSymbologySettings(decoder, symbologyID, symbolog);
    }

    public void getSymbologyConfigDefaults(SymbologyConfig symbologyConfig) {
        LogUtility.myLogDebug(logTag, "getSymbologyConfigDefaults");
        try {
            decoder.getSymbologyConfigDefaults(symbologyConfig);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getSymbologyConfigDefaults()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeAttemptLimit(int nLimit) {
        LogUtility.myLogDebug(logTag, "setDecodeAttemptLimit()  limit=" + nLimit);
        try {
            decoder.setDecodeAttemptLimit(nLimit);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setDecodeAttemptLimit()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the library throws. The same holds for getSymbologyMaxRange and
     * getDecodeWindowMode.
     */
    public int getSymbologyMinRange(int nSymId) {
        LogUtility.myLogDebug(logTag, "getSymbologyMinRange()  symID=" + nSymId);
        try {
            return decoder.getSymbologyMinRange(nSymId);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getSymbologyMinRange()  DecoderException=" + e.toString());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Fills the caller's object in place. On failure the method still returns normally.
     */
    public void getSymbologyConfig(SymbologyConfig symbologyConfig) {
        LogUtility.myLogDebug(logTag, "getSymbologyConfig");
        try {
            decoder.getSymbologyConfig(symbologyConfig);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getSymbologyConfig()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeWindow(DecodeWindowing.DecodeWindow window) {
        LogUtility.myLogDebug(logTag, "setDecodeWindow(DecodeWindow window)");
        try {
            decoder.setDecodeWindow(window);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setDecodeWindow()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public int getSymbologyMaxRange(int nSymId) {
        LogUtility.myLogDebug(logTag, "getSymbologyMaxRange()  symID=" + nSymId);
        try {
            return decoder.getSymbologyMaxRange(nSymId);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getSymbologyMaxRange()  DecoderException=" + e.toString());
            e.printStackTrace();
            return -1;
        }
    }

    public void setDecodeOptions(DecodeOptions decodeOption) {
        LogUtility.myLogDebug(logTag, "setDecodeOptions()");
        try {
            decoder.setDecodeOptions(decodeOption);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "setDecodeOptions()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeParameter(int menuTag, int nValue) {
        LogUtility.myLogDebug(logTag, "setDecodeParameter()  menutag=" + menuTag + "  value=" + nValue);
        // Has no catch, so any exception this call raises reaches the caller.
        decoder.setDecodeParameter(menuTag, nValue);
    }

    public void getDecodeWindow(DecodeWindowing.DecodeWindow window) {
        LogUtility.myLogDebug(logTag, "getDecodeWindow(DecodeWindow window)");
        try {
            decoder.getDecodeWindow(window);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getDecodeWindow()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    public int getDecodeWindowMode() {
        LogUtility.myLogDebug(logTag, "getDecodeWindowMode()");
        try {
            return decoder.getDecodeWindowMode();
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getDecodeWindowMode()  DecoderException=" + e.toString());
            e.printStackTrace();
            return -1;
        }
    }

    public void getDecodeOptions(DecodeOptions decodeOption) {
        LogUtility.myLogDebug(logTag, "getDecodeOptions()");
        try {
            decoder.getDecodeOptions(decodeOption);
        } catch (DecoderException e) {
            LogUtility.myLogDebug(logTag, "getDecodeOptions()  DecoderException=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Rejects a null or empty path. It then fetches the last image the library captured and stores
     * it as PNG at filePath plus ".png", returning false on any failure.
     */
    public boolean saveLastImage(String filePath) {
        if(filePath==null || filePath.isEmpty()){
            LogUtility.myLogErr(logTag, "filePath$name is null ");
            return false;
        }
        ImageAttributes imageAttributes = new ImageAttributes();
        byte[] iamgeByteData;
        try {
            iamgeByteData = decoder.getLastImage(imageAttributes);
        } catch (final DecoderException e) {
            LogUtility.myLogErr(logTag, "getLastImage error " + e.getErrorCode() + " - " + e.getMessage());
            return false;
        }
        if (iamgeByteData == null) {
            LogUtility.myLogErr(logTag, "getLastImage image==null ");
            return false;
        }
        // Quality 100 with type png, so "img/last" is written as "img/last.png".
        return storeByteImage(iamgeByteData, 100, filePath, "png");
    }

    /**
     * Appends the extension named by expName to filePath and writes the image bytes in that
     * format. It returns true only after the stream is flushed and closed.
     */
    private boolean storeByteImage(byte[] iamgeByteData, int quality, String filePath, String expName) {
        LogUtility.myLogDebug(logTag, "StoreByteImage filePath$name=" + filePath + "   expName=" + expName);

        File parent = new File(filePath).getParentFile();
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream;
        String FullPathandName;
        // Creates missing parent directories first. The result of mkdirs is not checked, and a
        // failure then shows up as FileNotFoundException.
        if (parent != null && !parent.exists()) {
            LogUtility.myLogDebug(logTag, "创建父目录： " + parent.toString());
            parent.mkdirs();
        }
        try {
            BitmapFactory.Options outopts = new BitmapFactory.Options();
            outopts.inSampleSize = 1;

            // The dimensions come from the library, not from the image bytes. A DecoderException
            // here is caught below and returns false.
            int columns = decoder.getImageWidth();
            int rows = decoder.getImageHeight();

            // "raw" writes the bytes unchanged with no header.
            if (expName.equals("raw")) {
                FullPathandName = filePath + "." + "raw";
                fileOutputStream = new FileOutputStream(FullPathandName);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(iamgeByteData);
                LogUtility.myLogDebug(logTag, "RAW file save success! filePath$name=" + FullPathandName);
            } else if (expName.equals("pgm")) {
                FullPathandName = filePath + "." + "pgm";
                fileOutputStream = new FileOutputStream(FullPathandName);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                // "pgm" writes a binary PGM header: magic P5, a comment line, width and height,
                // and maximum grey value 255. The 8-bit pixel bytes follow.
                bufferedOutputStream.write("P5".getBytes());
                bufferedOutputStream.write("\n".getBytes());
                bufferedOutputStream.write("# last image sent to decoder".getBytes());
                bufferedOutputStream.write("\n".getBytes());
                bufferedOutputStream.write(Integer.toString(columns).getBytes());
                bufferedOutputStream.write(" ".getBytes());
                bufferedOutputStream.write(Integer.toString(rows).getBytes());
                bufferedOutputStream.write("\n".getBytes());
                bufferedOutputStream.write("255".getBytes());
                bufferedOutputStream.write("\n".getBytes());
                bufferedOutputStream.write(iamgeByteData);
                LogUtility.myLogDebug(logTag, "PGM file save success! filePath$name=" + FullPathandName);
            } else if (expName.equals("png")) {
                // "png" reads columns*rows bytes as 8-bit grey, row by row, so the data must be at
                // least that long.
                Bitmap bitMap = Bitmap.createBitmap(columns, rows, Bitmap.Config.RGB_565);
                int[] pixels = new int[columns * rows * 2];
                int index = 0;
                for (int y = 0; y < rows; ++y) {
                    for (int x = 0; x < columns; ++x) {
                        // Copies each grey byte into red, green and blue with full alpha. For
                        // example, byte 0x80 becomes 0xFF808080.
                        pixels[index] = 0xFF << 24 | (0xFF & iamgeByteData[columns * y + x]) << 16 | (0xFF & iamgeByteData[columns * y + x]) << 8 | (0xFF & iamgeByteData[columns * y + x]);
                        index++;
                    }
                }
                // A stride of columns matches the row-by-row packing of the loop.
                bitMap.setPixels(pixels, 0, columns, 0, 0, columns, rows);
                FullPathandName = filePath + "." + "png";
                fileOutputStream = new FileOutputStream(FullPathandName);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                // PNG is lossless, so Android ignores the quality argument here.
                bitMap.compress(Bitmap.CompressFormat.PNG, quality, bufferedOutputStream);
            } else {
                // An unknown type returns before any file is opened.
                LogUtility.myLogDebug(logTag, "!! invalid image save type !!");
                return false;
            }
            // Closing the buffered stream also closes the file stream, and the finally block's
            // second close has no further effect.
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (FileNotFoundException e) {
            LogUtility.myLogDebug(logTag, "Image save was unsuccessful " + "FileNotFoundException =" + e.toString());
            return false;
        } catch (IOException e) {
            LogUtility.myLogDebug(logTag, "Image save was unsuccessful " + "IOException =" + e.toString());
            return false;
        } catch (final DecoderException e) {
            LogUtility.myLogDebug(logTag, "getLastImage error " + e.getErrorCode() + " - " + e.getMessage());
            return false;
        } finally {
            // On a failure path the file stream is still closed. Whatever was written before the
            // error remains on disk.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtility.myLogDebug(logTag, "close IOException =" + e.toString());
                }
            }
        }
        return true;
    }

}
