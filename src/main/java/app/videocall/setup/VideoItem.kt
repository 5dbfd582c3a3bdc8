package app.videocall.setup

/** One entry of a drop-down list: a wish of the letter screen, a delay of the call set-up. */
data class VideoItem(val title: String)
