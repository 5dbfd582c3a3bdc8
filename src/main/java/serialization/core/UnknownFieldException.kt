/*
 * Serialization error built either from a plain message or from a field index formatted into one.
 */
package serialization.core

open class UnknownFieldException : SerializationException {
    constructor(index: Int) : this("An unknown field for index $index")
    constructor(message: String) : super(message)
}
