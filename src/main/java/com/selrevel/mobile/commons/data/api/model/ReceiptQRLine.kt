/*
 * One receipt line holding text or bitmap content, a placeholder flag and text and draw options.
 */
package com.selrevel.mobile.commons.data.api.model

import com.fasterxml.jackson.annotation.JsonProperty

class ReceiptQRLine {
    var content: String? = null
    var bitmapContent: ByteArray? = null
        private set
    val breakable: Boolean = true
    /**
     * Fixes the JSON name as isPlaceholder, so Jackson does not map the is-prefixed Kotlin
     * property under a different name.
     */
    @JsonProperty("isPlaceholder")
    var isPlaceholder: Boolean = false
    var textOption: String? = "NONE"
    var drawOption: String? = null
}
