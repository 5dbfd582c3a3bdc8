/*
 * Casts its single argument to CallableMemberDescriptor and returns it, failing on other types.
 */
package app.scope.members

import descriptors.CallableMemberDescriptor
import functions.FunctionBase

object IdentityMemberSelector : FunctionBase<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1 as CallableMemberDescriptor
}
