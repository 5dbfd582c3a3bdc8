/*
 * Holds a single shared constant: one hour as boxed seconds.
 */
package app.bootstrap;

public abstract class Constants {
    public static final Long ONE_HOUR_SECONDS = 3600L;
}
