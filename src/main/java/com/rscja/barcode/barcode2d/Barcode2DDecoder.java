/*
 * Runs a camera-based 2D barcode decoder library behind the BarcodeDecoder interface as one
 * instance for the whole process. open() gets the shared DecoderLibrary, registers the result and
 * timeout callbacks, configures the camera, aimer, torch and save mode, then starts the preview
 * and sets up the scan LED. startScan() and stopScan() then switch decoding on and off, and
 * close() stops decoding, closes the camera and releases the library and the LED. The isIdle flag
 * is shared by the synchronized scan methods and the library callbacks, so a new decode can only
 * start after the previous one has ended. Each outcome reaches the registered DecodeCallback as a
 * BarcodeEntity whose time is measured from decodeStartTime.
 */
package com.rscja.barcode.barcode2d;

import android.content.Context;
import android.hardware.Camera;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SaveMode;
import com.imagealgorithmlab.barcode.SymbologyData;
import com.imagealgorithmlab.barcode.SymbologySettingItem;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.utility.LogUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 2d解码器类 用于创建2d设备的解码器对象，每台机器都只对应一个实例
 */
public class Barcode2DDecoder extends BarcodeDecoder
{
    String tag = "CoAsia2DDecoder";
    Context context;
    BarcodeDecoder.DecodeCallback decodeCallback;
    /**
     * Set by startScan() and read by both callbacks to compute decodeTime in milliseconds; the
     * constructor also sets it, so a callback that arrives before any scan measures from
     * construction.
     */
    private long decodeStartTime;
    /**
     * Null until the first successful open(); close() does not clear it, so a later open() reuses
     * the same library object.
     */
    private DecoderLibrary decodeLibrary;
    private ScanLed scanLed;
    /**
     * True when no decode is running; it is an AtomicBoolean because the callback classes change
     * it without holding this object's lock.
     */
    private AtomicBoolean isIdle = new AtomicBoolean(true);

    /**
     * Created eagerly when the class loads, and the constructor is private, so getSharedInstance()
     * always hands out this one object.
     */
    private static Barcode2DDecoder sInstance = new Barcode2DDecoder();

    private Barcode2DDecoder()
    {
        decodeStartTime = System.currentTimeMillis();
        scanLed = null;
    }

    /**
     * 获取2D解码对象
     *
     * @return 单例对象
     */
    static Barcode2DDecoder getSharedInstance()
    {
        return sInstance;
    }

    // 释放解码资源。如果打开了扫描头的话，就会自动关闭掉。
    @Override
    public synchronized void close()
    {
        LogUtility.myLogInfo(tag, "close()!");
        // Decoding is stopped before the camera is closed, and the shared object is released last,
        // after nothing is still using it.
        if (decodeLibrary != null)
        {
            stopScanning2(decodeLibrary);
            closeCamera2(decodeLibrary);
            LogUtility.myLogInfo(tag, "mDecodeLibrary.closeSharedObject()");
            decodeLibrary.closeSharedObject();
        }
        else
        {
            LogUtility.myLogInfo(tag, "mDecodeLibrary == null!");
        }

        if (scanLed != null)
        {
            scanLed.free();
        }

        // Marks the decoder idle so that startScan() can succeed after a later open(), even if a
        // decode was still running when close() was called.
        isIdle.set(true);
        setOpen(false);
    }

    @Override
    public void setTimeOut(int timeOut)
    {
        LogUtility.myLogDebug(tag, "setTimeOut(timeOut=" + timeOut + ")");
        // Before the first open() there is no library, so the timeout is only logged and is not
        // stored for later use.
        if (decodeLibrary != null)
        {
            decodeLibrary.setScanTimeout(timeOut);
        }
        else
        {
            LogUtility.myLogDebug(tag, "mDecodeLibrary == null!");
        }
    }

