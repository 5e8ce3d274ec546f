/*
 * Pairs a UUID with a ReceiptPrinting layout in one object.
 */
package com.selrevel.mobile.commons.data.api.model

import java.util.UUID

class ReceiptQRHull {
    var uuid: UUID? = null
    var receiptPrinting: ReceiptPrinting? = null

}
