/*
 * Adds LED, buzzer and antenna control for two device models to the UART UHF reader. init connects
 * the reader, then lights the work LED and one LED per enabled antenna. free stops the notify
 * threads, turns every LED and the buzzer off, then calls the parent. setANT packs a 16-entry
 * enable array into two mask bytes and then refreshes the antenna LEDs from getANT. led, buzzer
 * and successNotify only raise a pending flag; two lazily started background threads poll that
 * flag every 10 ms and pulse the scan LED or buzzer, using timing fields that belong to the outer
 * instance.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.entity.AntPowerEntity;
import com.rscja.deviceapi.enums.AntEnum;
import com.rscja.deviceapi.exception.ConfigurationException;

import java.util.ArrayList;
import java.util.List;

public abstract class RFIDWithUHFAxBase extends RFIDWithUHFUART {

    /**
     * Created on the first led() call and cleared by free(); null means no LED thread is running.
     */
    private LedNotifyThread ledNotifyThread = null;
    private BuzzerNotifyThread buzzerNotifyThread = null;

    private final int ON = 1;
    private final int OFF = 0;
    //UHF指示灯
    private final int LED_SCAN = 101;
    //蜂鸣器
    private final int BUZZER = 102;
    //工作指示灯
    private final int SNIFF = 103;

    /**
     * Pulse length and minimum gap in milliseconds, read by LedNotifyThread; ledBlink overwrites
     * them with values raised to at least 20.
     */
    private int ledNotifyTime = 50;
    private int ledInterval = 50;
    /**
     * Pulse length and gap in milliseconds for BuzzerNotifyThread, set by buzzer(int, int) with
     * the same lower limit of 20.
     */
    private int buzzerNotifyTime = 50;
    private int buzzerInterval = 50;

    protected RFIDWithUHFAxBase() throws ConfigurationException {
    }

    String TAG = RFIDWithUHFAxBase.class.getSimpleName();


    @Override
    public synchronized boolean init() {
        // UHFInit must return a non-negative value before the UART is opened; a negative result
        // from either step returns false without touching the LEDs.
        int Init = getDeviceAPI().UHFInit(config.getDeviceName());
        if (Init > -1) {
            int Connnect = getDeviceAPI().UHFOpenAndConnect(config.getUart());
            Log.i(TAG, "init() Uart = " + config.getUart());
            if (Connnect > -1) {
                // LEDs are set only after the connection exists, because initLed reads the antenna
                // mask from the reader.
                initLed();
                setPowerOn(true);
                return true;
            } else {
                return false;
            }
        } else {
            Log.e(TAG, "init() err UHFInit result:" + Init);
            return false;
        }
    }

    /**
     * Which LED id counts as the work LED depends on the model: SNIFF on A8_8909, LED_SCAN on
     * A8_8953_90, and nothing on any other model; the scan LED methods use the opposite pairing.
     */
    private void openWorkLed() {
        Log.d(TAG, "--sniffLed--");
        if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8909)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), SNIFF, ON);
        } else if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8953_90)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), LED_SCAN, ON);
        }
    }

    private void closeWorkLed() {
        Log.d(TAG, "--sniffLed--");
        if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8909)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), SNIFF, OFF);
        } else if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8953_90)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), LED_SCAN, OFF);
        }
    }


    @Override
    public synchronized boolean free() {
        // Threads are stopped and the LEDs and buzzer switched off before the parent free runs.
        freeSuccessNotify();
        return super.free();
    }

    private void openScanLed() {
        if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8909)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), LED_SCAN, ON);
        } else if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8953_90)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), SNIFF, ON);
        }
    }


    private void closeScanLed() {
        if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8909)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), LED_SCAN, OFF);
        } else if (DeviceConfiguration.getModel().equals(DeviceConfiguration.A8_8953_90)) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), SNIFF, OFF);
        }
    }

    /**
     * Antenna n drives LED id n; ids outside 1..8 are ignored, so antennas 9 to 16 never get an
     * LED.
     */
    private void antLedSwitch(int ant, boolean isOn) {
        Log.i(TAG, "SetANT() ant=" + ant + ",isOn=" + isOn + "  " + config.getDeviceName());
        if (ant >= 1 && ant <= 8) {
            DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), ant, isOn ? ON : OFF);
        }
    }

    private void closeBuzzer() {
        DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), BUZZER, OFF);
    }


    /**
     * 设置天线支持，启用的天线值为1，不启用的天线为0；数组为null或长度超过16时抛出IllegalArgumentException
     *
     * @param ant
     *         列如  全部设置 return setANT(new int[]{1,1,1,1}); 只设置2 3 4 天线  return setANT(new int[]{0,1,1,1}); 只设置16号天线 return setANT(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});
     * @return 是否操作成功
     */
    public synchronized boolean setANT(int[] ant) {
        if (ant == null || ant.length > 16) {
            throw new IllegalArgumentException("The ant is illegal");
        }

        int[] data;
        // Shorter arrays are zero-padded to 16, so {0,1,1,1} enables antennas 2 to 4 and leaves 5
        // to 16 off; a 16-entry array is used as is.
        if (ant.length < 16) {
            data = new int[16];
            for (int i = 0; i < ant.length; ++i) {
                data[i] = ant[i];
            }
        } else {
            data = ant;
        }

        // antCB[1] holds antennas 1 to 8 (bit 0 is antenna 1) and antCB[0] holds 9 to 16; only
        // entries exactly equal to 1 set a bit, so {0,1,1,1} gives antCB[1]=0x0E and antCB[0]=0.
        byte[] antCB = new byte[2];
        if (data[0] == 1)
            antCB[1] |= 0x01;

        if (data[1] == 1)
            antCB[1] |= 0x02;

        if (data[2] == 1)
            antCB[1] |= 0x04;

        if (data[3] == 1)
            antCB[1] |= 0x08;

        if (data[4] == 1)
            antCB[1] |= 0x10;

        if (data[5] == 1)
            antCB[1] |= 0x20;

        if (data[6] == 1)
            antCB[1] |= 0x40;

        if (data[7] == 1)
            antCB[1] |= 0x80;

        if (data[8] == 1)
            antCB[0] |= 0x01;

        if (data[9] == 1)
            antCB[0] |= 0x02;

        if (data[10] == 1)
            antCB[0] |= 0x04;

        if (data[11] == 1)
            antCB[0] |= 0x08;

        if (data[12] == 1)
            antCB[0] |= 0x10;

        if (data[13] == 1)
            antCB[0] |= 0x20;

        if (data[14] == 1)
            antCB[0] |= 0x40;

        if (data[15] == 1)
            antCB[0] |= 0x80;

        // Zero means success; the mask is then read back, so the LEDs follow what the reader
        // reports rather than the requested array.
        if (getDeviceAPI().UHFSetANT((byte) 1, antCB) == 0) {

            int[] antArr = getANT();
            //通知灯
            if (antArr != null) {
                for (int i = 0; i < antArr.length; i++) {
                    if (antArr[i] == 1) {
                        antLedSwitch(i + 1, true);
                    } else {
                        antLedSwitch(i + 1, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 获取天线状态
     * 1为支持
     *
     * @return
     */
    public synchronized int[] getANT() {
        // Only data[1] is decoded, so a successful call always yields 8 entries for antennas 1 to
        // 8, each 0 or 1; a non-zero status returns null.
        byte[] data = new byte[16];
        if (getDeviceAPI().UHFGetANT(data) == 0) {
            int[] ant = new int[8];
            ant[0] = (data[1] & (byte) 0x01) >> (byte) 0;// ANT1
            ant[1] = (data[1] & (byte) 0x02) >> (byte) 1;// ANT2
            ant[2] = (data[1] & (byte) 0x04) >> (byte) 2;// ANT3
            ant[3] = (data[1] & (byte) 0x08) >> (byte) 3;// ANT4
            ant[4] = (data[1] & (byte) 0x10) >> (byte) 4;// ANT5
            ant[5] = (data[1] & (byte) 0x20) >> (byte) 5;// ANT6
            ant[6] = (data[1] & (byte) 0x40) >> (byte) 6;// ANT7
            ant[7] = (data[1] & 0x80) >> (byte) 7;// ANT8
            return ant;
        } else {
            return null;
        }
    }


    //设置AntPower


    /**
     * 设置指定天线功率
     *
     */
    public boolean setAntPower(AntEnum antEnum, int power) {
        // The same power value is passed for both power arguments; success is a zero return.
        byte antNo = (byte) antEnum.getValue();
        int result = DeviceAPI.getInstance().UHFSetANTPower((byte) 1, antNo, power, power);
        return result == 0;
    }

    /**
     * 设置天线工作时间
     *
     * @param workTime
     *         工作时长
     */
    public boolean setAntWorkTime(byte antNo, int workTime) {
        // Returns true only when the native call returns 0.
        return getDeviceAPI().UHFSetANTWorkTime(antNo, (byte) 1, workTime) == 0;
    }

    /**
     * 获取天线工作时间
     */
    public int getAntWorkTime(byte antNo) {
        // Only data[0] is returned; -1 signals a failed call.
        int[] data = new int[2];
        if (getDeviceAPI().UHFGetANTWorkTime(antNo, data) == 0) {
            return data[0];
        }
        return -1;
    }

    /**
     * 获取天线功率
     * **/
    public List<AntPowerEntity> getAntPower() {
        List<AntPowerEntity> list = null;
        // The reply holds 3-byte records, one per antenna, with the power at offset 1 of each
        // record; len[0] is the byte count, so len[0]=9 yields three entries for ANT1 to ANT3, and
        // a failed call returns null.
        byte[] power = new byte[100];
        int[] len = new int[10];
        if (DeviceAPI.getInstance().UHFGetANTPower(power, len) == 0) {
            list = new ArrayList<>();
            // Holds ANT1's power so that later antennas reporting 0 take it over; readings 30,0,25
            // give powers 30,30,25.
            byte pow = -1;
            for (int i = 0; i < len[0] / 3; i++) {
                AntPowerEntity entity = new AntPowerEntity();
                byte p = power[1 + i * 3];
                switch (i) {
                    case 0:
                        entity.setAnt(AntEnum.ANT1);
                        pow = p;
                        break;
                    case 1:
                        entity.setAnt(AntEnum.ANT2);
                        break;
                    case 2:
                        entity.setAnt(AntEnum.ANT3);
                        break;
                    case 3:
                        entity.setAnt(AntEnum.ANT4);
                        break;
                    case 4:
                        entity.setAnt(AntEnum.ANT5);
                        break;
                    case 5:
                        entity.setAnt(AntEnum.ANT6);
                        break;
                    case 6:
                        entity.setAnt(AntEnum.ANT7);
                        break;
                    case 7:
                        entity.setAnt(AntEnum.ANT8);
                        break;
                }

                if (p == 0) {
                    entity.setPower(pow);
                } else {
                    entity.setPower(p);
                }
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Turns the work LED on, then switches each LED for antennas 1 to 8 on or off per the current
     * mask; if getANT fails, the antenna LEDs are left unchanged.
     */
    private void initLed() {
        //工作灯
        openWorkLed();
        //通知灯
        int[] ant = getANT();
        if (ant != null) {
            for (int i = 0; i < ant.length; i++) {
                if (ant[i] == 1) {
                    antLedSwitch(i + 1, true);
                } else {
                    antLedSwitch(i + 1, false);
                }
            }
        }
    }


    /**
     * 调用此方法会触发灯显示
     */
    public void led() {
        // Requests a 100 ms flash with at least 20 ms between flashes.
        ledBlink(100, 20);
    }

    /**
     * 调用此方法会触发蜂鸣器响
     */
    public void buzzer() {
        buzzer(100, 20);
    }

    /**
     * 调用此方法会触发灯显示和蜂鸣器响
     */
    public void successNotify() {
        led();
        buzzer();
    }

    /**
     * shutdown only signals a thread and does not wait for it; a pulse already in its sleep ends
     * with its own close call.
     */
    private void freeSuccessNotify() {
        if (ledNotifyThread != null) {
            ledNotifyThread.shutdown();
            ledNotifyThread = null;
        }

        if (buzzerNotifyThread != null) {
            buzzerNotifyThread.shutdown();
            buzzerNotifyThread = null;
        }

        closeWorkLed();
        closeBuzzer();
        closeScanLed();

        // All eight antenna LEDs are turned off whatever the current mask.
        for (int i = 1; i <= 8; i++) {
            antLedSwitch(i, false);
        }
    }

    /**
     * Values below 20 ms are raised to 20; the thread is started once and reused, and calls made
     * before it picks up the flag merge into one flash.
     */
    private void ledBlink(int notifyTime, int interval) {
        if (interval < 20) {
            interval = 20;
        }
        if (notifyTime < 20) {
            notifyTime = 20;
        }
        ledNotifyTime = notifyTime;
        ledInterval = interval;
        Log.d(TAG, "blink  notifyTime=" + ledNotifyTime + "  interval=" + ledInterval);
        if (ledNotifyThread == null) {
            Log.d(TAG, "--notifyThread.start()----");
            ledNotifyThread = new LedNotifyThread();
            ledNotifyThread.start();
        }
        ledNotifyThread.requestBlink();
    }

    /**
     * Same clamping and lazy start as ledBlink, for the buzzer thread.
     */
    private void buzzer(int notifyTime, int interval) {
        if (interval < 20) {
            interval = 20;
        }
        if (notifyTime < 20) {
            notifyTime = 20;
        }
        buzzerNotifyTime = notifyTime;
        buzzerInterval = interval;
        Log.d(TAG, "blink  notifyTime=" + buzzerNotifyTime + "  interval=" + buzzerInterval);
        if (buzzerNotifyThread == null) {
            Log.d(TAG, "--notifyThread.start()----");
            buzzerNotifyThread = new BuzzerNotifyThread();
            buzzerNotifyThread.start();
        }
        buzzerNotifyThread.requestBuzz();
    }

    /**
     * Runs while running is true; when a flash is pending and ledInterval ms have passed since the
     * last one, it holds the scan LED on for ledNotifyTime ms.
     */
    private class LedNotifyThread extends Thread {

        private long lastBlinkTime = 0;
        private Object lock = new Object();
        private boolean pending = false;
        private boolean running = true;

        public void requestBlink() {
            pending = true;
        }

        /**
         * Clears both flags and wakes the wait, so the loop exits on its next check instead of
         * after the full 10 ms timeout.
         */
        public void shutdown() {
            pending = false;
            running = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (running) {
                try {
                    if (pending && System.currentTimeMillis() - lastBlinkTime >= ledInterval) {
                        openScanLed();
                        Thread.sleep(ledNotifyTime);
                        closeScanLed();
                        // The timestamp is taken after the LED is switched off, so the gap is
                        // measured from the end of a flash; a flash of 100 ms with interval 20
                        // makes the next one start at least 120 ms after the previous start.
                        lastBlinkTime = System.currentTimeMillis();
                        pending = false;
                    }
                    synchronized (lock) {
                        // The timed wait serves as a 10 ms poll; the notifyAll in shutdown cuts it
                        // short.
                        lock.wait(10);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop keeps going while running stays true.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like LedNotifyThread but pulses the buzzer, using buzzerNotifyTime and buzzerInterval.
     */
    private class BuzzerNotifyThread extends Thread {

        private long lastBuzzTime = 0;
        private Object lock = new Object();
        private boolean pending = false;
        private boolean running = true;

        public void requestBuzz() {
            pending = true;
        }

        public void shutdown() {
            pending = false;
            running = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (running) {
                try {
                    if (pending && System.currentTimeMillis() - lastBuzzTime >= buzzerInterval) {
                        openBuzzer();
                        Thread.sleep(buzzerNotifyTime);
                        closeBuzzer();
                        lastBuzzTime = System.currentTimeMillis();
                        pending = false;
                    }
                    synchronized (lock) {
                        lock.wait(10);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The buzzer is switched through the same LED call, under id BUZZER; closeBuzzer is its
     * counterpart.
     */
    private void openBuzzer() {
        DeviceAPI.getInstance().UHFLedOnOff(config.getDeviceName(), BUZZER, ON);
    }
}
