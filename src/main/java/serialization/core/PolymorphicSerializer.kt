/*
 * Serializer for a base class that builds its descriptor lazily, on first access, through a
 * DescriptorProvider given this serializer.
 */
package serialization.core

import app.provider.DescriptorProvider
import bl.c_2
import un.g_2
import wn.b_2

class PolymorphicSerializer<T : Any>(val baseClass: c_2<T>) : b_2<T>() {
    val emptyTypeArgs: List<Any> = emptyList()

    /**
     * PUBLICATION mode lets threads racing on first access each run the provider, but only the
     * first result is stored and returned afterwards.
     */
    val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorProvider(this, 10))

    override val descriptor: g_2
        get() = descriptorLazy.value as g_2

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
