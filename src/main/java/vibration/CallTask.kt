package vibration

/** The voice call screen's name for the ring vibration. */
typealias CallTask = app.vibration.CallTask