    // 打开扫描头，如果已经打开则直接返回
    @Override
    public synchronized boolean open(Context mContext)
    {
        // A second open() does nothing and still reports success. This method returns false only
        // when the decoder library cannot be obtained.
        if (isOpen())
        {
            LogUtility.myLogInfo(tag, "open() 扫描头已经打开!");
            return true;
        }
        LogUtility.myLogInfo(tag, "open()!");

        context = mContext;
        // The library is fetched only once; if that fails, open() returns false and the decoder
        // stays closed.
        if (decodeLibrary == null)
        {
            try
            {
                LogUtility.myLogInfo(tag, "DecoderLibrary.sharedObject()");
                decodeLibrary = DecoderLibrary.sharedObject(mContext);
            }
            catch (Exception e)
            {
                LogUtility.myLogErr(tag, "getDecoderLibrary ex=" + e.toString());
                return false;
            }
        }
        // New callback instances are registered on every open(), and the library is configured
        // before the camera preview starts.
        decodeLibrary.setCallback(new DecodedDataCallback());
        decodeLibrary.setScanTimeoutCallback(new ScanTimeoutCallback());
        initConfig2(decodeLibrary);
        LogUtility.myLogInfo(tag, "startCameraPreview()");
        decodeLibrary.startCameraPreview();

        // The LED is looked up only once, but init() runs on every open() because close() frees
        // it.
        if (scanLed == null)
        {
            scanLed = ScanLedManage.getInstance().getScanLed();
        }
        if (scanLed != null)
        {
            scanLed.init(mContext);
        }

        setOpen(true);
        return true;
    }

    // 2D解码对象赋值接口
    @Override
    public void setDecodeCallback(BarcodeDecoder.DecodeCallback callback)
    {
        decodeCallback = callback;
    }

    // 开始扫码
    @Override
    public synchronized boolean startScan()
    {
        LogUtility.myLogDebug(tag, "startScan()");
        if (decodeLibrary != null)
        {
            // A second startScan() during a decode returns false and does not restart it. For
            // example, the first call returns true, the next returns false, and calls succeed
            // again after a result, a timeout or stopScan().
            if (isIdle.get() == true)
            {
                isIdle.set(false);
                decodeStartTime = System.currentTimeMillis();
                LogUtility.myLogDebug(tag, "mDecodeLibrary.startDecoding()");
                decodeLibrary.startDecoding();
                return true;
            }
            else
            {
                LogUtility.myLogDebug(tag, "isIdle.get()=" + isIdle.get());
            }
        }
        else
        {
            LogUtility.myLogDebug(tag, "mDecodeLibrary == null!");
        }
        return false;
    }

    // 停止扫码
    @Override
    public synchronized void stopScan()
    {
        LogUtility.myLogDebug(tag, "stopScan()");
        if (decodeLibrary != null)
        {
            stopScanning2(decodeLibrary);
        }
        else
        {
            LogUtility.myLogDebug(tag, "mDecodeLibrary == null!");
        }
        // The decoder is marked idle even when no library exists, so that state never stays busy.
        isIdle.set(true);
    }

    /**
     * 2D 设备解码接口数据回调
     */
    class DecodedDataCallback implements DecoderLibrary.DecoderLibraryCallBack
    {
        @Override
        public void receivedDecodedData(ArrayList<SymbologyData> results)
        {
            LogUtility.myLogDebug(tag, "receivedDecodedData()");
            // The flag is cleared before the client is called, so startScan() called from inside
            // onDecodeComplete can start the next decode.
            isIdle.set(true);
            if (decodeCallback != null)
            {
                // This is the elapsed time since startScan() in milliseconds, cast to int, and it
                // is shared by every result in this batch.
                int decodeTime = (int) (System.currentTimeMillis() - decodeStartTime);
                LogUtility.myLogDebug(tag, "decodeTime =" + decodeTime);
                // Each decoded symbol in the list becomes its own BarcodeEntity and its own
                // callback call, and the LED blinks once for each.
                if (results != null && results.size() > 0)
                {
                    for (int i = 0; i < results.size(); i++)
                    {
                        SymbologyData symbologyData = results.get(i);
                        if (LogUtility.isDebug())
                        {
                            LogUtility.myLogDebug(tag, "decode success symbologyData.getDecodeTime()=" + symbologyData.getDecodeTime());
                            LogUtility.myLogDebug(tag, "decode success symbologyData.getByteCount()=" + symbologyData.getByteCount());
                            LogUtility.myLogDebug(tag, "decode success symbologyData.getCode()=" + symbologyData.getCode());
                            LogUtility.myLogDebug(tag, "decode success symbologyData.getName()=" + symbologyData.getName());
                            LogUtility.myLogDebug(tag, "decode success symbologyData.getData()=" + symbologyData.getData());
                        }
                        if (scanLed != null)
                        {
                            scanLed.blink();
                        }

                        // The copy is cut to getByteCount(), because the returned byte array may
                        // be longer than the decoded data.
                        byte[] codeBytesData = Arrays.copyOf(symbologyData.getBytes(), symbologyData.getByteCount());

                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setBarcodeBytesData(codeBytesData);
                        // The bytes are turned into text with the platform default charset; the
                        // raw bytes are also kept on the entity.
                        barcodeEntity.setBarcodeData(new String(codeBytesData, 0, codeBytesData.length));
                        barcodeEntity.setDecodeTime(decodeTime);
                        // In this class, result code 1 marks a decoded barcode, -2 an empty or
                        // null result list, and 0 a timeout.
                        barcodeEntity.setResultCode(1);
                        barcodeEntity.setBarcodeSymbology(symbologyData.getCode());
                        decodeCallback.onDecodeComplete(barcodeEntity);
                    }
                }
                else
                {
                    LogUtility.myLogDebug(tag, "decode fail " + " symbologyData==null ");
                    // A null or empty list counts as a failed decode and still produces exactly
                    // one callback, so the client always gets an answer.
                    BarcodeEntity barcodeEntity = new BarcodeEntity(-2, decodeTime);
                    decodeCallback.onDecodeComplete(barcodeEntity);
                }

            }
            else
            {
                LogUtility.myLogDebug(tag, "scanCallbackListener == null");
            }
        }
    }

