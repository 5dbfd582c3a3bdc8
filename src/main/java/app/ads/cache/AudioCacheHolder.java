package app.ads.cache;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

/**
 * The one cache of the call videos' media: a data source that reads through the cache under
 * "cached_audio" in the app's cache directory, which the system may clear when storage is low.
 */
@OptIn(markerClass = UnstableApi.class)
public final class AudioCacheHolder {
    public static volatile AudioCacheHolder instance;
    public final CacheDataSource.Factory dataSourceFactory;

    public AudioCacheHolder(Context context) {
        SimpleCache cache = new SimpleCache(new File(context.getCacheDir(), "cached_audio"), new NoOpCacheEvictor(),
                new StandaloneDatabaseProvider(context));
        // Reads around the cache when the cache fails
        dataSourceFactory = new CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public static AudioCacheHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioCacheHolder.class) {
                if (instance == null) {
                    instance = new AudioCacheHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static AudioCacheHolder getDefaultCacheConfig(Context context) {
        return getInstance(context);
    }
}
