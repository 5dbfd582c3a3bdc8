package app.model

/** Who wrote a message: the character ("receiver") or the user ("send"), as TextChat.type holds it. */
enum class MessageType(val type: String) {
    RECEIVED("receiver"),
    SENT("send")
}
