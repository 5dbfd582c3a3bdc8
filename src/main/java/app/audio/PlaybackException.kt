/*
 * Exception whose message is the given text, an expected-versus-actual timestamp sentence built
 * from two longs, or, for an IllegalAccessException, either a fixed property-delegate sentence or
 * the cause's text, with the cause attached.
 */
package app.audio

import java.util.Locale

class PlaybackException : Exception {
    constructor(message: String?) : super(message) {
        message?.lowercase(Locale.US)
    }

    /**
     * The Int argument only selects this overload and is not read; got = 250 with expected = 100
     * gives "...expected 100, got 250".
     */
    constructor(got: Long, expected: Long, dummy: Int) : super(
        buildString {
            append("Unexpected audio track timestamp discontinuity: expected ")
            append(expected)
            append(", got ")
            append(got)
        }
    )

    // Kind 1 carries the property-delegate message; any other kind keeps the cause's text as message.
    constructor(e: IllegalAccessException, kind: Int) : super(
        if (kind == 1) {
            "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible"
        } else e.toString(),
        e
    )
}
