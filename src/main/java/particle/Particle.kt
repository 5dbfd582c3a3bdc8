/*
 * Models one falling particle drawn on an Android canvas. reset draws a random size, speed,
 * direction, alpha and position from ParticleConfig, and init calls it, so each new particle
 * starts randomized. draw paints a scaled bitmap when the config supplies one and a white circle
 * otherwise. isOnScreen checks the vertical bounds. The Paint is created lazily and shared by draw
 * and reset.
 */
package particle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.material.datepicker.i_2
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

class Particle(val randomizer: i_2, val params: ParticleConfig) {
    var radius = 0
    var x = 0.0
    var y = 0.0
    var velocityX = 0.0
    var velocityY = 0.0
    private var paint: Paint? = null
    var alpha = 255
    var fresh = true
    var bitmap: Bitmap? = null
    var isActive = false

    init {
        reset(null)
    }

    fun draw(canvas: Canvas) {
        val bitmap = bitmap
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), getPaint())
        } else {
            canvas.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), getPaint())
        }
    }

    fun getPaint(): Paint {
        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint!!.color = Color.WHITE
            paint!!.style = Paint.Style.FILL
        }
        return paint!!
    }

    fun isOnScreen(): Boolean {
        // fresh makes a just-reset particle count as on screen even while it sits above the top,
        // for example at y = -40.
        return fresh or (y > 0 and (y < params.height))
    }

    fun reset(initialY: Double?) {
        fresh = true
        radius = randomizer.j(params.sizeMin, params.sizeMax, true)
        val source = params.bitmap
        if (source != null) {
            bitmap = Bitmap.createScaledBitmap(source, radius, radius, false)
        }
        // Larger particles fall faster: speed scales linearly with size.
        val speedRelative = (radius - params.sizeMin).toFloat() / (params.sizeMax - params.sizeMin)
        val speed =
            speedRelative * (params.speedMax - params.speedMin) + params.speedMin.toFloat()
        // The angle spans up to maxDegrees + 1 either side of 0. With y growing downward, cos
        // gives the fall and sin gives the sideways drift.
        val angle = Math.toRadians(
            (randomizer.c as Random).nextDouble() * (params.maxDegrees + 1) *
                    (if ((randomizer.c as Random).nextBoolean()) 1 else -1)
        )
        velocityX = speed * sin(angle)
        velocityY = speed * cos(angle)
        alpha = randomizer.j(params.alphaMin, params.alphaMax, false)
        getPaint().alpha = alpha
        x = (randomizer.c as Random).nextDouble() * (params.width + 1)
        y = if (initialY != null) initialY
        else if (params.spawnOnScreen) (randomizer.c as Random).nextDouble() * (params.height + 1)
        else (randomizer.c as Random).nextDouble() * (params.height + 1) - params.height - radius
    }

}
