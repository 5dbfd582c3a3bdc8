package injection

/** The wallpaper services' name for the service component. */
typealias ServiceComponentImpl = app.bootstrap.ServiceComponent
