/*
 * Exposes RtbTokensSerializer as the serializer through an instance method.
 */
package model

class RtbTokensCompanion {
    fun serializer(): tn.b_2<*> = RtbTokensSerializer
}
