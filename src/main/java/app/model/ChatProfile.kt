package app.model

/** A chat as the home screen seeds it: stored as a row of the chat table, its messages in textChat. */
data class ChatProfile(
    var id: Int = 0,
    var title: String = "",
    var description: String = "",
    var time: String = "",
    var richMediaUrl: String = "",
    var messageType: String = "",
    var hasUnread: Boolean = false,
    var unreadCount: Int = 0,
    var chatMessages: List<ChatMessage> = emptyList()
)
