/*
 * Encodes and decodes RtbGdpr as a four-element structure: three strings and a timestamp, all
 * declared non-optional. deserialize walks the element indexes the decoder reports, in any order,
 * and keeps a bit mask of the fields it read. It then passes that mask and the field values to
 * RtbGdpr's decoding constructor. serialize opens the structure, lets RtbGdpr.`write$Self` emit
 * the fields and closes it.
 */
package model

object RtbGdprSerializer : wn.e0_2<RtbGdpr> {
    override val descriptor: un.g_2

    init {
        val serialDescriptor = wn.b1_2("com.vungle.ads.internal.model.RtbTokens.GDPR", this, 4)
        serialDescriptor.l("status", false)
        serialDescriptor.l("source", false)
        serialDescriptor.l("message_version", false)
        serialDescriptor.l("timestamp", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<tn.b_2<*>> {
        val stringSerializer = wn.n1_2.a
        // The order must match the element indexes declared in init: a string serializer for
        // indexes 0 to 2, then wn.q0_2.a for timestamp.
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, wn.q0_2.a)
    }

    override fun deserialize(decoder: vn.c_2): RtbGdpr {
        val serialDesc = descriptor
        val input = decoder.a(serialDesc)
        input.p()
        // Each decoded field sets its bit in seen.
        var seen = 0
        var status: String? = null
        var source: String? = null
        var messageVersion: String? = null
        var timestamp = 0L
        var reading = true
        // Index -1 ends the loop, and any index outside 0..3 throws tn.i_2.
        while (reading) {
            when (val index = input.u(serialDesc)) {
                -1 -> reading = false
                0 -> {
                    status = input.e(serialDesc, 0)
                    seen = seen or 1
                }
                1 -> {
                    source = input.e(serialDesc, 1)
                    seen = seen or 2
                }
                2 -> {
                    messageVersion = input.e(serialDesc, 2)
                    seen = seen or 4
                }
                3 -> {
                    timestamp = input.k(serialDesc, 3)
                    seen = seen or 8
                }
                else -> throw tn.i_2(index)
            }
        }
        // The structure is ended only after the loop, once every reported element has been
        // consumed.
        input.c(serialDesc)
        // Fields never read stay null, or 0L for timestamp, and their bits stay clear. For
        // example, a missing timestamp leaves bit 8 unset in seen.
        return RtbGdpr(seen, status, source, messageVersion, timestamp, null)
    }

    override fun serialize(encoder: vn.d_2, value: RtbGdpr) {
        val serialDesc = descriptor
        val output = encoder.a(serialDesc)
        RtbGdpr.`write$Self`(value, output, serialDesc)
        output.c(serialDesc)
    }

    override fun typeParametersSerializers(): Array<tn.b_2<*>> = xj.k_2.k
}
