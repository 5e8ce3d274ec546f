package com.selrevel.device.nfc;

/**
 * One NDEF record of a tag: its MIME type and its payload as text.
 */
public class NFCRecord {

    private String mimeType;
    private String content;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
