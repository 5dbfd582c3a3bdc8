/*
 * Mutable record of one text entry, tied to its chat through idChat.
 */
package app.model

data class TextChat(
    var id: Int = 0,
    var idChat: Int = 0,
    var text: String = "",
    var imageAvatar: Int = 0,
    var imageMessage: Int = 0,
    var position: Int = 0,
    var type: String = "",
    var time: String = ""
)
