/*
 * Turns objects into QR code bitmaps and formats the lowercase validation code chain for a tour
 * stop. Both createQRForData overloads serialize through getMapper(true), encode a 300x300 QR
 * matrix and render it with getBitmapForBitMatrix, returning null if any step throws.
 */
package com.selrevel.mobile.commons.util

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.selrevel.mobile.commons.data.api.model.DriverLegitimationRequest
import com.selrevel.mobile.commons.data.db.model.StaffEntity
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity
import com.selrevel.mobile.commons.util.Objects.ShortCode

import java.util.Locale

object ValidationUtils {

    //create a QR Code
    @JvmStatic
    fun createQRForData(driverLegitimationRequest: DriverLegitimationRequest?): Bitmap? {
        val mapper = getMapper(true)
        return try {
            val productStr = mapper.writeValueAsString(driverLegitimationRequest)
            val writer = QRCodeWriter()
            // The bitmap takes its size from the returned matrix, not from these numbers.
            val bitMatrix = writer.encode(productStr, BarcodeFormat.QR_CODE, 300, 300)
            getBitmapForBitMatrix(bitMatrix)
        } catch (e: Exception) {
            null
        }
    }

    //create a QR Code
    @JvmStatic
    fun createQRForData(jsonObject: Any?): Bitmap? {
        val mapper = getMapper(true)
        return try {
            // Same flow as the request overload, for any object the mapper can serialize.
            val productStr = mapper.writeValueAsString(jsonObject)
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(productStr, BarcodeFormat.QR_CODE, 300, 300)
            getBitmapForBitMatrix(bitMatrix)
        } catch (e: Exception) {
            null
        }
    }

    /*
     * Creates the validation code chain
     */
    @JvmStatic
    fun createCodeChain(staffEntity: StaffEntity, tourinstanceEntity: TourinstanceEntity, stopNo: Int): String {
        var result = "AAA-BBB-CCC-DDD"
        try {

            // ShortCode takes the same four values and supplies stopNoHex and checkDigit, which
            // form the last group with no separator between them.
            val codestr: ShortCode = ShortCode(
                tourinstanceEntity.tourbase, staffEntity.staffcode,
                tourinstanceEntity.shortcode, stopNo
            )

            // E.g. "AB", "C1", "X9", hex "0F" and check digit "3" give "AB-C1-X9-0F3", returned as
            // "ab-c1-x9-0f3".
            result = String.format(
                "%s-%s-%s-%s%s",
                tourinstanceEntity.tourbase, staffEntity.staffcode,
                tourinstanceEntity.shortcode, codestr.stopNoHex, codestr.checkDigit
            )
        } catch (ex: Exception) {
            throw ex
        }
        return result.toLowerCase(Locale.ROOT)
    }

    // - Render an actual BitMatrix object as a simple Bitmap object
    @JvmStatic
    fun getBitmapForBitMatrix(bitMatrix: BitMatrix): Bitmap {
        val matrixHeight = bitMatrix.getHeight()
        val matrixWidth = bitMatrix.getWidth()
        // RGB_565 drops alpha, which the black and white output does not need.
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
        // y walks columns and x walks rows; BitMatrix get and setPixel both take the column first,
        // so non-square matrices map correctly.
        for (y in 0 until matrixWidth) {
            for (x in 0 until matrixHeight) {
                val bitIsSet = bitMatrix[y, x]
                val mappedColor = java.lang.Integer.valueOf(if (bitIsSet) Color.BLACK else Color.WHITE)
                bitmap.setPixel(y, x, mappedColor!!)
            }
        }
        return bitmap
    }
}
