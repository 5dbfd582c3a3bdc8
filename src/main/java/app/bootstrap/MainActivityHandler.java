/*
 * Carries a MainActivity and an integer index as an AdCacheCallback; both are final fields set
 * once in the constructor.
 */
package app.bootstrap;

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity;

import app.ads.cache.AdCacheCallback;

public final class MainActivityHandler implements AdCacheCallback {

    public final MainActivity activity;
    public final int index;

    public MainActivityHandler(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

}
