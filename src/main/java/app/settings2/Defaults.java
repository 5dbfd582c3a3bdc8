/*
 * Exposes one static ValueSet built from five Values.create() calls.
 */
package app.settings2;

import shared.Values;

public abstract class Defaults {
    public static final ValueSet values = new ValueSet(Values.create(), Values.create(), Values.create(), Values.create(), Values.create());
}
