package app.ads.cache

import android.util.Size

import java.util.Comparator
import kotlin.math.abs

class AspectRatioComparator(val aspectRatioWidth: Int, val aspectRatioHeight: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val size1 = o1 as Size
        val size2 = o2 as Size
        // These are integer quotients. A size 1920 wide and 1080 tall gives 0.
        val ar1 = size1.height / size1.width
        val ar2 = size2.height / size2.width
        val targetAR = aspectRatioWidth / aspectRatioHeight
        val diff1 = abs(ar1 - targetAR)
        val diff2 = abs(ar2 - targetAR)
        // A size closer to the target sorts after the other. Ties return -1, never 0.
        return if (diff1 < diff2) {
            1
        } else
            -1
    }
}
