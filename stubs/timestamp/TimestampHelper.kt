// Stand-in for the time-zone data initialiser the app starts with; java.time needs none here.
package timestamp

import android.content.Context

object TimestampHelper {
    var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
