package com.selrevel.device.scanner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.selrevel.device.sound.SoundManager;

public class DummyEngine implements ScannerInterface  {

    private PackageManager pm;
    private ScannerListener listener;

    public boolean scannerInit(Context context, ScannerListener listener) {
        SoundManager.getInstance();
        SoundManager.initSounds(context);
        SoundManager.loadSounds();
        pm = context.getPackageManager();
        this.listener = listener;
        return true;
    }

    public boolean scannerClose() {
        listener = null;
        return true;
    }

    @Override
    public boolean hasScanKey() {
        return false;
    }

    public void scannerKeyDown(int keyCode) {
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Camera cam = Camera.open();
            Camera.Parameters p = cam.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            cam.setParameters(p);
            cam.release();
        }
        SoundManager.playSound(1, 1);
        if (listener != null) {
            listener.onScan("12345");
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Camera cam = Camera.open();
            Camera.Parameters p = cam.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            cam.setParameters(p);
            cam.release();
        }
    }

    public void scannerKeyUp(int keyCode) {

    }

}
