/*
 * Loads a Drawable either from an https URL, read through the connection factory's stream, or from
 * a local file path, reporting the outcome as a Result.
 */
package com.ironsource.sdk.utils.image

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import url.UrlStreamFetcher
import java.io.File

internal class DrawableLoader @JvmOverloads constructor(val connectionFactory: ConnectionFactory = UrlStreamFetcher) : ImageLoader {
    
    override fun load(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                return loadStream(url)
            }
            val file = File(url)
            if (!file.exists()) return Result.failure(Exception("file does not exists"))
            return Result.success(Drawable.createFromPath(file.path) ?: return Result.failure(Exception("failed to create a drawable")))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun loadStream(url: String): Result<Drawable> {
        val result = connectionFactory.openStream(url).use { stream ->
            Drawable.createFromStream(stream, File(url).name)
        } ?: return Result.failure(Exception("failed to create a drawable"))
        
        return Result.success(result)
    }
}
