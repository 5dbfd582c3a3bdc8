/*
 * Live-wallpaper engine that loops the video at path with ExoPlayer on the wallpaper surface.
 * onCreate must run first, because it creates playerView and dataSourceFactory, which
 * preparePlayer and createMediaSource use, and then builds the player. The surface callbacks
 * attach the player to the surface or release it, and visibility starts or pauses playback.
 */
package wallpaper.video

import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService2
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

class VideoWallpaperEngine private constructor(
    val variant: Int,
    service: WallpaperService,
    val path: String
) : ServiceEngine(service) {
    var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    lateinit var dataSourceFactory: DefaultDataSource.Factory
    val wallpaperService: WallpaperService = service


    /**
     * Each public constructor fixes variant by service class: 0 for MyWallpaperService, 1 for
     * MyWallpaperService2.
     */
    constructor(service: MyWallpaperService, path: String) : this(0, service, path)
    constructor(service: MyWallpaperService2, path: String) : this(1, service, path)

    /**
     * A null uri goes into the MediaItem builder as is. Reading goes through dataSourceFactory,
     * which onCreate must have set.
     */
    fun createMediaSource(uri: Uri?): MediaSource {
        val factory = ProgressiveMediaSource.Factory(dataSourceFactory)
        return factory.createMediaSource(MediaItem.Builder().setUri(uri).build())
    }

    fun preparePlayer() {
        val context = wallpaperService
        // Detaches and releases any earlier player first, so a repeated call leaves only one live
        // player.
        player?.setVideoSurface(null)
        player?.release()
        player = null
        val builder = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
        player = builder.setLoadControl(DefaultLoadControl()).build()
        playerView.setPlayer(null)
        // REPEAT_MODE_ONE replays the single item endlessly, which keeps the wallpaper looping.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.playWhenReady = true
        player?.stop()
        val uri = Uri.parse(path)
        val source = createMediaSource(uri)
        player?.setMediaSource(source)
        player?.prepare()
        playerView.setPlayer(player)
        player?.playWhenReady = true
    }

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        playerView = PlayerView(wallpaperService)
        dataSourceFactory = DefaultDataSource.Factory(wallpaperService)
        preparePlayer()
    }

    override fun onDestroy() {
        player?.release()
        player = null
    }

    /**
     * Does nothing while player is null, as it is after onSurfaceDestroyed or onDestroy, until
     * preparePlayer runs again.
     */
    override fun onSurfaceCreated(holder: SurfaceHolder?) {
        player?.setVideoSurface(holder?.surface)
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        player?.release()
        player = null
    }

    /**
     * Hiding pauses playback and showing resumes it from the same position, without rebuilding the
     * player.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        player?.playWhenReady = visible
    }
}
