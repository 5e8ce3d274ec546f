package com.selrevel.mobile.commons.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

import kotlin.jvm.JvmStatic

object MemoryUtils {
    /**
     * calculates the objectSize in byte which can be serialized
     * @param obj the object we want to calculate the size from
     * @return the size from obj in byte
     * @throws IOException
     */
    @Throws(IOException::class)
    @JvmStatic
    fun sizeOf(obj: Any?): Int {
        // Returns -1 for null. Otherwise returns the length of the Java-serialized form, which
        // includes the stream header and class descriptors, not just the field data.
        if (obj == null) return -1
        val buffer = ByteArrayOutputStream()
        val objectOS = ObjectOutputStream(buffer)
        objectOS.writeObject(obj)
        objectOS.flush()
        objectOS.close()
        return buffer.toByteArray().size
    }
}