    /**
     * 扫描超时
     */
    class ScanTimeoutCallback implements DecoderLibrary.DecodeLibraryScanTimeoutCallBack
    {
        @Override
        public void scanTimeoutCallBack()
        {
            // A timeout ends the scan the same way a result does: the decoder becomes idle and the
            // client gets code 0 with the elapsed time.
            isIdle.set(true);
            LogUtility.myLogDebug(tag, "timeoutCallBack()");
            if (decodeCallback != null)
            {
                int decodeTime = (int) (System.currentTimeMillis() - decodeStartTime);
                LogUtility.myLogDebug(tag, "decodeTime = " + decodeTime);
                BarcodeEntity barcodeEntity = new BarcodeEntity(0, decodeTime);
                decodeCallback.onDecodeComplete(barcodeEntity);
            }
            else
            {
                LogUtility.myLogDebug(tag, "scanCallbackListener == null");
            }
        }
    }

    /**
     * 停止扫码
     *
     * @param isDeCodeLibrary
     */
    private void stopScanning2(DecoderLibrary isDeCodeLibrary)
    {
        LogUtility.myLogDebug(tag, "stopScanning()");
        // Only decoding stops here; the preview and camera stay open so that startScan() can
        // resume quickly.
        isDeCodeLibrary.stopDecoding();
    }

    /**
     * 按摄像头数量选择相机类型
     *
     * @param isDeCodeLibrary
     */
    private void setupCamera(DecoderLibrary isDeCodeLibrary)
    {
        LogUtility.myLogDebug(tag, "settingCamera()");
        DecoderLibrary.CameraType cameraType;
        int numberOfCameras = Camera.getNumberOfCameras();
        // The camera index is picked from the camera count: 0 or 1 camera gives 0, 2 cameras give
        // 1, and 3 or more give 2. No other case exists, so the branches below always set a type.
        int cameraID = numberOfCameras > 2 ? 2 : (numberOfCameras > 1 ? 1 : 0);
        LogUtility.myLogDebug(tag, "CameraID =" + cameraID);
        if (cameraID == 0)
        {
            cameraType = DecoderLibrary.CameraType.Camera0;
            isDeCodeLibrary.setCameraType(cameraType);
        }
        else if (cameraID == 1)
        {
            cameraType = DecoderLibrary.CameraType.Camera1;
            isDeCodeLibrary.setCameraType(cameraType);
        }
        else if (cameraID == 2)
        {
            cameraType = DecoderLibrary.CameraType.Camera2;
            isDeCodeLibrary.setCameraType(cameraType);
        }
    }

    /**
     * 激活license
     *
     * @param context                 安卓上下文对象
     * @param networkLicenseStorePath license
     */
    public void activateLicense2(Context context, String networkLicenseStorePath)
    {
        LogUtility.myLogDebug(tag, "activateLicense()");
        // A null or empty path does nothing; otherwise the license outcome is only logged by the
        // callback and is not returned to the caller.
        if (networkLicenseStorePath != null && networkLicenseStorePath.length() > 0) {
            LogUtility.myLogDebug(tag, "DecodeEngine.init()");
            decodeLibrary.init(networkLicenseStorePath, "/mnt/sdcard/decodeEngine", new DecodeEngine.RegisterCallback() {
                @Override
                public void registerStatus(boolean b) {
                    LogUtility.myLogDebug(tag, "license result=" + b);
                }
            });
        }

    }

