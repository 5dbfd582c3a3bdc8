/*
 * Serialization error that keeps a list of missing field names and can chain another of its kind
 * as its cause.
 */
package serialization.core

class MissingFieldException(val missingFields: List<String>, message: String?, cause: MissingFieldException?) :
    SerializationException(message, cause)
