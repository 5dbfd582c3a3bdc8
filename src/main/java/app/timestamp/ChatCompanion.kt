package app.timestamp

/** The type that MainActivity's companion is read under by its click handler. */
interface ChatCompanion
