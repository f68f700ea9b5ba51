@file:JvmName("a_2")

package zip.extra

import i7.h0_2
import i7.l_2
import i7.m0_2

/** ASCII bytes of the lowercase hexadecimal digits. */
internal val a: ByteArray = "0123456789abcdef".toByteArray()

/**
 * Compares [bytes] from index 1 up to [bytesLimit] with the data of this segment, starting at
 * [segmentPos] and moving on to the next segment whenever the current one runs out.
 */
internal fun m0_2.a(
  segmentPos: Int,
  bytes: ByteArray,
  bytesLimit: Int,
): Boolean {
  var segment = this
  var pos = segmentPos
  var limit = segment.c
  var data = segment.a

  for (i in 1 until bytesLimit) {
    if (pos == limit) {
      // Assumes enough bytes follow segmentPos. The !! throws if the segment chain ends before
      // bytesLimit.
      segment = segment.f!!
      data = segment.a
      pos = segment.b
      limit = segment.c
    }

    if (data[pos] != bytes[i]) {
      return false
    }

    pos++
  }

  return true
}

/**
 * newline is the index of '\n'. For "ab\r\n", newline=3, so it reads "ab" and skips 2 bytes.
 */
internal fun l_2.b(newline: Long): String =
  when {
    // The newline > 0 check keeps r from reading index -1 when '\n' is the first byte.
    newline > 0L && r(newline - 1) == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = J(newline - 1L, Charsets.UTF_8)
      skip(2L)
      result
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = J(newline, Charsets.UTF_8)
      skip(1L)
      result
    }
  }

internal fun l_2.c(options: h0_2, selectTruncated: Boolean): Int {
  // An empty buffer can't match any option.
  val head = b ?: return if (selectTruncated) -2 else -1

  var seg: m0_2? = head // Step through nodes of the trie as we take bytes.
  var data = head.a
  var pos = head.b
  var limit = head.c

  val trie = options.c
  var trieIndex = 0
  // This holds the last prefix index met on the path. A miss returns it, or -1 if there was none.
  var prefixIndex = -1

  navigate@ while (true) {
    // Each trie node starts with two ints: the scan/select count, then a prefix index or -1.
    val scanOrSelect = trie[trieIndex++]
    val possiblePrefixIndex = trie[trieIndex++]

    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    if (seg == null) break

    val nextStep: Int
    if (scanOrSelect < 0) {
      // The scanOrSelect argument is a number of bytes to scan.
      val trieLimit = scanOrSelect * -1 + trieIndex

      // Scan through bytes looking for a match.
      while (true) {
        val byte = data[pos++].toInt() and 0xff

        if (byte != trie[trieIndex++]) return prefixIndex // Fail 'cause we found a miss.

        // True once we matched the last byte of the scan.
        val scanComplete = trieIndex == trieLimit

        if (pos == limit) {
          // When we've consumed all the bytes in the current segment, switch to the next.
          seg = seg!!.f!!
          pos = seg.b
          data = seg.a
          limit = seg.c
          // Segments form a ring, so arriving back at head means every buffered byte was read.
          if (seg === head) {
            // The buffer ran out before the scan finished.
            if (!scanComplete) break@navigate
            seg = null // No more bytes in this buffer! Signal the outer loop to return.
          }
        }

        // We found the last byte of the scan. Continue traversing the trie from there.
        if (scanComplete) {
          nextStep = trie[trieIndex]
          break
        }
      }
    } else {
      // The scanOrSelect argument is a number of choices to select from.
      val byte = data[pos++].toInt() and 0xff

      // Scan through entries in this trie node looking for a match.
      val selectLimit = trieIndex + scanOrSelect
      while (true) {
        if (trieIndex == selectLimit) return prefixIndex // Fail 'cause we ran out of entries.
        if (byte == trie[trieIndex]) {
          // The node's next-step table comes right after its scanOrSelect key bytes.
          nextStep = trie[trieIndex + scanOrSelect]

          // We found a match. Continue traversing the trie from there.
          if (pos == limit) {
            seg = seg!!.f!!
            pos = seg.b
            data = seg.a
            limit = seg.c
            if (seg === head) {
              seg = null // No more bytes in this buffer! Signal the outer loop to return.
            }
          }

          break
        }

        trieIndex++
      }
    }

    // Traverse into a new trie node.
    if (nextStep >= 0) return nextStep

    // A negative step is the negated offset of the next node. A non-negative one is a final option
    // index.
    trieIndex = -nextStep // Continue looping with the new node.
  }

  // Reached only when the input ended before the trie did.
  return if (selectTruncated) -2 else prefixIndex
}
