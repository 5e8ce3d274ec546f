package com.selrevel.device.printer;

import com.selrevel.device.contract.Base;
import com.selrevel.device.printer.util.PrintUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects printer command bytes in lineBuffer. printReset and printData only append to it, and
 * nothing reaches the device until printNow writes the whole buffer.
 */
public class PrinterBixolonSPP implements PrinterInterface{


    //
    //  standard printer command list
    //


    //  print a test page
    private byte[] TestPrint = {0x1D, 0x28, 0x41, 0x2, 0x0, 0x0, 0x2 };  /* Test-Print */
    //  initialize printer
    private byte[] PrintModeInit = { 0x1B, 0x40};
    //  stop page print mode
    private byte[] PrintModeStopPagePrint = { 0x18} ;
    //  exit page print mode
    private byte[] PrintModeExit = { 0x1B, 0x64, 0x50, 0x1B, 0x53};
    //  line feed
    private byte[] PrintModeSFeed = { 0x0A};
    //  double line feed
    private byte[] PrintModeDFeed = { 0x0A, 0x0A};
    //  tripple line feed
    private byte[] PrintModeTFeed = { 0x0A, 0x0A, 0x0A};
    //  carriage return
    private byte[] PrintModeCR = { 0x0D};
    //  turn underline off
    private byte[] PrintModeUnderlineOff = { 0x1B, 0x2D, 0x00};
    //  turn underline on
    private byte[] PrintModeUnderlineOn = { 0x1B, 0x2D, 0x01};

    //  select page printer mode, set page area
    private byte[] PrintModeSetPageArea = { 0x1B, 0x57, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0C, 0x00, (byte) 0xFF};

    // Begin define NV Bitimage
    // HEADER [1D 28 45 03 00 01 <Tag> <Keycode>] => 1D 28 45 03 00 01 49 4E
    private byte[] PrintModeEnterNVmemoryarea = {0x1D, 0x28, 0x45, 0x03, 0x00, 0x01, (byte)0x49, (byte)0x4E };
    // Quit NV Memory Area
    // HEADER [1D 28 45 04 00 02 <Tag> <Keycode>] => 1D 28 45 04 00 02 4F 55 54
    private byte[] PrintModeEndNVmemoryarea = {0x1D, 0x28, 0x45, 0x04, 0x00, 0x02, (byte)0x4F, (byte)0x55, (byte)0x54 };
    // SET VALUES
    // HEADER [1D 28 45 0A 00 03 <Number of Pictures> <Page Code> <Logo Code / Bitimage1> <Logo Code / Bitimage2>
    // <Logo Code / Bitimage3> <Logo Code / Bitimage4> <Logo Code / Bitimage5> <Logo Code / Bitimage6> <Logo Code / Bitimage7> <Logo Code / Bitimage8>]
    // => 1D 28 45 0A 00 03 08 50 50 50 49 50 50 50 50
    private byte[] PrintModeSetValues = {0x1D, 0x28, 0x45, 0x0A, 0x00, 0x03, 0x08, 0x50, 0x50, 0x50, 0x49, 0x50, 0x50, 0x50, 0x50 };
    // END NV definition

    //
    // Select Printer Fonts
    //

    // Normal Font
    private byte[] PrintSetFontNormal = {0x1B, 0x21, 0x00, 0x18 };
    // Mode selection Bold on
    private byte[] PrintSetFontBoldOn = {0x1B, 0x21, 0x08};
    // Set Font Size Double on
    private byte[] PrintSetFontDoubleOn = {0x1B, 0x21, 0x30} ;
    // Mode selection DoubleBold on
    private byte[] PrintSetFontDoubleBoldOn = {0x1B, 0x21, 0x38} ;
    // Set Alignment to Align Left
    private byte[] PrintSetFontLeft = {0x1B, 0x61, 0x00} ;
    // Set Alignment to Align Center
    private byte[] PrintSetFontCenter = {0x1B, 0x61, 0x01} ;

