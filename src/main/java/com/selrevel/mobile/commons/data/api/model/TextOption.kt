/*
 * Names three text styles: plain, bold and underlined.
 */
package com.selrevel.mobile.commons.data.api.model

enum class TextOption {
    NONE, BOLD, UNDERLINE
}
