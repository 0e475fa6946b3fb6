/*
 * Decides for each source whether to build an SVG fetcher. It accepts a declared image/svg+xml
 * type, and otherwise sniffs the first kilobyte of the source for fixed start bytes and a marker.
 * It returns null when neither check passes.
 */
package app.image.fetch

import app.image.Options
import app.image.loader.Parameters
import app.image.source.SourceResult
import okio.BufferedSource

internal class SvgDecoderFactory : FetcherFactory {

    private val enabled = true

    override fun create(data: SourceResult, options: Options, imageLoader: Parameters): Fetcher? {
        if (!isApplicable(data.source, options, data.mimeType)) {
            return null
        }
        return BlockingSvgFetcher(data.source, options, enabled)
    }

    override fun equals(other: Any?) = other is SvgDecoderFactory && enabled == other.enabled

    override fun hashCode() = enabled.hashCode()

    private fun isApplicable(source: LegAdapter, options: Options, mimeType: String?): Boolean {
        // The MIME test short-circuits, so the bytes are sniffed only when the type is missing or
        // different; Okio's rangeEquals and indexOf buffer bytes without consuming them, so the
        // fetcher still reads from the start.
        return mimeType == "image/svg+xml" || source.source.isSvg()
    }

    private fun BufferedSource.isSvg(): Boolean {
        // The source must start with START_BYTES and contain MARKER_BYTES within its first 1024 bytes.
        if (!rangeEquals(0, START_BYTES)) return false
        val bytes = MARKER_BYTES
        require(bytes.size > 0) { "bytes is empty" }
        val firstByte = bytes[0]
        // Candidates must start before 1024 minus the marker length: with a 4-byte marker,
        // lastIndex is 1020 and indexOf, exclusive at its upper bound, reports at most 1019.
        val lastIndex = 1024L - bytes.size
        var fromIndex = 0L
        var index = -1L
        while (fromIndex < lastIndex) {
            index = indexOf(firstByte, fromIndex, lastIndex)
            // Stops when no first byte remains (-1) or the whole marker matches at index; a
            // partial match resumes one byte later.
            if (index == -1L || rangeEquals(index, bytes)) {
                break
            }
            fromIndex = index + 1
        }
        // Clears a stale candidate: a mismatch at 1019 leaves index 1019 and fromIndex 1020, which
        // must not count as found. A marker of 1024 bytes or more skips the loop and keeps -1.
        if (fromIndex >= lastIndex) {
            index = -1L
        }
        return index != -1L
    }
}
