package app.ads.cache;

import android.content.Context;

import java.io.File;

import intro.IntroCompanion;

import t1.m_2;

import u1.t_2;
import u1.w;

public final class AudioCacheHolder {
    /**
     * Volatile, so a holder assigned on one thread is seen fully built by others.
     */
    public static volatile AudioCacheHolder instance;
    public static final IntroCompanion companion = new IntroCompanion(8, 0);
    public final u1.f_2 audioCache;

    public AudioCacheHolder(Context context) {
        t_2 cacheEvictor = new t_2();
        s1.c_2 provider = new s1.c_2(context);
        // Files live under the app cache directory in "cached_audio", which the system may clear
        // when storage is low.
        w cache = new w(new File(context.getCacheDir(), "cached_audio"), cacheEvictor, provider);
        m_2 factory = new m_2(context);

        u1.f_2 b = new u1.f_2();
        b.b = cache;
        b.d = factory;
        b.f = 2;
        audioCache = b;
    }
}
