/*
 * Handles one zip extra field per call, given its header id and data size, and reads its bytes
 * from the shared source into Ref holders that the caller owns. A zip64 field replaces 32-bit
 * sentinel values with 64-bit ones. An NTFS field is parsed further by ExtraFieldParser with a
 * mode-0 ZipExtraFieldHandler, which fills the timestamp refs. Other ids are left unread.
 */
package zip.extra

import stream.Source
import java.io.IOException
import kotlin.jvm.internal.Ref

const val ID_ZIP64 = 0x0001
const val ID_NTFS = 0x000a

const val ID_EXTENDED_TIMESTAMP = 0x5455

internal class Zip64ExtraHandler(
    private val zip64Seen: Ref.BooleanRef,
    private val minLength: Long,
    private val size: Ref.LongRef,
    private val source: Source,
    private val compressedSize: Ref.LongRef,
    private val localHeaderOffset: Ref.LongRef,
    private val mtime: Ref.ObjectRef<Any?>,
    private val atime: Ref.ObjectRef<Any?>,
    private val ctime: Ref.ObjectRef<Any?>
) : (Number, Number) -> Unit {
    override fun invoke(p1: Number, p2: Number) {
        val id = p1.toInt()
        // This local shadows the size property, so the Ref is reached through this.size below.
        val size = p2.toLong()
        when (id){
            ID_ZIP64 -> {
                if (zip64Seen.value) {
                    throw IOException("bad zip: zip64 extra repeated")
                }
                zip64Seen.value = true

                if (size < minLength) {
                    throw IOException("bad zip: zip64 extra too short")
                }
                // Only fields still holding 0xffffffff get a 64-bit value, read in the order size,
                // compressed size, offset. If only the compressed size holds the sentinel, the
                // first 8 bytes go there.
                this.size.value = if (this.size.value == 0xffffffffL) {
                    source.readLongLe()
                } else {
                    this.size.value
                }
                this.compressedSize.value = if (this.compressedSize.value == 0xffffffffL) {
                    source.readLongLe()
                } else {
                    this.compressedSize.value
                }
                this.localHeaderOffset.value = if (this.localHeaderOffset.value == 0xffffffffL) {
                    source.readLongLe()
                } else {
                    this.localHeaderOffset.value
                }
            }
            ID_NTFS -> {
                if (size < 4) {
                    throw IOException("bad zip: NTFS extra too short")
                }
                // Skips 4 bytes, then hands the remaining size − 4 bytes to the nested attribute
                // parser.
                source.skip(4)
                ExtraFieldParser.parse(source, (size - 4).toInt(), ZipExtraFieldHandler(0, source, mtime, atime, ctime))
            }
        }
    }
}
