package wallpaper.video

import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService2
import ma.o_2
import na.a0_2
import oa.r_2
import w1.j0_2
import y8.h_2
import y8.k_2
import y8.n_2
import y8.w
import z9.f0_2
import z9.g0_2

/**
 * variant is 0 for MyWallpaperService and 1 for MyWallpaperService2.
 */
class VideoWallpaperEngine private constructor(
    val variant: Int,
    service: WallpaperService,
    val path: String
) : WallpaperService.Engine() {
    var player: w? = null
    lateinit var playerView: a0_2
    lateinit var dataSourceFactory: r_2
    val wallpaperService: WallpaperService = service


    constructor(service: MyWallpaperService, path: String) : this(0, service, path)
    constructor(service: MyWallpaperService2, path: String) : this(1, service, path)

    /**
     * Reads through dataSourceFactory, so onCreate must have set it first.
     */
    fun createMediaSource(uri: Uri?): g0_2 {
        val factory = f0_2(dataSourceFactory)
        val mediaItemBuilder = y8.f0_2()
        mediaItemBuilder.d = uri
        return factory.a(mediaItemBuilder.a())
    }

    /**
     * Drops any existing player before building another, so repeated calls leave only one player.
     */
    fun preparePlayer() {
        val context = wallpaperService
        player?.S(null)
        player?.J()
        player = null
        val builder = n_2(context, k_2(context))
        val loadControl = h_2()
        // Each builder setter first checks that t is still false; t turns true just before the
        // player is made, so the builder is used once.
        vj.g0_2.i(!builder.t)
        builder.f = j0_2(loadControl, 3)
        val analytics = o_2(context)
        vj.g0_2.i(!builder.t)
        builder.e = j0_2(analytics, 2)
        vj.g0_2.i(!builder.t)
        builder.t = true
        player = w(builder)
        // The view is detached while the new player is configured and reattached once the source
        // is set.
        playerView.setPlayer(null)
        player?.P(1)
        player?.O(true)
        player?.T()
        val uri = Uri.parse(path)
        val source = createMediaSource(uri)
        player?.M(source)
        player?.I()
        playerView.setPlayer(player)
        player?.O(true)
    }

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        playerView = a0_2(wallpaperService)
        dataSourceFactory = r_2(wallpaperService)
        preparePlayer()
    }

    override fun onDestroy() {
        player?.J()
        player = null
    }

    /**
     * A null holder passes a null surface.
     */
    override fun onSurfaceCreated(holder: SurfaceHolder?) {
        player?.S(holder?.surface)
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        // The player is not rebuilt here; only onCreate calls preparePlayer.
        player?.J()
        player = null
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Receives the visibility flag, the same call made with true after preparing.
        player?.O(visible)
    }
}
