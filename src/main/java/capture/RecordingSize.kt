package capture

/** The size, frame rate and density that the screen is recorded at. */
data class RecordingSize(val width: Int, val height: Int, val frameRate: Int, val density: Int)
