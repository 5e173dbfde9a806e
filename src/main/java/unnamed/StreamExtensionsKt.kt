/*
 * Extensions over Java IO types: strings and byte arrays become input streams, streams get
 * buffered readers and writers, and copyTo moves bytes from an input to an output stream, which
 * readBytes uses to load a whole stream into memory. The file-level Suppress lets this code use
 * the internal InlineOnly annotation outside the Kotlin standard library. Charset defaults come
 * from CharsetHolder.DEFAULT.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATED_SINCE_KOTLIN_OUTSIDE_KOTLIN_SUBPACKAGE")

package unnamed

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

@kotlin.internal.InlineOnly
public inline fun String.byteInputStream(
    charset: Charset = CharsetHolder.DEFAULT,
): ByteArrayInputStream = ByteArrayInputStream(
    toByteArray(charset),
)

@kotlin.internal.InlineOnly
public inline fun InputStream.buffered(bufferSize: Int = DEFAULT_BUFFER_SIZE): BufferedInputStream {
    // An already buffered stream is returned as is, so bufferSize is ignored then and no second
    // buffer layer is stacked.
    return if (this is BufferedInputStream) this else BufferedInputStream(
        this,
        bufferSize,
    )
}

@kotlin.internal.InlineOnly
public inline fun OutputStream.buffered(bufferSize: Int = DEFAULT_BUFFER_SIZE): BufferedOutputStream {
    // Same rule as the input version: an existing BufferedOutputStream comes back unchanged.
    return if (this is BufferedOutputStream) this else BufferedOutputStream(
        this,
        bufferSize,
    )
}

@kotlin.internal.InlineOnly
public inline fun InputStream.bufferedReader(charset: Charset = CharsetHolder.DEFAULT): BufferedReader {
    return inputStreamReader(charset).buffered()
}

@kotlin.internal.InlineOnly
public inline fun OutputStream.bufferedWriter(charset: Charset = CharsetHolder.DEFAULT): BufferedWriter {
    return outputStreamWriter(charset).buffered()
}

/**
 * Reads until read returns -1, writing each chunk before the next read; a read of 0 bytes just
 * loops again. Neither stream is closed. The total is a Long so copies beyond the Int range still
 * count correctly.
 */
public fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

@kotlin.internal.InlineOnly
public inline fun ByteArray.byteInputStream(offset: Int, length: Int): ByteArrayInputStream = ByteArrayInputStream(this, offset, length)

@kotlin.internal.InlineOnly
public inline fun ByteArray.byteInputStream(): ByteArrayInputStream = ByteArrayInputStream(this)

public fun BufferedInputStream.byteIterator(): ByteIteratorBase {
    // Looks one byte ahead so hasNext can be called repeatedly without consuming input; only
    // nextByte clears nextPrepared so the next call reads again. Once read returns -1, finished
    // stays true and nextByte throws NoSuchElementException.
    return object : ByteIteratorBase() {
        var nextByte = -1
        var nextPrepared = false
        var finished = false

        // Reads one byte ahead unless a byte is already waiting or the stream has ended.
        private fun prepareNext() {
            if (!nextPrepared && !finished) {
                nextByte = read()
                nextPrepared = true
                finished = nextByte == -1
            }
        }

        override fun hasNext(): Boolean {
            prepareNext()
            return !finished
        }

        override fun nextByte(): Byte {
            prepareNext()
            if (finished) throw NoSuchElementException("Input stream is over.")
            val result = nextByte.toByte()
            nextPrepared = false
            return result
        }
    }
}

@SinceKotlin("1.3")
public fun InputStream.readBytes(): ByteArray {
    // available() is only an estimate that sizes the first buffer; copyTo still reads to the end,
    // and an empty stream gives an empty array.
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
    copyTo(buffer)
    return buffer.toByteArray()
}

@Deprecated("Use readBytes() overload without estimatedSize parameter", ReplaceWith("readBytes()"))
@DeprecatedSinceKotlin(warningSince = "1.3", errorSince = "1.5")
public fun InputStream.readBytes(estimatedSize: Int = DEFAULT_BUFFER_SIZE): ByteArray {
    // estimatedSize only sets the starting capacity; a value below available() is raised to it.
    val buffer = ByteArrayOutputStream(maxOf(estimatedSize, this.available()))
    copyTo(buffer)
    return buffer.toByteArray()
}

@kotlin.internal.InlineOnly
public inline fun InputStream.inputStreamReader(charset: Charset = CharsetHolder.DEFAULT): InputStreamReader {
    return InputStreamReader(this, charset)
}

@kotlin.internal.InlineOnly
public inline fun OutputStream.outputStreamWriter(charset: Charset = CharsetHolder.DEFAULT): OutputStreamWriter {
    return OutputStreamWriter(this, charset)
}
