package app.ads.cache

/** The type of MainActivityHandler: a home-screen callback of the ad cache. */
interface AdCacheCallback
