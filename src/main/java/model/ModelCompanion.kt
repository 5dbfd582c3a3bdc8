/*
 * Exposes ModelSerializer as the serializer through an instance method.
 */
package model

class ModelCompanion {
    fun serializer(): tn.b_2<*> = ModelSerializer
}
