/*
 * Keeps the five most recent RSSI readings in a sliding window and summarizes them as an integer
 * mean or median. Every method synchronizes on the instance, and both summaries return null before
 * any reading has been added.
 */
package com.selrevel.mobile.commons.helper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BeaconRangeHelper {

    ArrayDeque<Integer> rssiDeque = new ArrayDeque<>();

    public synchronized void addRssiValue(int rssiValue) {
        rssiDeque.add(rssiValue);
        // A sixth reading pushes out the oldest one at the head, so the window never holds more
        // than five.
        if (rssiDeque.size() > 5) {
            rssiDeque.remove();
        }
    }

    public synchronized Integer getRssiAverage() {
        int avg = 0;
        if (rssiDeque.size() > 0) {

            for (Integer value : rssiDeque) {
                avg += value;
            }
            avg = avg / rssiDeque.size();
            return avg;
        }

        return null;
    }

    public synchronized Integer getRssiMedian() {
        int median = 0;
        if (rssiDeque.size() > 0) {
            List<Integer> values = Arrays.asList(rssiDeque.toArray(new Integer[]{}));
            Collections.sort(values);
            if ((rssiDeque.size() & 0x01) == 0) { // is it an even number?
                // With an even count the median is the mean of the two middle sorted values, e.g.
                // -80, -70, -60, -50 gives (-70 + -60) / 2 = -65.
                median = (values.get((values.size() / 2) - 1) + values.get(values.size() / 2)) / 2;
            }else {
                median = values.get(values.size() / 2);
            }
            return median;
        }
        return null;
    }
}
