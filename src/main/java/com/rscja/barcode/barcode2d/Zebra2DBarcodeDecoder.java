/*
 * Adapts a native BarCodeReader to the BarcodeDecoder and IBarcodePhoto interfaces through one
 * shared instance. The static initializer loads native libraries chosen by the reported hardware
 * type and the SDK level. open() picks a reader index, attaches the decode forwarder and, above
 * SDK 29, writes extra parameters. An idle flag is shared between the caller-facing methods and
 * the forwarders: startScan and takePicture clear it, while the decode and picture callbacks,
 * stopScan and stopPreview set it back. Preview, video, picture and timeout changes only go
 * through while it is set. Decode results reach the caller as BarcodeEntity objects carrying a
 * result code and the milliseconds elapsed since scanStartTime.
 */
package com.rscja.barcode.barcode2d;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.deviceapi.interfaces.IBarcodePhoto;
import com.rscja.deviceapi.interfaces.IBarcodePictureCallback;
import com.rscja.deviceapi.interfaces.IBarcodeVideoCallback;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.utility.LogUtility;
import com.zebra.adc.decoder.BarCodeReader;
import com.zebra.adc.decoder.Barcode2DSHardwareInfo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class Zebra2DBarcodeDecoder extends BarcodeDecoder implements IBarcodePhoto {
    private static String LOG_TAG = "Zebra2DDecoder";
    /**
     * Created when the class is initialized; getInstance hands out this same object, so every
     * field below is shared by all callers.
     */
    private static Zebra2DBarcodeDecoder INSTANCE = new Zebra2DBarcodeDecoder();
    private BarCodeReader reader = null;
    /**
     * True while no decode or picture request is pending. Cleared by startScan and takePicture.
     * Set again by the decode and picture callbacks, stopScan, stopPreview and open.
     */
    private AtomicBoolean idle = new AtomicBoolean(true);

    private BarcodeDecoder.DecodeCallback decodeCallback = null;
    private IBarcodePictureCallback pictureCallback = null;
    private IBarcodeVideoCallback videoCallback = null;

    private DecodeResultHandler decodeHandler = new DecodeResultHandler();
    private PictureCallbackForwarder pictureHandler = new PictureCallbackForwarder();
    private VideoFrameForwarder videoHandler = new VideoFrameForwarder();
    /**
     * Overwritten by each startScan. The decode callback subtracts it from the current time to
     * report the decode time in milliseconds.
     */
    private long scanStartTime = System.currentTimeMillis();

    private Context context;

    private ScanLed scanLed = null;

    static {

        // Libraries are loaded only when this flag is set. One pair is chosen by hardware type,
        // then one reader library is chosen by SDK level.
        if (DeviceConfiguration.isLoadLibrary) {
            LogUtility.myLogInfo(LOG_TAG, "IAL  library");
            if ("SE4850".equals(Barcode2DSHardwareInfo.getCurrentHardwareType())) {
                Log.d(LOG_TAG, "2D------------- library  IAL4850 being");
                System.loadLibrary("IAL4850");
                System.loadLibrary("SDL4850");
            } else if ("SE4750".equals(Barcode2DSHardwareInfo.getCurrentHardwareType())) {
                // Only the DP engine suffix selects the DP variants. Other suffixes of this
                // hardware type, and unknown hardware types, load the generic pair.
                if ("DP".equals(Barcode2DSHardwareInfo.getCurrent_zebra_engine_suffix())) {
                    LogUtility.myLogInfo(LOG_TAG, "2D------------- library  4750 dp");
                    System.loadLibrary("SDL4750DP");
                    System.loadLibrary("IAL4750DP");
                } else {
                    LogUtility.myLogInfo(LOG_TAG, "2D------------- library  4750 sr、mr");
                    System.loadLibrary("IAL");
                    System.loadLibrary("SDL");
                }
            } else {
                System.loadLibrary("IAL");
                System.loadLibrary("SDL");
            }


            // The checks run from newest to oldest, so the first match wins. SDK 30 and up loads
            // the Cam2 library; 26 to 29 the 80 library; 24 to 25 the 70 library; 19 to 23 the 44
            // library; 18 the 43 library; anything lower the base library.
            int Build_VERSION_SDK_INT = Build.VERSION.SDK_INT;
            if (Build_VERSION_SDK_INT > 29) {
                LogUtility.myLogInfo(LOG_TAG, "2D------------- library  barcodereaderCam2 being");
                System.loadLibrary("barcodereaderCam2");
                LogUtility.myLogInfo(LOG_TAG, "2D------------- library  barcodereaderCam2 end");
            } else if (Build_VERSION_SDK_INT >= 28) {
                LogUtility.myLogInfo(LOG_TAG, "2D------------- library  barcodereader80 being");
                System.loadLibrary("barcodereader80");
                LogUtility.myLogInfo(LOG_TAG, "2D------------- library  barcodereader80 end");

            } else if (Build_VERSION_SDK_INT >= 26) {
                System.loadLibrary("barcodereader80");
            } else if (Build_VERSION_SDK_INT >= 24) {
                System.loadLibrary("barcodereader70");
            } else if (Build_VERSION_SDK_INT >= 19) {
                System.loadLibrary("barcodereader44");
            } else if (Build_VERSION_SDK_INT >= 18) {
                System.loadLibrary("barcodereader43");
            } else {
                System.loadLibrary("barcodereader");
            }
        } else {
            LogUtility.myLogInfo(LOG_TAG, "不加载so");
        }


    }

    private Zebra2DBarcodeDecoder() {
    }

    /**
     * Scanner Decode Callback forwarding class
     *
     */
    class DecodeResultHandler implements BarCodeReader.DecodeCallback {

        /**
         * A positive length is the byte count of decoded data; 0 is a timeout; -1 is a cancel; -3
         * is ignored; any other negative is a failure. Idle is restored before any check, so even
         * an ignored result or a missing callback frees the scanner for the next startScan.
         */
        @Override
        public void onDecodeComplete(int symbology, int length, byte[] data,
                                     BarCodeReader reader) {
            LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete()");
            idle.set(true);
            if (length == -3) {
                LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete() DECODE_STATUS_MULTI_DEC_COUNT ");
                return;
            }

            if (decodeCallback != null) {
                // Measured from the most recent startScan and cast to int. For example, a start at
                // 1000 ms and a callback at 1350 ms gives 350.
                int decodeTime= (int) (System.currentTimeMillis() - scanStartTime);
                if (length > 0) {
                    // Keeps only the first length bytes, so the entity gets an array of exactly
                    // that size. A length of 5 yields a 5-byte array.
                    byte[] barcodeBytes = Arrays.copyOf(data, length);
                    if (LogUtility.isDebug()) {
                        LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete success decodeTime=" + decodeTime + " symbology=" + symbology);
                        LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete success barcodeData=" + new String(barcodeBytes));
                    }
                    if (scanLed != null)
                        scanLed.blink();
                    BarcodeEntity barcodeEntity = new BarcodeEntity();
                    barcodeEntity.setBarcodeBytesData(barcodeBytes);
                    // Decoded with the platform default charset; the raw bytes are kept alongside
                    // for callers that need another encoding.
                    barcodeEntity.setBarcodeData(new String(barcodeBytes, 0, barcodeBytes.length));
                    barcodeEntity.setDecodeTime(decodeTime);
                    // Result code 1 marks success. The other branches pass 0 for timeout, -1 for
                    // cancel and -2 for failure, each with the same decode time.
                    barcodeEntity.setResultCode(1);
                    barcodeEntity.setBarcodeSymbology(symbology);
                    decodeCallback.onDecodeComplete(barcodeEntity);
                } else if (length == 0) {
                    LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete timeout decodeTime=" + decodeTime + " symbology=" + symbology);
                    BarcodeEntity barcodeEntity = new BarcodeEntity(0, decodeTime);
                    decodeCallback.onDecodeComplete(barcodeEntity);
                } else if (length == -1) {
                    LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete cancel decodeTime=" + decodeTime + " symbology=" + symbology);
                    BarcodeEntity barcodeEntity = new BarcodeEntity(-1, decodeTime);
                    decodeCallback.onDecodeComplete(barcodeEntity);
                } else {
                    LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete faile decodeTime=" + decodeTime + " symbology=" + symbology);
                    BarcodeEntity barcodeEntity = new BarcodeEntity(-2, decodeTime);
                    decodeCallback.onDecodeComplete(barcodeEntity);
                }
            } else {
                LogUtility.myLogDebug(LOG_TAG, "onDecodeComplete == null");
            }

        }

        @Override
        public void onEvent(int event, int info, byte[] data, BarCodeReader reader) {

        }

    }


    /**
     * Picture Callback forwarding class
     *
     */
    class PictureCallbackForwarder implements BarCodeReader.PictureCallback {

        @Override
        public void onPictureTaken(int length, int resultStatus, int bitsPerPixel, byte[] data, BarCodeReader reader) {

            LogUtility.myLogDebug(LOG_TAG, "onPictureTaken()  format =" + length);
            // Ends the busy state that takePicture set, whether or not a picture callback is
            // registered.
            idle.set(true);
            if (pictureCallback != null) {
                pictureCallback.onPictureTaken(length, resultStatus, bitsPerPixel, data);
            }
        }
    }

    class VideoFrameForwarder implements BarCodeReader.VideoCallback {

        @Override
        public void onVideoFrame(int format, int width, int height, byte[] data, BarCodeReader reader) {

            LogUtility.myLogDebug(LOG_TAG, "onVideoFrame()  format =" + format);
            // Frames do not touch idle, so an ongoing video capture leaves the scanner available
            // for other idle-gated calls.
            if (videoCallback != null) {
                videoCallback.onVideoFrame(format, width, height, data);
            }
        }
    }


    /**
     * Release resources allocated by the scanner.
     */
    @Override
    public synchronized void close() {
        // After release, the open flag is cleared so a later open() performs a full
        // reinitialization. The LED is freed but the scanLed reference is kept for reuse. A second
        // call while already closed only logs.
        LogUtility.myLogInfo(LOG_TAG, "close()");
        if (reader != null) {
            LogUtility.myLogInfo(LOG_TAG, "close() being");
            reader.release();
            reader = null;
            idle.set(false);
            setOpen(false);
            if (scanLed != null) {
                scanLed.free();
            }
            LogUtility.myLogInfo(LOG_TAG, "close() succ");
        } else {
            LogUtility.myLogInfo(LOG_TAG, "close bcr == null");
        }

    }

    /**
     * Writes 1 to parameter 905 when it reads 0, then fetches the image. A non-null callback is
     * invoked exactly once: with the data when it is non-empty, otherwise with null (closed
     * reader, null data or empty data).
     */
    @Override
    public void getLastDecImage(BarcodeDecoder.IBarcodeImageCallback callback) {
        if (reader != null) {
            if (0 == getNumParameter(905)) {
                setParameter(905, 1);
            }
            byte[] data = reader.getLastDecImage();
            if (data != null) {
                LogUtility.myLogDebug(LOG_TAG, "getLastDecImage()  data.lenng =" + data.length);
                if (data.length > 0) {
                    if (callback != null) {
                        callback.onBarcodeImage(data);
                        return;
                    }
                }
            } else {
                LogUtility.myLogDebug(LOG_TAG, "getLastDecImage()  data = null");
            }
        }

        if (callback != null) {
            callback.onBarcodeImage(null);
        }

    }

    /**
     * Open/initialize the scanner. Execution of this function is necessary
     * before calling other functions. Returns true if the scanner is open
     * afterwards, including when it was already open.
     */
    @Override
    public synchronized boolean open(Context context) {
        // An already open scanner returns true at once, without storing the new context.
        if (isOpen()) {
            LogUtility.myLogInfo(LOG_TAG, "open() 扫描头已经打开!");
            return true;
        }
        LogUtility.myLogInfo(LOG_TAG, "open()");
        if (context == null) {
            return false;
        }
        this.context = context;
        int Build_VERSION_SDK_INT = Build.VERSION.SDK_INT;
        int mScannerId = -1;
        try {
            // Above SDK 22 the index depends on the camera count. Three or more cameras open index
            // 2, two open index 1, one opens index 0. Zero cameras leave reader null, so open()
            // fails below.
            if (Build_VERSION_SDK_INT > 22) {
                int nCam = Camera.getNumberOfCameras();
                LogUtility.myLogInfo(LOG_TAG, "[open] all bcr Number1=" + nCam);
                if (nCam > 2)
                    reader = BarCodeReader.open(2, context);
                else if (nCam > 1)
                    reader = BarCodeReader.open(1, context);
                else if (nCam == 1)
                    reader = BarCodeReader.open(0, context);
            } else if (Build_VERSION_SDK_INT >= 21) {
                // findScannerId may return -1 when no reader matches; that value is passed to open
                // unchanged.
                mScannerId = findScannerId(context);
                LogUtility.myLogInfo(LOG_TAG, "mScannerId=" + mScannerId);
                reader = BarCodeReader.open(mScannerId, context);
            } else if (Build_VERSION_SDK_INT >= 18) {
                reader = BarCodeReader.open(context);
            } else {
                reader = BarCodeReader.open();
            }
        } catch (Exception e) {
            LogUtility.myLogErr(LOG_TAG, "open() Exception=" + e.toString());
            return false;
        }
        if (reader == null) {
            LogUtility.myLogInfo(LOG_TAG, "open() fail   bcr == null");
            return false;
        }
        // Attached before any scan can start, so the first decode result already goes through
        // DecodeResultHandler.
        reader.setDecodeCallback(decodeHandler);
        // Above SDK 29 the picture size is set per hardware type; unrecognized types keep the
        // reader's own size. The numeric parameters after it are written directly on the reader,
        // so their return codes are not checked.
        if (Build_VERSION_SDK_INT > 29) {
            LogUtility.myLogInfo(LOG_TAG, "11 设置特殊参数");
            BarCodeReader.Parameters parameters = reader.getParameters();
            if ("SE4710".equals(Barcode2DSHardwareInfo.getCurrentHardwareType()) ||
                    "SE4850".equals(Barcode2DSHardwareInfo.getCurrentHardwareType())
            ) {
                parameters.setPictureSize(1360, 800);
            } else if ("SE4750".equals(Barcode2DSHardwareInfo.getCurrentHardwareType())) {
                parameters.setPictureSize(1360, 960);
            }
            reader.setParameters(parameters);

            reader.setParameter(8600, 37);
            reader.setParameter(8601, 1760);
            reader.setParameter(1895, 1);
            reader.setParameter(1896, 20);
            reader.setParameter(1894, 1);

            reader.setParameter(765, 0);

        }
        LogUtility.myLogInfo(LOG_TAG, "open() succ");
        // The LED is looked up once and reused across later close/open cycles; init runs on every
        // successful open.
        if (scanLed == null)
            scanLed = ScanLedManage.getInstance().getScanLed();
        if (scanLed != null) {
            scanLed.init(context);
        }
        // A fresh open starts idle, so the first startScan or takePicture is accepted.
        idle.set(true);
        setOpen(true);
        return true;
    }

    @Override
    public void setDecodeCallback(BarcodeDecoder.DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Override
    public synchronized boolean setParameter(int num, int value) {
        boolean result = false;
        LogUtility.myLogDebug(LOG_TAG, "setParameter  paramNum=" + num + "  paramVal=" + value);
        if (reader != null) {
            if (reader.setParameter(num, value) == 0) {
                result = true;
                LogUtility.myLogDebug(LOG_TAG, "setParameter()  success");
            } else {
                LogUtility.myLogDebug(LOG_TAG, "setParameter()  fail");
            }
        }
        return result;
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        // The surface is applied only when the scanner is open and idle; otherwise the call is
        // dropped with a log entry.
        if (reader != null) {
            if (idle.get()) {
                reader.setPreviewDisplay2(surface);
            } else {
                LogUtility.myLogDebug(LOG_TAG, "setPreviewDisplay()  isIdle.get()==false");
            }
        } else {
            LogUtility.myLogDebug(LOG_TAG, "setPreviewDisplay()  bcr ==null");
        }
    }

    @Override
    public void setTimeOut(int timeoutSec) {
        LogUtility.myLogDebug(LOG_TAG, "setTimeOut() timeOut= " + timeoutSec);
        // The range is checked even when the scanner is closed, so 0 or 11 always throws.
        if (timeoutSec < 1 || timeoutSec > 10) {
            throw new IllegalArgumentException("invalid argument!");
        }

        if (reader != null) {
            if (idle.get()) {
                // The seconds are scaled by ten before being written, so 3 becomes 30. The write
                // is skipped silently while busy or closed.
                reader.setParameter(136, timeoutSec * 10);
            }
        }
    }

    @Override
    public void startPreview() {


        // Starts the preview only when open and idle; a busy or closed scanner just logs.
        if (reader != null) {
            if (idle.get()) {
                reader.startPreview();
            } else {
                LogUtility.myLogDebug(LOG_TAG, "takePicture()  isIdle.get()==false");
            }
        } else {
            LogUtility.myLogDebug(LOG_TAG, "stopPreview()  bcr ==null");
        }

    }

    /**
     * Start decoding process. Returns true if decoding was started.
     */
    @Override
    public synchronized boolean startScan() {
        LogUtility.myLogInfo(LOG_TAG, "startScan()");
        if (reader != null) {
            // Idle is cleared before startDecode, so an overlapping startScan or takePicture sees
            // the scanner busy. It is restored when startDecode returns non-zero, because no
            // decode callback is awaited then.
            if (idle.get()) {

                idle.set(false);
                LogUtility.myLogDebug(LOG_TAG, "moto scan()");
                scanStartTime = System.currentTimeMillis();
                int result = reader.startDecode();
                LogUtility.myLogInfo(LOG_TAG, "startScan()  reuslt=" + result);
                if (result == 0) {
                    return true;
                } else {
                    LogUtility.myLogDebug(LOG_TAG, "moto scan() fail");
                    idle.set(true);
                    return false;
                }
            } else {
                LogUtility.myLogInfo(LOG_TAG, "startScan()  isIdle.get()=" + idle.get());
            }
        } else {
            LogUtility.myLogInfo(LOG_TAG, "startScan()  bcr==null");
        }

        // Reached when the scanner is closed or a previous request is still pending.
        return false;
    }

    @Override
    public void startVideo(IBarcodeVideoCallback callback) {

        // The callback is stored before capture starts, so the first frame already finds it. While
        // busy, both the old callback and the capture state stay unchanged.
        if (reader != null) {
            if (idle.get()) {
                this.videoCallback = callback;
                reader.startVideoCapture(videoHandler);
            } else {
                LogUtility.myLogDebug(LOG_TAG, "startVideo()  isIdle.get()==false");
            }
        } else {
            LogUtility.myLogDebug(LOG_TAG, "startVideo()  bcr ==null");
        }

    }

    @Override
    public void stopPreview() {
        // The reader's preview is stopped only when idle. Idle is forced to true afterwards in
        // every case, even when closed or busy.
        if (reader != null) {
            if (idle.get()) {
                reader.stopPreview();
            } else {
                LogUtility.myLogDebug(LOG_TAG, "takePicture()  isIdle.get()==false");
            }
        } else {
            LogUtility.myLogDebug(LOG_TAG, "stopPreview()  bcr ==null");
        }

        idle.set(true);
    }

    @Override
    public synchronized void stopScan() {
        LogUtility.myLogInfo(LOG_TAG, "stopScan()");
        if (reader != null) {
            LogUtility.myLogDebug(LOG_TAG, "bcr.stopDecode()");
            // Idle is restored right after stopDecode returns, without waiting for a decode
            // callback.
            reader.stopDecode();
            idle.set(true);
        } else {
            LogUtility.myLogInfo(LOG_TAG, "stopScan()  bcr==null");
        }

    }

    @Override
    public void takePicture(IBarcodePictureCallback callback) {

        if (reader != null) {
            if (idle.get()) {

                // Idle stays cleared until onPictureTaken, stopScan, stopPreview or open sets it
                // again. Until then, further scans, pictures and preview changes are refused.
                idle.set(false);
                this.pictureCallback = callback;
                reader.takePicture(pictureHandler);
            } else {
                LogUtility.myLogDebug(LOG_TAG, "takePicture()  isIdle.get()==false");
            }
        } else {
            LogUtility.myLogDebug(LOG_TAG, "takePicture()  bcr ==null");
        }

    }

    static Zebra2DBarcodeDecoder getInstance() {
        return INSTANCE;
    }


    /**
     * Passes mode 7 to the reader and reports true only for a 0 return. Idle is not changed, so
     * the hands-free mode runs outside the idle bookkeeping.
     */
    public boolean startHandsFree2() {
        LogUtility.myLogDebug(LOG_TAG, "startHandsFree()");
        if (reader != null) {
            int ret_value = reader.startHandsFreeDecode(7);

            LogUtility.myLogDebug(LOG_TAG, "startHandsFree ret= " + ret_value);
            if (ret_value == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean stopHandsFree2() {
        LogUtility.myLogDebug(LOG_TAG, "stopHandsFree()");
        if (reader == null) {
            return false;
        }
        // Stops hands-free by writing 0 to parameter 138; true only when the reader reports 0.
        int iRet = reader.setParameter(138, 0);
        LogUtility.myLogDebug(LOG_TAG, "stopHandsFree ret= " + iRet);
        return iRet == 0;
    }

    /**
     * Same rules as setParameter, but for string values, and without synchronization.
     */
    public boolean setStringParameter(int num, String sValue) {
        boolean result = false;
        LogUtility.myLogDebug(LOG_TAG, "setParameter  paramNum=" + num + "  paramVal=" + sValue);
        if (reader != null) {
            if (reader.setParameter(num, sValue) == 0) {
                result = true;
                LogUtility.myLogDebug(LOG_TAG, "setParameter()  success");
            } else {
                LogUtility.myLogDebug(LOG_TAG, "setParameter()  fail");
            }
        }
        return result;
    }

    public String getStringParameter(int num) {
        LogUtility.myLogDebug(LOG_TAG, "getNumParameter  paramNum=" + num);
        if (reader != null) {
            String value = reader.getStrParameter(num);
            LogUtility.myLogDebug(LOG_TAG, "getNumParameter  value=" + value);
            return value;
        }
        // A closed reader yields the string "-1", matching the -1 that getNumParameter returns in
        // the same case.
        return "-1";
    }

    /**
     * Must only be called after a successful open(); it reads the property straight from the
     * reader.
     */
    public String getStringProperty(int num) {
        LogUtility.myLogDebug(LOG_TAG, "getStrProperty() propNum=" + num);
        return reader.getStrProperty(num);
    }

    public int getNumParameter(int num) {
        LogUtility.myLogDebug(LOG_TAG, "getNumParameter  paramNum=" + num);
        if (reader != null) {
            int value = reader.getNumParameter(num);
            LogUtility.myLogDebug(LOG_TAG, "getNumParameter  value=" + value);
            return value;
        }
        // -1 is returned when no reader is open.
        return -1;
    }

    /**
     * Must only be called after a successful open(); the reader's return code is passed back
     * unchanged.
     */
    public int firmwareUpdate(String filePath, boolean updateImd, boolean updateEngine) {
        return reader.FWUpdate(filePath, updateImd, updateEngine);
    }

    // Probes the readers from the highest index down and returns the first one whose
    // preview sizes match a known parameter set, or -1 if none matches.
    private int findScannerId(Context context) {
        int scannerID = -1;
        int numOfScanner = 0;
        int i = 0;

        // If counting readers throws, the count is treated as zero, the loop is skipped and -1 is
        // returned.
        try {
            numOfScanner = BarCodeReader.getNumberOfReaders();
        } catch (Exception e) {
            e.printStackTrace();
            numOfScanner = 0;
        }
        LogUtility.myLogDebug(LOG_TAG, "all bcr Number=" + numOfScanner);
        BarCodeReader mBarCodeReader = null;
        BarCodeReader.Parameters defaultParameters = null;
        // Each reader that opens is released before the next index is tried, so only the index
        // finally returned is opened again by open(). Indexes that fail to open are skipped.
        for (i = numOfScanner - 1; i > -1; i--) {
            mBarCodeReader = null;
            try {
                mBarCodeReader = BarCodeReader.open(i, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mBarCodeReader == null) {
                continue;
            }

            BarCodeReader.Parameters parameters = null;
            boolean isSupport = true;

            // The first reference list is parsed only while the reference is still null, that is,
            // for the first reader that opens.
            if (defaultParameters == null) {
                defaultParameters = mBarCodeReader.getParametersFromString("picture-size-values=752x480,720x480,640x480,352x288,320x240,176x144,160x120;preferred-preview-size-for-video=752x480;preview-size=752x480;preview-size-values=752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;raw-size=752x480;supported-live-snapshot-sizes=752x480,720x480,640x480,352x288,320x240,176x144,160x120;video-size=752x480;video-size-values=752x480,720x480,640x480,480x360,352x288,320x240,176x144,160x120");
            }

            parameters = mBarCodeReader.getParameters();

            // Compares the preview size lists as exact strings. The same sizes in a different
            // order count as a mismatch.
            isSupport = defaultParameters.get("preview-size-values").equals(parameters.get("preview-size-values"));
            if (!isSupport) {
                // On a mismatch the reference is replaced by a second list and compared again. The
                // replacement persists, so later readers are compared only against this second
                // list.
                defaultParameters = mBarCodeReader.getParametersFromString("preview-size-values=1360x960,1360x800,1280x960,1280x720,864x480,800x480,768x432,752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;preferred-preview-size-for-video=1360x960");
                isSupport = defaultParameters.get("preview-size-values").equals(parameters.get("preview-size-values"));
            }

            mBarCodeReader.release();

            // The highest index that matches wins. For example, with three readers where only
            // index 1 matches, indexes 2 and 1 are probed and 1 is returned.
            if (isSupport) {
                scannerID = i;
                break;
            }
        }

        LogUtility.myLogDebug(LOG_TAG, "scannerid=" + scannerID);
        return scannerID;
    }
}
