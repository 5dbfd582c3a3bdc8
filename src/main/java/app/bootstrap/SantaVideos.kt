package app.bootstrap

import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R

/**
 * The bundled call videos (type 1), one per picture key "1" to "10" as the call screens map them,
 * named from the characters' strings. Each clip is downloaded on the set-up screen from the video
 * server (the santa_video_server setting) under the picture key's file name.
 */
fun MainActivity.santaVideos(): List<Video> {
    val server = getString(R.string.santa_video_server)
    val santa = getString(R.string.string_santa)
    val snowman = getString(R.string.string_snowman)
    val perchta = getString(R.string.string_frau_perchta)
    val names = listOf(
        "$santa 1", "$santa 2", "$santa 3", "$santa 4", "$snowman 1", "$snowman 2",
        getString(R.string.string_grinch), getString(R.string.string_mrs_clause), "$perchta 1", "$perchta 2"
    )
    return names.mapIndexed { index, name ->
        Video(name = name, uriImage = "${index + 1}", uriVideo = "$server${index + 1}.mp4", type = 1)
    }
}