    // Set Alignment to Align Right
    private byte[] PrintSetFontRight = {0x1B, 0x61, 0x02} ;

    // EMPHASIZED ON OFF
    private byte[] PrintSetFontEmphasizeOn  = { 0x1b, 0x45, 0x01};
    private byte[] PrintSetFontEmphasizeOff = { 0x1b, 0x45, 0x00};
    //
    //  select char width
    //
    // 1 mul Normal(0)
    private byte[] PrintSetFontWidth1 = { 0x1d, 0x21, 0x00}; // 0 <<  4
    // 2 mul Normal(16)
    private byte[] PrintSetFontWidth2 = { 0x1d, 0x21, 0x10}; // 1 <<  4
    // 3 mul Normal(32)
    private byte[] PrintSetFontWidth3 = { 0x1d, 0x21, 0x20}; // 2 <<  4
    // 4 mul Normal(48)
    private byte[] PrintSetFontWidth4 = { 0x1d, 0x21, 0x30}; // 3 <<  4
    // 5 mul Normal(64)
    private byte[] PrintSetFontWidth5 = { 0x1d, 0x21, 0x40}; // 4 <<  4
    // 6 mul Normal(80)
    private byte[] PrintSetFontWidth6 = { 0x1d, 0x21, 0x50}; // 5 <<  4
    // 7 mul Normal(96)
    private byte[] PrintSetFontWidth7 = { 0x1d, 0x21, 0x60}; // 6 << 4
    // 8 mul Normal(112)
    private byte[] PrintSetFontWidth8 = { 0x1d, 0x21, 0x70}; // 7 <<  4


    // 1 mul Normal(0)
    private byte[]PrintSetFontHeight1 = { 0x1d, 0x21,0x00};// 0
    // 2 mul Normal(1)
    private byte[]PrintSetFontHeight2 = { 0x1d, 0x21,0x01};// 1
    // 3 mul Normal(2)
    private byte[]PrintSetFontHeight3 = { 0x1d, 0x21,0x02};// 2
    // 4 mul Normal(3)
    private byte[]PrintSetFontHeight4 = { 0x1d, 0x21,0x03};// 3
    // 5 mul Normal(4)
    private byte[]PrintSetFontHeight5 = { 0x1d, 0x21,0x04};// 4
    // 6 mul Normal(5)
    private byte[]PrintSetFontHeight6 = { 0x1d, 0x21,0x05};// 5
    // 7 mul Normal(6)
    private byte[]PrintSetFontHeight7 = { 0x1d, 0x21,0x06};// 6
    // 8 mul Normal(7)
    private byte[]PrintSetFontHeight8 = { 0x1d, 0x21,0x07};// 7

    // 1 mul Normal(0)
    private byte[] PrintSetFontSize1 = { 0x1d, 0x21,0x00};// 0 + 0

    // 2 mul Normal(17)
    private byte[] PrintSetFontSize2 = { 0x1d, 0x21,0x11};// 1 + 1

    // 3 mul Normal(34)
    private byte[] PrintSetFontSize3 = { 0x1d, 0x21,0x22};// 2 + 2


    // 4 mul Normal(51)
    private byte[] PrintSetFontSize4 = { 0x1d, 0x21,0x33};// 3 + 3

    // 5 mul Normal(68)
    private byte[] PrintSetFontSize5 = { 0x1d, 0x21,0x44};// 4 + 4

    // 6 mul Normal(85)
    private byte[] PrintSetFontSize6 = { 0x1d, 0x21,0x55};// 5 + 5

    // 7 mul Normal(102)
    private byte[] PrintSetFontSize7 = { 0x1d, 0x21,0x66};// 6 + 6


    // 8 mul Normal(119)
    private byte[] PrintSetFontSize8 = { 0x1d, 0x21,0x77};// 7 + 7

