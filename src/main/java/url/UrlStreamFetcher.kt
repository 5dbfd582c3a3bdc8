/*
 * Opens the given URL with java.net.URL and returns its stream unclosed.
 */
package url

import com.ironsource.sdk.utils.image.a_2
import java.io.InputStream
import java.net.URL

object UrlStreamFetcher : a_2 {
    override fun a(url: String): InputStream {
        val stream: InputStream = URL(url).openStream()
        return stream
    }
}
