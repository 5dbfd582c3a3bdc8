/*
 * Context around an inherited type that holds either a class descriptor (kind 0) or a declaration
 * descriptor (kind 1), depending on which constructor ran. It also holds an optional typeMapper.
 */
package typeutil.context

import im.f_2
import kl.b_2
import kl.g_2
import zm.a0_2

class TypeContext : TypeContextBase, ImplicitTypeContext {
    val kind: Int
    val descriptor: Any
    val typeMapper: f_2?

    constructor(declarationDescriptor: b_2, receiverType: a0_2, typeMapper: f_2?) : super(receiverType) {
        kind = 1
        this.descriptor = declarationDescriptor
        this.typeMapper = typeMapper
    }

    constructor(classDescriptor: g_2, receiverType: a0_2, typeMapper: f_2?) : super(receiverType) {
        kind = 0
        this.descriptor = classDescriptor
        this.typeMapper = typeMapper
    }

    override fun toString(): String {
        val target = descriptor
        // Kind decides which cast is valid. Kind 0 prints the inherited type before the class
        // descriptor, and any other kind prints only the declaration descriptor.
        return when (kind) {
            0 -> type.toString() + ": Ctx { " + (target as g_2) + " }"
            else -> "Cxt { " + (target as b_2) + " }"
        }
    }
}
