package unnamed

import java.nio.charset.Charset

/** The charset the stream extensions use when none is given. */
object CharsetHolder {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
