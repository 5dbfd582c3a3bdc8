/*
 * Decodes a line of known length from a source, and select matches the source's bytes against the
 * trie held in options.d. It steps across linked segments until it gets a result, hits a mismatch
 * or runs out of data.
 */
package app.util

import no.f_2
import no.q_2
import no.v_2

object BufferUtils {

    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    fun readUtf8Line(source: f_2, byteCount: Long): String {
        // When j(byteCount - 1) is '\r', that byte is dropped: with byteCount 5, four bytes are
        // decoded and two are skipped. Otherwise all five are decoded and one is skipped.
        if (byteCount > 0 && source.j(byteCount - 1) == '\r'.code.toByte()) {
            val line = source.readUtf8(byteCount - 1L)
            source.skip(2L)
            return line
        } else {
            val line = source.readUtf8(byteCount)
            source.skip(1L)
            return line
        }
    }

    fun select(source: f_2, options: q_2, selectTruncated: Boolean): Int {
        // An empty source returns -2 when truncated matches are requested, else -1 for no match.
        val head = source.b ?: return if (!selectTruncated) -1 else -2
        var segment: v_2? = head

        var pos = head.b
        var limit = head.c
        var data = head.a

        val trie = options.d
        var result = -1
        var trieStart = 0

        outer@ while (true) {
            // Each node opens with a count and a value; a value other than -1 becomes the fallback
            // returned on a later mismatch.
            val bytesToMatch = trie[trieStart++]
            val valueIfMatch = trie[trieStart++]
            if (valueIfMatch != -1) {
                result = valueIfMatch
            }

            if (segment == null) break

            var newTrie = 0
            var nextPos = pos

            if (bytesToMatch < 0) {
                // A negative count is a run of bytes that must all match in order.
                val trieLimit = trieStart - bytesToMatch
                while (true) {
                    nextPos = pos + 1
                    val dataValue = data[pos].toInt() and 0xFF
                    val trieId = trieStart + 1
                    if (dataValue != trie[trieStart]) {
                        return result
                    }
                    val isEof = trieId == trieLimit
                    if (nextPos == limit) {
                        val next = segment!!.f!!
                        segment = next
                        nextPos = next.b
                        limit = next.c
                        data = next.a
                        if (next === head) {
                            if (!isEof) {
                                break@outer
                            }
                            segment = null
                        }
                    }
                    if (isEof) {
                        newTrie = trie[trieId]
                        break
                    }
                    pos = nextPos
                    trieStart = trieId
                }
            } else {
                // Otherwise the node offers a choice among single bytes.
                nextPos = pos + 1
                val byteCode = data[pos].toInt() and 0xFF
                var tIdx = trieStart
                val trieLimit2 = trieStart + bytesToMatch

                // A choice node lists bytesToMatch bytes followed by the same number of next
                // entries: with 3 choices at trieStart 10, a match at index 11 reads index 14.
                while (true) {
                    if (tIdx == trieLimit2) {
                        return result
                    }
                    if (byteCode == trie[tIdx]) {
                        newTrie = trie[tIdx + bytesToMatch]
                        if (nextPos == limit) {
                            val next = segment!!.f!!
                            segment = next
                            nextPos = next.b
                            limit = next.c
                            data = next.a
                            if (next === head) {
                                segment = null
                            }
                        }
                        break
                    }
                    ++tIdx
                }
            }

            // A non-negative entry is the final result; a negative one is the negated start of the
            // next node.
            if (newTrie >= 0) {
                return newTrie
            }

            trieStart = -newTrie
            pos = nextPos
        }

        // Data ran out mid-match: return -2 if truncated matches are wanted, otherwise the last
        // recorded value.
        return if (selectTruncated) -2 else result
    }
}
