package components

/** The wallpaper services' name for Hilt's component owner. */
typealias GeneratedComponentOwner<T> = dagger.hilt.internal.GeneratedComponentManager<T>
