/*
 * Shows the splash layout, waits about one second on a background thread, then closes itself and
 * opens MainActivity.
 */
package com.selrevel.mobitick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreenActivity extends Activity {

    private Thread mSplashThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        // Needed because inside the anonymous Thread below, this refers to the thread, not the
        // activity.
        final SplashScreenActivity splashScreen = this;

        // The thread to wait
        mSplashThread = new Thread() {

            @Override
            public void run() {

                try {

                    // wait() needs the lock of the thread itself; an interrupt only ends the wait
                    // early.
                    synchronized (this) {

                        // Start opening app after 1000 ms
                        wait(1000);
                    }

                } catch (InterruptedException ignored) {
                }

                finish();

                Intent intent = new Intent();
                intent.setClass(splashScreen, MainActivity.class);
                startActivity(intent);

            }

        };

        mSplashThread.start();
    }

}
