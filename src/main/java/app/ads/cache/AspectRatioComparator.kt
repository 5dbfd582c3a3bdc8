package app.ads.cache

import android.util.Size

import java.util.Comparator
import kotlin.math.abs

class AspectRatioComparator(val aspectRatioWidth: Int, val aspectRatioHeight: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val size1 = o1 as Size
        val size2 = o2 as Size
        // Width over height, as the target is given. A size 1920 wide and 1080 tall gives 1.78.
        val ar1 = size1.width.toFloat() / size1.height
        val ar2 = size2.width.toFloat() / size2.height
        val targetAR = aspectRatioWidth.toFloat() / aspectRatioHeight
        val diff1 = abs(ar1 - targetAR)
        val diff2 = abs(ar2 - targetAR)
        // A size closer to the target sorts after the other. Ties return 0.
        return if (diff1 < diff2) {
            1
        } else if (diff1 > diff2)
            -1
        else 0
    }
}
