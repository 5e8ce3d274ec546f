/*
 * Compresses and decompresses byte arrays with zlib deflate, entirely in memory. Each method
 * writes the whole input through a stream wrapped around a ByteArrayOutputStream, finishes the
 * stream, releases the native Deflater or Inflater, and returns the collected bytes. Output of
 * compressBytes is meant as input for decompressBytes.
 */
package com.selrevel.mobile.commons.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

/**
 * Provides functions for deflate compression
 *
 */
public class CompressionUtils {

    /**
     * Compress given bytes using a max compression
     */
    public static byte[] compressBytes(byte[] bufferedBytes) throws Exception {

        // The input length is only a starting capacity; the buffer grows if the output turns out
        // larger.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bufferedBytes.length);
        final Deflater maxCompressionDeflater = new Deflater(Deflater.BEST_COMPRESSION);
        final DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, maxCompressionDeflater);

        try {

            deflaterOutputStream.write(bufferedBytes);
            deflaterOutputStream.finish();
            deflaterOutputStream.close();
        } catch (IOException e) {
            maxCompressionDeflater.end();
            throw e;
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
            // The Deflater is supplied by the caller, so closing the stream does not end it;
            // calling end() here frees its native memory whichever way the try block exits.
            maxCompressionDeflater.end();
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Decompress given bytes
     */
    public static byte[] decompressBytes(byte[] compressedBytes) throws Exception {

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(compressedBytes.length);
        final Inflater maxCompressionInflater = new Inflater();
        final InflaterOutputStream inflaterOutputStream = new InflaterOutputStream(byteArrayOutputStream, maxCompressionInflater);

        try {

            inflaterOutputStream.write(compressedBytes);
            inflaterOutputStream.finish();
            inflaterOutputStream.close();
        } catch (IOException e) {
            maxCompressionInflater.end();
            throw (e);
        } finally {

            try {
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
            // As in compressBytes, the caller-supplied Inflater is not ended by closing the
            // stream, so it is ended here.
            maxCompressionInflater.end();
        }

        return byteArrayOutputStream.toByteArray();
    }

}
