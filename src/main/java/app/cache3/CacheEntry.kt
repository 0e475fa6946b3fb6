/*
 * Turns a cached response's metadata into a line-based text form and reads it back. The Response
 * constructor captures send and receive times, whether a handshake existed, and the headers.
 * writeTo emits these values, and the source constructor parses the same layout in the same order.
 * Cache-Control and the media type are parsed from the headers on first access.
 */
package app.cache3

import okio.BufferedSink as E_2
import okio.BufferedSource as F_2

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

internal class CacheEntry {
    val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(
            responseHeaders
        )
    }
    val contentType by lazy(LazyThreadSafetyMode.NONE) {
        (responseHeaders["Content-Type"])?.toMediaTypeOrNull()
    }

    val sentRequestMillis: Long
    val receivedResponseMillis: Long
    val hasHandshake: Boolean
    val responseHeaders: Headers

    constructor(rawSource: F_2) {
        val source = rawSource
        // Each readUtf8LineStrict throws EOFException if the source ends before a newline, and a
        // non-numeric line makes toLong or toInt throw, so a truncated or corrupt entry fails
        // construction.
        sentRequestMillis = source.readUtf8LineStrict().toLong()
        receivedResponseMillis = source.readUtf8LineStrict().toLong()
        // writeTo stores 1 or 0, and any positive value reads as true.
        hasHandshake =
            (source.readUtf8LineStrict().toInt()) > 0
        val responseHeadersLength: Int = source.readUtf8LineStrict().toInt()
        val responseHeadersBuilder = Headers.Builder()
        for (i in 0 until responseHeadersLength) {
            val line: String = source.readUtf8LineStrict()
            responseHeadersBuilder.apply {
                // The line is split at the first colon only, so a value such as 12:30 keeps its
                // own colons. A line with no colon throws IllegalArgumentException.
                val colon = line.indexOf(':')
                require(colon != -1) { "Unexpected header: $line" }
                val name = line.substring(0, colon).trim()
                addUnsafeNonAscii(name, line.substring(colon + 1))
            }
        }
        responseHeaders = responseHeadersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestMillis = response.sentRequestAtMillis
        receivedResponseMillis = response.receivedResponseAtMillis
        hasHandshake =
            response.handshake != null
        responseHeaders = response.headers
    }

    // One value per line, followed by one "name: value" line per header.
    fun writeTo(rawSink: E_2) {
        val sink = rawSink
        sink.writeDecimalLong(sentRequestMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L)
        sink.writeByte('\n'.code)
        responseHeaders.apply {
            sink.writeDecimalLong((size.toLong()))
            sink.writeByte('\n'.code)
            for (i in 0 until size) {
                sink.writeUtf8(name(i))
                sink.writeUtf8(": ")
                sink.writeUtf8(value(i))
                sink.writeByte('\n'.code)
            }
        }
    }
}
