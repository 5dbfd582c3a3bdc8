/*
 * Carries header metadata in one immutable type with two ways to build it. The typed constructor
 * stores a ClassKind, a MetadataVersion, string arrays and a byte payload, while the other stores
 * strings and a ModuleMetadata payload in the same fields. The fields are loosely typed so both
 * shapes fit one layout, and callers must check variant before casting any field.
 */
package metadata

import java.io.Serializable
import kinds.ClassKind
import modules.ModuleMetadata
import version.MetadataVersion

/**
 * Holds one of two record shapes that share the same fields; [variant] tells them apart
 * (1 for a class header with kind and metadata version, 0 for the plain string record).
 */
class MetadataHeader {
    @JvmField
    val variant: Int
    @JvmField
    val kind: Any?
    @JvmField
    val metadataVersion: Any?
    @JvmField
    val data1: Serializable?
    @JvmField
    val data2: Serializable?
    @JvmField
    val data3: Serializable?
    @JvmField
    val extraString: String?
    @JvmField
    val extraInt: Int
    @JvmField
    val packageName: String?
    @JvmField
    val payload: Any?

    constructor(
        kind: ClassKind,
        metadataVersion: MetadataVersion,
        data1: Array<String>?,
        data2: Array<String>?,
        data3: Array<String>?,
        extraString: String?,
        extraInt: Int,
        packageName: String?,
        payload: ByteArray?,
    ) {
        variant = 1
        this.kind = kind
        this.metadataVersion = metadataVersion
        this.data1 = data1
        this.data2 = data2
        this.data3 = data3
        this.extraString = extraString
        this.extraInt = extraInt
        this.packageName = packageName
        this.payload = payload
    }

    constructor(
        extraString: String?,
        packageName: String?,
        kind: String?,
        metadataVersion: String?,
        payload: ModuleMetadata?,
        data1: String?,
        data2: String?,
        data3: String?,
        extraInt: Int,
    ) {
        variant = 0
        this.extraString = extraString
        this.packageName = packageName
        this.kind = kind
        this.metadataVersion = metadataVersion
        this.payload = payload
        this.data1 = data1
        this.data2 = data2
        this.data3 = data3
        this.extraInt = extraInt
    }

    /**
     * In variant 0 kind holds a String, which never equals the enum constant, so the result there
     * is always null.
     */
    fun getFacadeName(): String? = if (kind == ClassKind.MULTIFILE_CLASS_PART) extraString else null

    /**
     * Variant 1 prints the kind followed by its version; variant 0 falls back to Object.toString,
     * the class name plus hash code.
     */
    override fun toString(): String = when (variant) {
        1 -> "$kind version=$metadataVersion"
        else -> super.toString()
    }
}
