package com.selrevel.device.printer.util;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that turn tagged receipt lines into printer bytes or into plain text.
 */
public abstract class PrintUtils {

    /**
     * Parse a String into a byte array according to a font map
     * @param line A line to be parsed and sent to the printer
     * @param fontMap A fontMap (String->byte[]) that determines the parse rules
     * @param paperWidth line width in characters used to pad the line with spaces, or null for no padding
     * @return the bytes to send to the printer
     */
    public static byte[] getPrinterByteArrayfromLine(String line, Map<String,byte[]> fontMap, Integer paperWidth) throws IOException {
        // Groups: 1 is a b, c or s opening tag in either case, 2 is SIG, 3 is SIGT, 4 is text, and
        // 5 is a closing b or c. The characters < and > are never output. An unknown tag like <x>
        // outputs its inner letters as text.
        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        //Regex pattern for start and end tags (<> </> and text)
        Pattern pattern= Pattern.compile("<([bcsBCS])>|<(SIG)>|<(SIGT)>|([^<>]+)|<(/[bcBC])>");
        Matcher matcher=pattern.matcher(line);
        int lineLen=0;

        while(matcher.find()){

            if(matcher.group(1)!=null) {

                // Lowercasing lets <B> and <b> find the same key.
                String tag=matcher.group(1).toLowerCase();

                if(fontMap.containsKey(tag))
                    byteArrayOutputStream.write(fontMap.get(tag));

            }else if(matcher.group(2)!=null) {

                String tag =matcher.group(2).toLowerCase();

                if(fontMap.containsKey(tag))
                    byteArrayOutputStream.write(fontMap.get(tag));

            }else if(matcher.group(3)!=null){

                String tag = matcher.group(3).toLowerCase();

                if(fontMap.containsKey(tag))
                    byteArrayOutputStream.write(fontMap.get(tag));

            }else if(matcher.group(4)!=null) {

                String text=matcher.group(4);

                // Only text counts toward the width, so tag bytes are not included. A line holding
                // only <s> still gets 32 spaces after the separator.
                lineLen+=text.length();

                // Encodes with the platform default charset.
                byteArrayOutputStream.write(text.getBytes());

            }else if(matcher.group(5)!=null) {

                String tag=matcher.group(5).toLowerCase();

                if(fontMap.containsKey(tag))
                    byteArrayOutputStream.write(fontMap.get(tag));
            }
        }

        if(paperWidth != null) {
            // The result is never zero. For example, 10 chars give 22 spaces, 32 give 32, 40 give
            // 24, and an empty line gives 32. A paperWidth of 0 throws ArithmeticException.
            int spaceCount = paperWidth - lineLen % paperWidth;

            for (int i = 0; i < spaceCount; i++)
                byteArrayOutputStream.write(" ".getBytes());

        }

        return byteArrayOutputStream.toByteArray();

    }

    /**
     * Parse a String into a plain String according to a font map
     * @param line           A line to be parsed
     * @param fontMap        A fontMap (String->String) that determines the parse rules
     * @return Pair<String, String> A pair with the String parsed according to the provided fontMap and the type of signature detected
     */
    public static Pair<String, String> getPrinterParsedStringFromLine(String line, Map<String,String> fontMap) {
        // Uses the same grammar. signType stays "NONE" unless a marker is found, and a later
        // marker overwrites an earlier one.
        StringBuilder returnWriter = new StringBuilder();
        //Regex pattern for start and end tags (<> </> and text)
        Pattern pattern= Pattern.compile("<([bcsBCS])>|<(SIG)>|<(SIGT)>|([^<>]+)|<(/[bcBC])>");
        Matcher matcher=pattern.matcher(line);

        String signType = "NONE";

        while(matcher.find()){

            if(matcher.group(1)!=null) {

                String tag=matcher.group(1).toLowerCase();

                if(fontMap.containsKey(tag)) {
                    // A map value of "LINE" marks a signature line and adds no text.
                    if (Objects.equals(fontMap.get(tag), "LINE")) {
                        returnWriter.append("");
                        signType = "LINE";
                    }else
                    returnWriter.append(fontMap.get(tag));
                }

            }else if(matcher.group(2)!=null) { // <SIG>
                // SIG and SIGT set the type directly, without consulting fontMap.
                returnWriter.append("");
                signType = "SIGN_CUSTOMER";
            }else if(matcher.group(3)!=null){ // <SIGT>
                returnWriter.append("");
                signType = "SIGN_TRANSPORTEUR";
            }else if(matcher.group(4)!=null) {

                String text=matcher.group(4);
                returnWriter.append(text);

            }else if(matcher.group(5)!=null) {

                String tag=matcher.group(5).toLowerCase();

                if(fontMap.containsKey(tag))
                    returnWriter.append(fontMap.get(tag));
            }
        }

        return new Pair<>(returnWriter.toString(), signType);
    }



}
