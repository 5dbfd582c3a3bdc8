/*
 * Serializable value for one chat: id, name, image resource and isAds flag.
 */
package app.model

import java.io.Serializable

data class Chat(
    val id: Int = 0,
    val name: String = "",
    val image: Int = 0,
    val isAds: Int = 0
): Serializable
