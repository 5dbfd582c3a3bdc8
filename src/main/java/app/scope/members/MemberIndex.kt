/*
 * Builds name-keyed maps of a Java class descriptor's functions, properties and type aliases once
 * at construction, so the find methods are plain map reads. Functions are filtered through byName,
 * while properties and type aliases are filtered through memberFilter. The name-set getters for
 * functions and properties instead rescan the descriptor on every call.
 */
package app.scope.members

import app.dispatch.ScreenAction
import names.Name
import reflect.ClassDescriptorContainer
import reflect.FunctionDescriptorNode
import reflect.PropertyDescriptorNode
import reflect.TypeAliasDescriptorNode
import structure.JavaClassDescriptor

class MemberIndex(
    private val jClass: JavaClassDescriptor,
    private val memberFilter: Function1<Any?, Boolean>
) : app.scope.members.MemberScope {

    private val byName = ScreenAction(this, 16)

    /**
     * One name can map to several functions, so each key holds a list that fills in descriptor
     * order.
     */
    private val functionsByName = LinkedHashMap<Name?, MutableList<FunctionDescriptorNode>>()
    /**
     * When two properties share a name, only the later one is kept; associateBy below keeps the
     * last type alias in the same way.
     */
    private val propertiesByName = LinkedHashMap<Name?, PropertyDescriptorNode>()
    private val typeAliasesByName = LinkedHashMap<Name?, TypeAliasDescriptorNode>()

    init {
        for (m in (jClass as ClassDescriptorContainer).functions
            .asSequence()
            .filter(byName)
        ) functionsByName.getOrPut(m.name) { mutableListOf() }.add(m)

        for (p in (jClass as ClassDescriptorContainer).properties
            .asSequence()
            .filter(memberFilter)
        ) propertiesByName[p.name] = p

        typeAliasesByName.putAll(
            (jClass as ClassDescriptorContainer).typeAliases.filter(memberFilter).associateBy { it.name }
        )
    }

    override fun getFunctionNames() = LinkedHashSet<Name?>().also {
        for (m in (jClass as ClassDescriptorContainer).functions
            .asSequence()
            .filter(byName)
        ) it.add(m.name)
    }

    override fun getVariableNames() = typeAliasesByName.keys

    override fun getPropertyNames() = LinkedHashSet<Name?>().also {
        for (p in (jClass as ClassDescriptorContainer).properties
            .asSequence()
            .filter(memberFilter)
        ) it.add(p.name)
    }

    override fun findProperty(name: Name) = propertiesByName[name]

    override fun findTypeAlias(name: Name) = typeAliasesByName[name]

    /**
     * An unknown name yields an empty list, not null.
     */
    override fun findFunctions(name: Name) = functionsByName[name] ?: emptyList()
}
