/*
 * Drives NFC tag reading and writing for one activity through Android foreground dispatch, keeping
 * all state in static fields shared by every caller. init stores the listener and the accepted
 * MIME types and builds the tag filter. startup enables dispatch on the activity, and the activity
 * passes each dispatched intent to intentReceived. While no write is queued, records from the
 * first NDEF message that match the MIME types go to newTagRead. After appendToNFC and startWrite,
 * the next tag receives the queued key/value pairs as MIME records, and the outcome returns
 * through writeCompleted or writeFailed.
 */
package com.selrevel.device.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NFC {

    public final String TAG = "tag";
    public final String MESSAGE = "message";
    public final String RESULT = "result";
    public final String NOTIFICATION = "com.selrevel.device.nfc";

    private static NfcAdapter nfcAdapter;
    private static PendingIntent readNfcIntent;
    private static IntentFilter[] tagFilters;
    private static NFCListener nfcListener;
    private static Tag lastTag;
    private static String[] mimeTypes;
    public static boolean mockWrite = false;

    public NFC(){}

    /**
     * Returns false when the device has no NFC adapter, NFC is off, or the filter cannot be built.
     * The listener must also be a Context, because the adapter lookup casts it to one.
     */
    public static boolean init(NFCListener listener, String[] mimes) {
        Log.d("device", "Warning. Previous nfc session was not destroyed");
        // Clearing the queue puts the class in read mode, since intentReceived only parses tags
        // while pendingWrite is null.
        pendingWrite = null;
        mimeTypes = mimes;
        nfcListener = listener;
        //initialize nfcadapter
        nfcAdapter = NfcAdapter.getDefaultAdapter((Context)nfcListener);

        if(nfcAdapter != null && nfcAdapter.isEnabled()){
            try {
                // Only ACTION_TAG_DISCOVERED intents in the default category are dispatched to the
                // activity.
                IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
                ndef.addCategory(Intent.CATEGORY_DEFAULT);
                tagFilters = new IntentFilter[]{ndef};
            }catch(Exception ex) {
                Log.d("device", "NFC init failed");
                return false;
            }
            return true;
        }else
            return false;
    }

    /**
     * Queued entries in pendingWrite are kept, so reading stays off until a write completes or
     * init runs again.
     */
    public static void reset(){
        pendingWriteSerial = null;
        lastTag = null;
        write = false;
        mockWrite = false;
    }

    public static void intentReceived(Intent intent){
        Log.d("device", "nfcintent received");
        if(NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())){
            Parcelable[] messages;
            // The tag is stored on every discovery, so a later write targets the most recently
            // seen tag.
            lastTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // If entries are queued but write is not armed, the intent only updates lastTag and is
            // otherwise ignored.
            if(pendingWrite == null){
                try {
                    messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

                    // A tag without any NDEF message is still reported through newTagRead, with an
                    // empty list.
                    if (messages != null && messages.length > 0) {
                        NdefMessage msg;
                        ArrayList<NFCRecord> recordsToSend = new ArrayList<>();
                        // Only the first NDEF message is examined.
                        msg = (NdefMessage) messages[0];
                        NdefRecord[] records = msg.getRecords();
                        boolean empty = true;
                        for (NdefRecord record : records) {
                            if (record.getPayload().length > 0)
                                empty = false;

                            // The empty flag has already been updated for this record, so it
                            // covers every record in the message. Records whose type string is not
                            // one of the accepted MIME types are dropped. Example: types a/x and
                            // b/y with mimes {a/x} yield one NFCRecord.
                            if (!Arrays.asList(mimeTypes).contains(new String(record.getType())))
                                continue;

                            NFCRecord nfcRecord = new NFCRecord();
                            nfcRecord.setContent(new String(record.getPayload()));
                            nfcRecord.setMimeType(new String(record.getType()));

                            recordsToSend.add(nfcRecord);
                        }

                        // When nothing matched, improperTagRead receives true only if every record
                        // in the message had an empty payload.
                        if (!recordsToSend.isEmpty()) {
                            // The serial is the uppercase hex of the tag ID, or of the bytes of
                            // "undefined" when the intent carried no tag.
                            nfcListener.newTagRead(recordsToSend, bytesToHex(lastTag == null ? "undefined".getBytes() : lastTag.getId()));
                        } else
                            nfcListener.improperTagRead(empty);
                    } else
                        nfcListener.newTagRead(new ArrayList<NFCRecord>(), bytesToHex(lastTag == null ? "undefined".getBytes() : lastTag.getId()));
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }else if(write){
                writeToNFC();
            }
        }else
            Log.d("device", "intent received " + intent.getAction());
    }

    public static boolean startup(Context targetContext){

        Log.d("device", "nfc enabling foreground dispatch: " + targetContext.getClass().getName());

        try {
            // A null adapter, left over when init never ran, throws here and is reported as false.
            if (!nfcAdapter.isEnabled())
                return false;
            // FLAG_ACTIVITY_SINGLE_TOP targets the same activity class, so a running top activity
            // receives the tag intent instead of a new instance being created.
            readNfcIntent = PendingIntent.getActivity(targetContext, 0, new Intent(targetContext, targetContext.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            // targetContext must be an Activity implementing NFCListener. A failure is logged,
            // and the method returns false.
            nfcAdapter.enableForegroundDispatch((Activity) targetContext, readNfcIntent, tagFilters, null);
            // The activity replaces the listener set in init, so callbacks go to whichever
            // activity last started dispatch.
            nfcListener = (NFCListener) targetContext;
        }catch(Exception ex){
            Log.d("device", "NFC startup failed");
            return false;
        }
        return true;
    }

    public static void shutdown(Context context){

        Log.d("device", "nfc disabling foreground dispatch");

        try{
            // Expects the same activity that was passed to startup; failures are only logged.
            nfcAdapter.disableForegroundDispatch((Activity)context);
        } catch (Exception e) {
            Log.d("device", "NFC shutdown failed");
        }
    }

    //if multiple records need to be written, append it before calling write
    private static HashMap<String, String> pendingWrite = new HashMap<>();
    /**
     * The tag serial that a write is restricted to; null accepts any tag.
     */
    private static String pendingWriteSerial = null;
    /**
     * Armed by startWrite; it lets intentReceived hand a tag to writeToNFC while entries are
     * queued.
     */
    private static boolean write = false;

    public static void appendToNFC(String rootElement, String element){
        // A null value is never queued. A repeated rootElement replaces the earlier value, and
        // each key becomes the MIME type of its own record.
        if(element == null) return;
        if(pendingWrite == null) pendingWrite = new HashMap<>();
        pendingWrite.put(rootElement, element);
    }

    public static boolean startWrite(String targetTagSerial){

        // In mock mode the serial check is dropped, since no real tag needs to exist.
        pendingWriteSerial = mockWrite ? null : targetTagSerial;

        write = true;
        // With no tag seen yet, write stays armed and the next discovered tag triggers the write
        // from intentReceived.
        if(lastTag == null && !mockWrite)
            return false;
        return writeToNFC();
    }

    public static String getLastTagSerial(){
        // Example: a tag ID with bytes 0x04 0xA1 gives 04A1.
        return bytesToHex(lastTag == null ? "undefined".getBytes() : lastTag.getId());
    }


    private static boolean writeToNFC(){

        // A tag with a different serial is rejected through improperTagRead(false), and the write
        // stays armed for the next tag.
        if(pendingWriteSerial != null && !pendingWriteSerial.equals(bytesToHex(lastTag.getId()))){
            nfcListener.improperTagRead(false);
            return false;
        }else if(mockWrite){
            // The mock path hands over the queued map and turns reading back on without touching
            // hardware.
            nfcListener.writeCompleted(pendingWrite);
            pendingWrite = null;
            write = false;
            mockWrite = false;
            return true;
        }else if(pendingWrite == null)
            return false;

        Ndef ndef = null;

        // pendingList is consumed by the iterator below, while clean keeps the full queue for
        // writeFailed.
        HashMap<String, String> pendingList = new HashMap<>(pendingWrite);
        HashMap<String, String> clean = new HashMap<>(pendingWrite);
        try{
            NdefRecord records[] = new NdefRecord[pendingList.size()];

            ArrayList<NdefRecord> rolls = new ArrayList<>();
            Iterator<Map.Entry<String, String>> iterator = pendingList.entrySet().iterator();

            while(iterator.hasNext()){
                Map.Entry<String, String> entry = iterator.next();

                String rootElement = entry.getKey();
                String element = entry.getValue();

                if(element == null){
                    iterator.remove();
                    continue;
                }

                // Each entry becomes a MIME record: the key in US-ASCII as the type, an empty ID,
                // and the value, encoded with the platform default charset, as the payload.
                NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, rootElement.getBytes(StandardCharsets.US_ASCII), new byte[0], element.getBytes());

                rolls.add(record);

                iterator.remove();
            }

            rolls.toArray(records);
            NdefMessage msg = new NdefMessage(records);

            boolean startedConnect = false;
            // The timing covers connecting and writing and is only logged.
            long start = System.currentTimeMillis();

            try{
                ndef = Ndef.get(lastTag);
                // A tag without NDEF support is formatted first. If formatting fails, the second
                // lookup yields null and connect throws.
                if (ndef == null) {
                    formatNdef(lastTag);
                    ndef = Ndef.get(lastTag);
                }

                ndef.connect();
                startedConnect = true;
            }catch(Exception ex){
            }

            // A failed connect returns false with no listener callback, leaving the queue and the
            // write flag unchanged so another tag can retry.
            if(!startedConnect)
                return false;

            try{
                ndef.writeNdefMessage(msg);
                long duration = System.currentTimeMillis() - start;

                Log.d("device", "time elapsed" + duration);

                // Clearing write, lastTag and the queue after a success returns the class to read
                // mode; writeCompleted receives the queue before it is dropped.
                write = false;
                lastTag = null;

                nfcListener.writeCompleted(pendingWrite);
                pendingWrite = null;

                ndef.close();
                return true;
            }catch(Exception ex){
                // On a write error the queue is kept and the listener gets the full copy, and the
                // tag connection is closed below.
                nfcListener.writeFailed(clean);
                ex.printStackTrace();
            }

        }catch(Exception ex){
            nfcListener.writeFailed(clean);
            ex.printStackTrace();
        }

        if(ndef != null) {
            try{
                ndef.close();

            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return false;

    }

    final private static char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255, whose nibbles 15 and 15
            // map to FF.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static void formatNdef(Tag tag)
    {
        NdefFormatable format = null;
        try {
            // For a tag that is not NdefFormatable this yields null, the resulting exception is
            // printed, and the caller's second Ndef lookup decides the outcome.
            format = NdefFormatable.get(tag);

            // The tag is formatted with a single placeholder record, which the following write
            // replaces.
            NdefRecord dmy = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "dmy/dmy".getBytes(), new byte[0], "Dummy".getBytes());
            NdefMessage msg = new NdefMessage(dmy);

            format.connect();
            format.format(msg);
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            if (format != null) {
                try {
                    format.close();
                } catch (Exception ignore) { }
            }
        }

    }


}
