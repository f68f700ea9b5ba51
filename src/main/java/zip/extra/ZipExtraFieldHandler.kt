/*
 * Reads file timestamps from one extra-field record per call into the shared mtime, atime and
 * ctime refs, ignoring every other id. NTFS values are stored as Longs and extended-timestamp
 * values as Ints, so the element type in each ref depends on which record set it.
 */
package zip.extra

import stream.Source
import java.io.IOException
import kotlin.jvm.internal.Ref

// Mode 0 reads the timestamps of the NTFS attribute tag 0x0001, any other mode reads the extended timestamp field.
internal class ZipExtraFieldHandler(
    private val mode: Int,
    private val source: Source,
    private val mtime: Ref.ObjectRef<Any?>,
    private val atime: Ref.ObjectRef<Any?>,
    private val ctime: Ref.ObjectRef<Any?>
) : (Number, Number) -> Unit {
    override fun invoke(p1: Number, p2: Number) {
        val id = p1.toInt()
        val size = p2.toLong()
        when (mode) {
            0 -> {
                if (id != 0x0001) {
                    return
                }
                // A non-null mtime here is taken to mean this tag has already been read.
                if (mtime.element != null) {
                    throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated");
                }
                // The tag holds three 8-byte little-endian values: mtime, atime and ctime, in that
                // order.
                if (size != 4L * 6L) {
                    throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                }

                mtime.element = source.readLongLe()
                atime.element = source.readLongLe()
                ctime.element = source.readLongLe()
            }

            else -> {
                if (id != ID_EXTENDED_TIMESTAMP) {
                    return
                }
                if (size < 1) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                // Bits 1, 2 and 4 flag mtime, atime and ctime, and each set bit adds 4 bytes after
                // the flag byte.
                val flags = source.readByte().toInt()
                val mt = ((flags and 1) == 1)
                val at = ((flags and 2) == 2)
                val ct = ((flags and 4) == 4)
                // flags = 5 gives 1 + 4 + 4 = 9 bytes. Only a shorter size fails, and any bytes
                // past the expected ones are not read here.
                var expectedSize = if (mt) 4L + 1 else 1L
                if (at) {
                    expectedSize += 4
                }
                if (ct) {
                    expectedSize += 4
                }

                if (size < expectedSize) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }

                if (mt) {
                    mtime.element = source.readIntLe()
                }
                if (at) {
                    atime.element = source.readIntLe()
                }
                if (ct) {
                    ctime.element = source.readIntLe()
                }
            }
        }
    }
}
