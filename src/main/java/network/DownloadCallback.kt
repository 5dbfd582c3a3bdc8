/*
 * onResponse streams a successful body into the file at path and reports true. An error status, a
 * missing body or a network failure reports false. use closes the response on every branch, and
 * path comes back with each result.
 */
package network

import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Saves a downloaded call video to path, then tells onResult whether it worked. */
class DownloadCallback(val onResult: (Any?, Any?) -> Any, val path: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onResult(false, path)
    }

    override fun onResponse(call: Call, response: Response) {
        val saved = response.use {
            val body = it.body
            if (!it.isSuccessful || body == null) {
                false
            } else {
                File(path).outputStream().use { out -> body.byteStream().copyTo(out) }
                true
            }
        }
        onResult(saved, path)
    }
}
