/*
 * Derives a 16-character IV and key pair from a raw identifier, checks text against a repeatedly
 * hashed Base64 digest, shifts an emergency code's digits by a key drawn from today's date, and
 * AES-CBC encrypts and decrypts Base64 text. Failures come back as fallback values or sentinel
 * strings, not exceptions.
 */
package com.selrevel.mobile.commons.util

import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SecurityUtils {

    /**
     * Fallback pair returned by getEnvironmentKey when fewer than 16 characters remain after
     * cleaning.
     */
    private const val fixIV = "0000000000000000"
    private const val fixKey = "0000000000000000"

    private fun stringToByteArray(str: String): ByteArray {
        return str.toByteArray(StandardCharsets.UTF_8)
    }

    @JvmStatic
    fun getEnvironmentKey(rawKey: String): Array<String> {
        val keys: Array<String> = Array(2) { "" }
        // A hyphenated, braced 32-hex-digit GUID cleans to 32 characters, giving two disjoint
        // halves; shorter keys give overlapping halves, and fewer than 16 characters make
        // substring throw.
        val cleanKey = rawKey.replace(Regex("[-{}]"), "").toUpperCase(Locale.ROOT)
        try {
            keys[0] = cleanKey.substring(0, 16)
            keys[1] = cleanKey.substring(cleanKey.length - 16, cleanKey.length)
        } catch (e: Exception) {
            keys[0] = fixIV
            keys[1] = fixKey
        }
        return keys
    }

    @JvmStatic
    fun validateSHA(input: String, expected: String): Boolean {
        // expected must be Base64 without newlines; if hashing fails, input is compared against
        // the literal "SHA FAIL".
        return computeSHA(input) == expected
    }

    private fun computeSHA(input: String): String {
        var bytes = stringToByteArray(input)
        for (i in 0..520) { // 521(!) Iterationen
            try {
                val md = MessageDigest.getInstance("SHA")
                bytes = md.digest(bytes)
            } catch (e: Exception) {
                return "SHA FAIL"
            }
        }
        val encrypted = Base64.encodeToString(bytes, Base64.DEFAULT)
        // Base64.DEFAULT wraps lines, so newlines are removed before comparing.
        return encrypted.replace("\n", "")
    }

    @JvmStatic
    fun decryptEmergencyCode(input: String): String {
        try {
            val splitString = input.split(".").toTypedArray()
            val now = Date()
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = now
            val day: Long = nowCalendar[Calendar.DATE].toLong()
            val month: Long = (1 + nowCalendar[Calendar.MONTH]).toLong()
            val year: Long = (nowCalendar[Calendar.YEAR]).toLong()
            // Only the first six decimal digits of this per-day product are used as key digits.
            val nowKey = (day * month + day * year + month * year) * 95603
            val sNowKey = nowKey.toString().substring(0,6)
            var sign = 1
            for (i in splitString.indices) {
                val digits = splitString[i].length
                var mod = 10
                // mod is 10 to the power of the group's length, e.g. 1000 for "042".
                for (n in 1 until splitString[i].length) mod = mod * 10
                // Only the first six groups shift, alternately adding and subtracting the key
                // digit at the same index: group "05" with digit 7 gives 12 at even i and
                // (5-7+100)%100 = 98 at odd i.
                if (i < sNowKey.length) {
                    // adding mod keeps the value non-negative before taking the modulo
                    splitString[i] = (((splitString[i].toInt() + (sign * sNowKey[i].toString().toInt() % mod) + mod) % mod).toString())

                    // Prepend 0 up to the original number of digits
                    if (splitString[i].length != digits) {
                        // E.g. "05" minus digit 2 gives 3, padded back to "03".
                        while (splitString[i].length < digits) splitString[i] = "0" + splitString[i]
                    }
                }
                sign = sign * -1
            }
            val result = StringBuilder()
            for(s in splitString) {
                result.append(s)
            }
            return result.toString()
        } catch(e : Exception) {
            // Empty or non-numeric groups end here with an empty result.
            return "";
        }
    }

    @JvmStatic
    fun encryptAES(value: String, key: String, initVector: String): String {
        try {
            val iv = IvParameterSpec(initVector.toByteArray(charset("UTF-8")))
            val skeySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
            // Key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws and "ENCODE FAIL"
            // is returned.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
            val encrypted = cipher.doFinal(value.toByteArray())
            return Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: Exception) {
            return "ENCODE FAIL"
        }
    }

    @JvmStatic
    fun decryptAES(value: String?, key: String, initVector: String): String {
        try {
            val iv = IvParameterSpec(initVector.toByteArray(charset("UTF-8")))
            val skeySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
            // Needs encryptAES's key and IV; a wrong key usually fails the padding check and
            // yields "DECODE FAIL".
            val encrypted = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))
            return String(encrypted)
        } catch (e: Exception) {
            return "DECODE FAIL"
        }
    }
}
