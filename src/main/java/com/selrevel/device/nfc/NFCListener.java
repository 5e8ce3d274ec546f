/*
 * Receives NFC results: tags read, improper tags, and the completion or failure of a queued write.
 */
package com.selrevel.device.nfc;

import java.util.ArrayList;
import java.util.HashMap;

public interface NFCListener {
    void newTagRead(ArrayList<NFCRecord> data, String serialScanned);
    void writeCompleted(HashMap<String,String> docs);
    void writeFailed(HashMap<String,String> docs);
    void improperTagRead(boolean empty);
}
