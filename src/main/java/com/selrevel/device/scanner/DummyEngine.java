/*
 * Simulated scanner. Each key-down turns on the camera torch when the device reports a flash,
 * plays a sound, reports the fixed code "12345" to the listener, and turns the torch off again.
 * The sounds are loaded at init, and the package manager kept there is needed by the key-down
 * check.
 */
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
        Camera cam = null;
        // If opening the camera or setting torch mode throws, the camera is released and set to
        // null. The scan then continues without light, and the cleanup below is skipped.
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            try {
                cam = Camera.open();
                Camera.Parameters p = cam.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
            } catch (RuntimeException e) {
                if (cam != null) {
                    cam.release();
                }
                cam = null;
            }
        }
        SoundManager.playSound(1, 1);
        // After scannerClose the listener is null, so a key-down still flashes and beeps but
        // reports nothing.
        if (listener != null) {
            listener.onScan("12345");
        }
        if (cam != null) {
            try {
                Camera.Parameters p = cam.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                cam.setParameters(p);
            } catch (RuntimeException e) {
                // the torch goes off when the camera is released
            } finally {
                // The release is in finally, so the camera is freed even when switching the torch
                // off throws.
                cam.release();
            }
        }
    }

    public void scannerKeyUp(int keyCode) {

    }

}
