/*
 * Turns receipt text into a QR code bitmap, and QR content back into JSON text. createQRReceipt
 * parses each text line into a ReceiptQRLine and wraps the result with a UUID in a ReceiptQRHull.
 * It then serialises that to JSON, compresses the UTF-8 bytes, Base64-encodes them without line
 * breaks and renders the string as a QR image. readFromQRCode undoes the Base64 and compression
 * steps, so both sides must use the same CompressionUtils and Base64 flags.
 */
package com.selrevel.mobile.commons.printer;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.device.printer.util.PrintUtils;
import com.selrevel.mobile.commons.data.api.model.ReceiptPrinting;
import com.selrevel.mobile.commons.data.api.model.ReceiptQRHull;
import com.selrevel.mobile.commons.data.api.model.ReceiptQRLine;
import com.selrevel.mobile.commons.util.CompressionUtils;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobile.commons.util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QRCreator {
    public static Bitmap createQRReceipt(String text, String uuid) {

        Bitmap returnImage = null;

        ObjectMapper jsonmapper = JsonUtils.getMapper(true);
        // Null fields are left out of the JSON, which is how drawing and signature lines lose
        // textOption and, for LINE, content.
        jsonmapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        ReceiptPrinting printing = transferReceiptToJSon(text);

        ReceiptQRHull hull = new ReceiptQRHull();
        // uuid must be in standard UUID form. UUID.fromString throws IllegalArgumentException
        // otherwise, and because the call is outside the try, the exception reaches the caller.
        hull.setUuid(UUID.fromString(uuid));
        hull.setReceiptPrinting(printing);

        // A failure in serialising, compressing or rendering is logged, and the method then
        // returns a null bitmap.
        try {
            // create a JSon wher every wanted Printline is described by textSize and content
            String qrCodeContent = jsonmapper.writeValueAsString(hull);
            byte[] compressedContent = CompressionUtils.compressBytes(qrCodeContent.getBytes("UTF-8"));
            String encodedContent = Base64.encodeToString(compressedContent, Base64.NO_WRAP);
            returnImage = ValidationUtils.createQRForData(encodedContent);
        } catch (Exception e) {
            Log.e("mobicommons", e.getMessage());
        }

        return returnImage;
    }

    public static String readFromQRCode(String qrContent) {
        String json = "";
        // Decoding runs outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller. A decompression failure is logged and gives the empty string.
        byte[] decodedBytes = Base64.decode(qrContent, Base64.NO_WRAP);
        try {
            byte[] contentBytes = CompressionUtils.decompressBytes(decodedBytes);
            json = new String(contentBytes);
        } catch (Exception e) {
            Log.e("mobicommons", e.getMessage());

        }
        return json;
    }

    private static ReceiptPrinting transferReceiptToJSon(String text) {

        // recipe : text is directly used as content
        // <content>   is only with textSize
        // preemtive tags are iniatailzed with default style

        String[] printlines = text.split("\\r?\\n");
        List<ReceiptQRLine> qrLines = new ArrayList<ReceiptQRLine>();

        // Each tag is paired with an option name for the parser. Style tags get the empty string,
        // and drawing tags get LINE or a signature name, which the checks below compare against.
        Map<String, String> preEmtiveTags = new HashMap<String, String>();

        // theses Elements are handled as textStyle
        preEmtiveTags.put("b", "");
        preEmtiveTags.put("/b", "");
        preEmtiveTags.put("c", "");
        preEmtiveTags.put("/c", "");

        //these Elements are handled as drawing-elements
        preEmtiveTags.put("s", "LINE"); // draw Line
        preEmtiveTags.put("sig", "SIGN_CUSTOMER"); // draw placeholder for signature
        preEmtiveTags.put("sigt", "SIGN_TRANSPORTEUR"); // draw placeholder for signature


        ReceiptPrinting printing = new ReceiptPrinting();
        printing.setTextSize(45);
        printing.setWidth(800);
        printing.setLineGap(10);
        printing.setImageHeight(200);


        for (String line : printlines) {
            // Generate Text, Draw-Commands and Ticket-Image-JSon Description
            try {
                Pair<String, String> parsedAttributePair;
                ReceiptQRLine qrline = new ReceiptQRLine();
                parsedAttributePair = PrintUtils.getPrinterParsedStringFromLine(line, preEmtiveTags);
                qrline.setContent(parsedAttributePair.first);
                // A LINE result keeps only its draw option. A signature result keeps the option
                // name as content and is marked as a placeholder, and any other result keeps the
                // parsed content. If the second value is null, this check throws, and the line is
                // logged and left out.
                if (parsedAttributePair.second.equals(("LINE"))) {
                    qrline.setDrawOption(parsedAttributePair.second);
                    qrline.setTextOption(null);
                    qrline.setContent(null);
                } else if (parsedAttributePair.second.equals("SIGN_CUSTOMER") || parsedAttributePair.second.equals("SIGN_TRANSPORTEUR")) {
                    // add placeholder for drwaing signature
                    qrline.setContent(parsedAttributePair.second);
                    qrline.setTextOption(null);
                    qrline.setPlaceholder(true);
                }
                qrLines.add(qrline);
            } catch (Exception e) {
                Log.e("mobicommons", e.getMessage());
            }
        }

        printing.setLines(qrLines);

        return printing;
    }

}
