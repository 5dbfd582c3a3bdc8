/*
 * Wraps an activity as a zero-argument Kotlin function that returns the activity's default
 * view-model creation extras, so code expecting a Function0 can fetch them on demand. The selector
 * is stored and switched on, but every branch, including the default, produces the same result.
 */
package app.bootstrap;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    /**
     * Any int is accepted, and values outside 0 to 9 fall to the default branch, which behaves
     * like the rest.
     */
    public final int selector;
    public final ComponentActivity activity;

    public CreationExtrasSupplier(ComponentActivity activity, int selector) {
        // Arity 0 matches Function0, and the Kotlin Lambda base reports this count.
        super(0);
        this.selector = selector;
        this.activity = activity;
    }

    /**
     * Asks the activity again on each call rather than caching, so every invocation gets the
     * activity's current extras.
     */
    public final CreationExtras creationExtras() {
        switch(this.selector) {
            case 0:
                return this.activity.getDefaultViewModelCreationExtras();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelCreationExtras();
            case 4:
                return this.activity.getDefaultViewModelCreationExtras();
            case 5:
                return this.activity.getDefaultViewModelCreationExtras();
            case 6:
                return this.activity.getDefaultViewModelCreationExtras();
            case 7:
                return this.activity.getDefaultViewModelCreationExtras();
            case 8:
                return this.activity.getDefaultViewModelCreationExtras();
            case 9:
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        switch(this.selector) {
            case 0:
                return this.creationExtras();
            case 1:
                return this.creationExtras();
            case 2:
                return this.creationExtras();
            case 3:
                return this.creationExtras();
            case 4:
                return this.creationExtras();
            case 5:
                return this.creationExtras();
            case 6:
                return this.creationExtras();
            case 7:
                return this.creationExtras();
            case 8:
                return this.creationExtras();
            case 9:
                return this.creationExtras();
            default:
                return this.creationExtras();
        }
    }
}
