/*
 * Renders receipt text into a bitmap, or takes a given receipt bitmap, and stamps a shrunk,
 * rotated signature near its bottom edge. The String overload renders through createReceiptBitmap,
 * and both overloads then share transplantSigToBitmap, which scales the signature with scaleBitmap
 * before rotating it. Separately, clearReceiptBitmaps deletes receipt PNGs from the public
 * Pictures folder, including the timestamped files that saveBitmapToFile writes there.
 */
@file:JvmName("ReceiptUtils")

package com.selrevel.mobile.commons.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Environment

import com.selrevel.mobile.commons.logging.ItkLogger

import java.io.File
import java.io.FileOutputStream

private val logger = ItkLogger.getInstance()

/**
 *
 * @param receipt : receipt as a string
 * @param signature : digital signature as a bitmap
 * @param position : vertical placement of the signature (1 or 2)
 */
fun createDigitalReceipt(receipt: String, signature: Bitmap, position: Int): Bitmap {
    val obj = createReceiptBitmap(receipt)
    return transplantSigToBitmap(obj, signature, position)
}

fun createDigitalReceipt(receipt: Bitmap, signature: Bitmap, position: Int): Bitmap {
    return transplantSigToBitmap(receipt, signature, position)
}

private fun transplantSigToBitmap(receipt: Bitmap, signature: Bitmap, position: Int): Bitmap {
    // Draws straight into the passed receipt bitmap and returns that same object, so the bitmap
    // must be mutable; one from createReceiptBitmap is.
    val c = Canvas(receipt)

    // Example: a 1000x400 signature becomes 200x80, then 80x200 after the 90-degree turn; a side
    // under 5 px divides to 0 and bitmap creation fails.
    val sc = scaleBitmap(signature, signature.width / 5, signature.height / 5)
    val srcSig = rotateBitmap(sc, 90)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // With position 1 the signature's bottom sits 130 px above the receipt's bottom edge, with 2
    // it sits 30 px above; any other value draws nothing.
    if (position == 1) {
        c.drawBitmap(srcSig, 10f, receipt.height - srcSig.height - 130f, paint)
    } else if (position == 2) {
        c.drawBitmap(srcSig, 10f, receipt.height - srcSig.height - 30f, paint)
    }
    return receipt
}

private fun createReceiptBitmap(receipt: String): Bitmap {
    val lines = receipt.split("\n").toTypedArray()
    // Each line gets 20 px of height and baselines step by 20 from 20, so three lines give a
    // 350x60 bitmap with baselines at 20, 40 and 60; text wider than 350 px is cut off.
    val image: Bitmap = Bitmap.createBitmap(350, 20 * lines.size, Bitmap.Config.ARGB_8888)
    val c = Canvas(image)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.setColor(Color.rgb(0, 0, 0))
    paint.setTextSize(20f)
    var y = 20
    for (string in lines) {
        c.drawText(
            string.replace("<([bcBC])>|<(/[bcBC])>|<(SIG)>|<(SIGT)>".toRegex(), "")
                .replace("<S>", "--------------------------------------------------------"),
            10f, y.toFloat(), paint
        )
        y += 20
    }
    return image
}

fun clearReceiptBitmaps() {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    try {
        // Only receipt images directly in the public Pictures folder are deleted: the signed
        // receipts, named like "Acceptance-7-10:00-CustomerOne-ServiceA.png" after the receipt's
        // file name, and the "<millis>R.png" images of saveBitmapToFile. A null listing throws
        // here and is only logged.
        val files = dir.list()!!
        for (d in files) {
            // The directory check leaves folders with matching names alone; a failed delete is
            // only logged and the loop goes on.
            if (d.matches("(\\d+R|.*-\\d+-\\d\\d:\\d\\d-.*)\\.png".toRegex()) && !File(dir, d).isDirectory) {
                val dOk = File(dir, d).delete()
                if (!dOk) logger.d("mobile-commons", "unable to delete file: $d")
            }
        }
    } catch (e: Exception) {
        logger.d("mobile-commons", e.message)
    }
}

private fun saveBitmapToFile(bitmap: Bitmap) {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val fileName = "" + System.currentTimeMillis() + "R.png"
    val file = File(dir, fileName)
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    } catch (e: Exception) {
        logger.d("mobile-commons", e.message)
    }
    // Closing sits in its own try so the stream is still closed when compress throws; PNG is
    // lossless, so the quality of 100 has no effect.
    try {
        if (fos != null) {
            fos.flush()
            fos.close()
        }
    } catch (e: Exception) {
        logger.d("mobile-commons", e.message)
    }
}

private fun scaleBitmap(originalImage: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
    val output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888)
    val m = Matrix()
    m.setScale(
        wantedWidth.toFloat() / originalImage.width,
        wantedHeight.toFloat() / originalImage.height
    )
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.isFilterBitmap = true
    canvas.drawBitmap(originalImage, m, paint)
    return output
}

private fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle.toFloat())
    return Bitmap.createBitmap(
        bitmap, 0, 0, bitmap.width, bitmap
            .height, matrix, true
    )
}
