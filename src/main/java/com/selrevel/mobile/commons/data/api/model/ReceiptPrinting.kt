/*
 * Receipt layout: its ordered lines plus the gap, width, text size and image height settings.
 */
package com.selrevel.mobile.commons.data.api.model

class ReceiptPrinting {
    var lines: MutableList<ReceiptQRLine>? = null
    var lineGap: Int? = null
    var width: Int? = null
    var textSize: Int? = null
    var imageHeight: Int? = null
}
