/*
 * Wraps a class descriptor as a TypeKey. Its equality, hash code and text all come from that
 * descriptor, and its type is the descriptor's o() result.
 */
package typeutil.context

import kl.g_2
import nl.b_2
import zm.a0_2

class ClassDescriptorType(classDescriptor: b_2) : TypeKey {
    val descriptor: g_2 = classDescriptor

    override fun equals(other: Any?): Boolean {
        // Null or any other kind of object yields a null descriptor, and by the equals contract
        // the comparison is then false.
        val otherType = other as? ClassDescriptorType
        val otherDescriptor = otherType?.descriptor
        return descriptor == otherDescriptor
    }

    override val type: a0_2
        get() =
            descriptor.o()

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String {
        val defaultType = descriptor.o()
        return "Class{$defaultType}"
    }
}
