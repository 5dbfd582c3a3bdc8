package app.model

import java.util.Date

/** One message of a ChatProfile; profileOwnerId is the chat's id, status its MessageType. */
data class ChatMessage(
    var text: String = "",
    var timestamp: Date = Date(),
    var isText: Boolean = true,
    var status: String = MessageType.RECEIVED.type,
    var profileOwnerId: Int = 0,
    var isStatusDone: Boolean = false
)
