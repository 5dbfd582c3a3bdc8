/*
 * Stateless helpers for combining and masking bit flags, mapping 1-based int codes to constant
 * names, parsing names back to codes, joining strings, and thin wrappers over logging and a
 * metadata lookup. Name lookups return the literal string "null" for unknown codes, while the
 * boolean state checks and getModeName throw NullPointerException instead.
 */
package app.util2

import android.view.View
import app.enums.EnumValues
import fm.b_2
import java.nio.ByteBuffer
import kotlin.math.max
import pa.l_2
import q1.q_2
import u1.s_2

object CodeUtils {

    fun getBooleanOrThrow(reader: b_2, index: Int, className: String): Boolean {
        return reader.c(index)
    }

    fun combineFlagsWithMask(mask: Int, flag1: Int, flag2: Int, flag3: Int): Int {
        // Sets bit 0x80 on top of the union of the mask and all flags; mask 0x1 with flags 0x2,
        // 0x4 and 0 gives 0x87.
        return 0 or (flag1 or flag2) or flag3 or 0x80 or mask
    }

    /**
     * Codes start at 1; zero, negatives and anything above 8 map to the string "null", not a
     * Kotlin null.
     */
    fun anchorName(state: Int): String {
        return when (state) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> "null"
        }
    }

    fun tlsModeName(state: Int): String {
        return when (state) {
            1 -> "TLS"
            2 -> "PLAINTEXT"
            else -> "null"
        }
    }

    fun directionName(state: Int): String {
        return when (state) {
            1 -> "INBOUND"
            2 -> "OUTBOUND"
            else -> "null"
        }
    }

    /**
     * Null throws NullPointerException and any other unmatched name throws
     * IllegalArgumentException; matching is exact and case-sensitive.
     */
    fun parseTokenType(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "DEFAULT_APP_CHECK_TOKEN" -> 1
            "UNKNOWN_APP_CHECK_TOKEN" -> 2
            else -> throw IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.$name")
        }
    }

    /**
     * Same contract as parseTokenType, giving codes 1 to 4 in the order the names are listed.
     */
    fun parseCompaction(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "AUTO" -> 1
            "TEXT" -> 2
            "BYTE" -> 3
            "NUMERIC" -> 4
            else -> throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.$name")
        }
    }

    fun values(): IntArray {
        return EnumValues.create(15)
    }

    fun combineFlags(flag1: Int, flag2: Int, flag3: Int): Int {
        // Same as combineFlagsWithMask without the mask: flags 0x1, 0x2 and 0x4 give 0x87.
        return 0 or (flag1 or flag2) or flag3 or 0x80
    }

    fun getExoLength(source: s_2): Long {
        // A missing "exo_len" entry gives null, but a non-null value that is not a ByteArray
        // throws ClassCastException.
        val bytes = source.b["exo_len"] as ByteArray?
        if (bytes != null) {
            // Reads the first 8 bytes as a big-endian long, the ByteBuffer default; fewer than 8
            // bytes throws BufferUnderflowException and extra bytes are ignored.
            return ByteBuffer.wrap(bytes).long
        } else {
            // -1 signals that no length is stored.
            return -1L
        }
    }

    fun getFlagMask180(flag: Int): Int {
        // Keeps only bits 7 and 8: 0x1FF gives 0x180, and 0x100 gives 0x100.
        return flag and 0x180
    }

    /**
     * Identical to getFlagMask180.
     */
    fun getFlagMask180Alt(flag: Int): Int {
        return flag and 0x180
    }

    fun getFlag40(flag: Int): Int {
        // Returns 0x40 when bit 6 is set, otherwise 0.
        return flag and 0x40
    }

    fun getFlag40Alt(flag: Int): Int {
        return flag and 0x40
    }

    /**
     * True for states 2 and 4; any code outside 1 to 4 throws NullPointerException rather than
     * returning false.
     */
    fun isTrueState(state: Int): Boolean {
        return when (state) {
            1 -> false
            2 -> true
            3 -> false
            4 -> true
            else -> throw NullPointerException()
        }
    }

    /**
     * True for states 3 and 4, with the same throwing rule as isTrueState.
     */
    fun isActiveState(state: Int): Boolean {
        return when (state) {
            1 -> false
            2 -> false
            3 -> true
            4 -> true
            else -> throw NullPointerException()
        }
    }

    fun getModeName(mode: Int): String {
        return when (mode) {
            1 -> "BASE"
            2 -> "REALTIME"
            else -> throw NullPointerException()
        }
    }

    fun scaleOffset(value: Float, offset: Float, scale: Float, base: Float): Float {
        // Maps value linearly: value 5, offset 2, scale 3 and base 1 give (5 - 2) * 3 + 1 = 10.
        return (value - offset) * scale + base
    }

    fun clampDelay(current: Long, previous: Long, delay: Long, min: Long): Long {
        // Returns the part of delay left after the elapsed time current - previous, never below
        // min; delay 100, elapsed 30 and min 0 give 70, and elapsed 150 gives 0.
        return max(min, delay - (current - previous))
    }

    fun concatMixed(prefix: String, value1: Int, mid: String, value2: Int, suffix: String): String {
        return StringBuilder(prefix).append(value1).append(mid).append(value2).append(suffix).toString()
    }

    fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    fun appendIntAndString(sb: StringBuilder, number: Int, text: String): String {
        // Mutates the caller's builder and returns all of its content, including anything appended
        // earlier.
        sb.append(number).append(text)
        return sb.toString()
    }

    fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
        sb.append(a).append(b)
        return sb.toString()
    }

    fun newBuilderWithLong(prefix: String, number: Long, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    fun failIfNotNull(view: View?) {
        // Returns normally only for null; any non-null view throws.
        if (view != null) throw ClassCastException()
    }

    fun throwClassCast(view: Any?) {
        // Always throws, whatever the argument.
        throw ClassCastException()
    }

    fun logError(prefix: String, code: Int, tag: String) {
        // The message is the prefix followed by the decimal code, passed with the tag to l_2.f.
        l_2.f(tag, StringBuilder(prefix).append(code).toString())
    }

    fun logWarning(prefix: String, suffix: String, tag: String) {
        q_2.g(tag, StringBuilder(prefix).append(suffix).toString())
    }

    fun appendFour(sb: StringBuilder, v1: Int, p1: String, v2: Int, p2: String) {
        // Appends v1, p1, v2, p2 in that order to the caller's builder and returns nothing.
        sb.append(v1).append(p1).append(v2).append(p2)
    }

    /**
     * Codes 1 to 10; any other code gives the string "null".
     */
    fun getJsonTokenName(token: Int): String {
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    /**
     * Follows the same 1-based, "null"-on-unknown pattern as the other name lookups.
     */
    fun getInflaterStateName(state: Int): String {
        return when (state) {
            1 -> "HEADER"
            2 -> "HEADER_EXTRA_LEN"
            3 -> "HEADER_EXTRA"
            4 -> "HEADER_NAME"
            5 -> "HEADER_COMMENT"
            6 -> "HEADER_CRC"
            7 -> "INITIALIZE_INFLATER"
            8 -> "INFLATING"
            9 -> "INFLATER_NEEDS_INPUT"
            10 -> "TRAILER"
            else -> "null"
        }
    }

    fun getStateName(state: Int): String {
        return when (state) {
            1 -> "HEADER"
            2 -> "BODY"
            else -> "null"
        }
    }

}
