package com.selrevel.device.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.SparseIntArray;

/**
 * Feedback sounds of the scanner. The sounds are generated tones, so no sound file is needed.
 * Sound 1 is the beep of a read.
 */
public class SoundManager {

    private static final int TONE_MS = 150;

    private static SoundManager instance;
    private static AudioManager audioManager;
    private static ToneGenerator toneGenerator;
    private static final SparseIntArray sounds = new SparseIntArray();

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public static void initSounds(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Prepares the tones at the current notification volume.
     */
    public static void loadSounds() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        int volume = max > 0 ? 100 * audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / max : 100;
        if (toneGenerator != null) {
            toneGenerator.release();
        }
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, volume);
        sounds.put(1, ToneGenerator.TONE_PROP_BEEP);
    }

    /**
     * Plays a sound; a speed of 2 plays it in half the time. Unknown sounds are not played.
     */
    public static void playSound(int sound, float speed) {
        int tone = sounds.get(sound, -1);
        if (toneGenerator != null && tone != -1) {
            toneGenerator.startTone(tone, (int) (TONE_MS / speed));
        }
    }
}