    private byte[] PrintSpace = { 0x20};
    /**
     * The sig and sigt tags map here, so signature markers add no bytes to the output.
     */
    private byte[] PrintEmpty = {};
    /**
     * This is 32 bytes long, one full line at the 32-column width that printData passes for
     * padding.
     */
    private byte[] PrintSeparator = {0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,
            0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f,0x5f};

    /**
     * Bytes are kept in the order they are appended, and that is the order printNow sends them.
     * Nothing in this class empties the list.
     */
    private List<Byte> lineBuffer = new ArrayList<>();

    /**
     * Keys must be lowercase, because PrintUtils lowercases every tag before the lookup.
     */
    private Map<String, byte[]> fontMap = new HashMap<String, byte[]>();

    /**
     * Only tags registered here produce command bytes. Any other recognised tag, such as a closing
     * s, is dropped silently.
     */
    public PrinterBixolonSPP() {
        fontMap.put("b", PrintSetFontEmphasizeOn);
        fontMap.put("/b", PrintSetFontEmphasizeOff);
        fontMap.put("c", PrintSetFontCenter);
        fontMap.put("/c", PrintSetFontLeft);
        fontMap.put("s", PrintSeparator);
        fontMap.put("sig",PrintEmpty);
        fontMap.put("sigt",PrintEmpty);
    }

    @Override
    public Base.Result printData(String data){

        // Splits on LF or CRLF. The first failing line returns FILEIOERROR, and the lines before
        // it stay in the buffer.
        String[] lines=data.split("\\r?\\n");
        for(String line:lines){
            try {
                // Umlauts are replaced before parsing, so the padding counts the longer ASCII
                // form. For example, "Grüße" becomes "Gruesse", 7 chars, and gets 25 spaces to
                // reach 32.
                sendText(PrintUtils.getPrinterByteArrayfromLine(textFormat(line),fontMap,32));
            } catch (Exception e) {
                return Base.Result.ITKRC_FILEIOERROR;
            }
        }
        return Base.Result.ITKRC_SUCCESS;
    }

    /**
     * Copies the boxed list into a byte array and writes it. The stream is neither flushed nor
     * closed here.
     */
    @Override
    public Base.Result printNow(OutputStream stream) throws IOException {
        byte[] buffer = new byte[lineBuffer.size()];
        for(int i = 0; i < lineBuffer.size(); i++){
            buffer[i] = lineBuffer.get(i);
        }

        // large buffers are sent in 1024 byte chunks with a pause in between
        if (buffer.length > 1024) {
            int offset = 0;
            while (offset < buffer.length) {
                // The last chunk is shortened. For example, 2500 bytes go out as 1024, 1024 and
                // 452, with a 150 ms pause after each one, the last included. An interrupt does
                // not stop the loop.
                int bytesToWrite = 1024;
                if (offset + bytesToWrite > buffer.length) {
                    bytesToWrite = buffer.length - offset;
                }
                stream.write(buffer, offset, bytesToWrite);

                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                offset += bytesToWrite;
            }
        } else {
            // A buffer of 1024 bytes or less is written in one call with no pause.
            stream.write(buffer);
        }

        return Base.Result.ITKRC_SUCCESS;
    }

    @Override
    public Base.Result printReset(){
        // Only queues the init command. Callers must call this before printData so the init bytes
        // precede the text in the buffer.
        sendText(PrintModeInit);
        return Base.Result.ITKRC_SUCCESS;
    }

    /**
     * Replaces German umlauts and sharp s with two-letter ASCII pairs, so the result can be longer
     * than the input.
     */
    private String textFormat(String line){

        return line.replace("ä", "ae")
              .replace("ö", "oe")
              .replace("ü", "ue")
              .replace("Ä", "Ae")
              .replace("Ö", "Oe")
              .replace("Ü", "Ue")
              .replace("ß", "ss");

    }

    /**
     * Appends only. Despite the name, nothing is written to the device here.
     */
    private void sendText(byte[] printdata){

        for(int i = 0; i < printdata.length; i++){
            lineBuffer.add(printdata[i]);
        }
    }



}