    /**
     * 是否打开补光灯
     *
     * @param isTurnOn
     */
    public void setTorch(boolean isTurnOn)
    {
        decodeLibrary.setTorch(isTurnOn);
    }

    /**
     * 初始化库
     *
     * @param isDeCodeLibrary
     */
    private void initConfig2(DecoderLibrary isDeCodeLibrary)
    {
        LogUtility.myLogDebug(tag, "initConfig()");

        // The vibrator is off, and the aimer and torch are enabled. This runs on every open(), so
        // changes made through enableAimer() are reset by the next open().
        isDeCodeLibrary.setIsTurnOnVibrator(false);
        isDeCodeLibrary.isNeedAimer(true);
        isDeCodeLibrary.isNeedTorch(true);
        setupCamera(isDeCodeLibrary);
        // Mode 0 turns off image saving; the scan head type is set last, after the camera choice.
        setSaveImageMode(0, isDeCodeLibrary);
        isDeCodeLibrary.setScanner(DecoderLibrary.ScanHead.IMAGE_LAB_100);

    }

    /**
     * 获取条码类型列表
     */
    public SymbologySettingItem[] getCodeTypeList()
    {
        // This is a static engine call that does not use the decodeLibrary field; a null or empty
        // array is returned unchanged.
        SymbologySettingItem[] symbologySettingItems = DecodeEngine.getSymbologyList();
        if (symbologySettingItems != null)
        {
            if (symbologySettingItems.length > 0 && LogUtility.isDebug())
            {
                for (int i = 0; i < symbologySettingItems.length; i++)
                {
                    SymbologySettingItem symbologySettingItem = symbologySettingItems[i];
                    final String name = symbologySettingItem.getName();
                    final int value = symbologySettingItem.getValue();
                    LogUtility.myLogDebug(tag, "GetCodeTypeList()  " + (i + 1) + "  name=" + name + "  value=" + value);
                }
            }
        }
        return symbologySettingItems;
    }

    /**
     * @param barcodeType 条码类型
     * @param onAndOff    1:开  0：关
     * @return 是否设置成功
     */
    public boolean setCodeTypeOnOff(String barcodeType, int onAndOff)
    {
        LogUtility.myLogDebug(tag, "setCodeTypeOnAndOff() barcodeType=" + barcodeType + "  OnOff=" + onAndOff);

        boolean result = false;
        // Only 1 turns the symbology on; any other value, for example 2 or -1, turns it off.
        if (onAndOff == 1)
        {
            result = DecodeEngine.setSymbologyOn(barcodeType);
        }
        else
        {
            result = DecodeEngine.setSymbologyOff(barcodeType);
        }
        LogUtility.myLogDebug(tag, "setCodeTypeOnAndOff() result=" + result);
        return result;
    }

    /**
     * 对焦指示灯
     *
     * @param value
     */
    public void enableAimer(boolean value)
    {
        decodeLibrary.isNeedAimer(value);
    }

    /**
     * @param which 保存的模式
     */
    private void setSaveImageMode(int which, DecoderLibrary isDeCodeLibrary)
    {
        LogUtility.myLogDebug(tag, "savaImg()  which=" + which);
        // A value outside 0 to 4 leaves the library's current save mode unchanged.
        if (which == 0)//不保存图片
        {
            isDeCodeLibrary.setSaveMode(SaveMode.NOTSAVE);
        }
        else if (which == 1)//保存最后一次预览图
        {
            isDeCodeLibrary.setSaveMode(SaveMode.SAVEPREVIEWLASTBMP);
        }
        else if (which == 2)//保存最后一次成功的
        {
            isDeCodeLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSLASTBMP);
        }
        else if (which == 3)//保存全部预览图
        {
            isDeCodeLibrary.setSaveMode(SaveMode.SAVEPREVIEWALLBMP);
        }
        else if (which == 4)//保存成功的图片
        {
            isDeCodeLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSALLBMP);
        }
    }

    private void closeCamera2(DecoderLibrary isDeCodeLibrary)
    {
        LogUtility.myLogInfo(tag, "closeCamera()");
        // The steps are decoding, then preview, then camera. close() has already stopped decoding,
        // so this call repeats that stop before the preview is shut down.
        isDeCodeLibrary.stopDecoding();
        isDeCodeLibrary.stopCameraPreview();
        isDeCodeLibrary.closeCamera();
    }
}
