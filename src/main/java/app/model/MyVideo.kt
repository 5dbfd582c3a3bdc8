/*
 * Mutable, serializable record of one stored video with its thumbnail, path, date, type and
 * selection flags.
 */
package app.model

import java.io.Serializable

data class MyVideo(
    var id: Int = 0,
    var name: String = "",
    var uriImage: String = "",
    var pathVideo: String = "",
    var date: String = "",
    var type: String = "",
    var isChecked: Boolean = false,
    var isEditable: Boolean = false
) : Serializable
