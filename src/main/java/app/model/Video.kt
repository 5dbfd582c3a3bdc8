/*
 * Serializable video entry; @JvmField exposes name, uriImage and uriVideo as plain Java fields
 * without accessors.
 */
package app.model

import java.io.Serializable

data class Video(
    var id: Int = 0,
    @JvmField var name: String = "",
    @JvmField var uriImage: String = "",
    @JvmField var uriVideo: String = "",
    var isChecked: Boolean = false,
    var isEditable: Boolean = false,
    var type: Int = 0
) : Serializable
