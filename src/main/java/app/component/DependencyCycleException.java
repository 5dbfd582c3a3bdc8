/*
 * Exception for a dependency cycle that keeps the cycle list and builds its message from that
 * list.
 */
package app.component;

import androidx.fragment.app.z_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DependencyCycleException extends z_2 {
    public final List cycle;

    public DependencyCycleException(ArrayList dependencyCycle) {
        // For example, a list [A, B, A] gives the message "Dependency cycle detected: [A, B, A]".
        super("Dependency cycle detected: " + Arrays.toString(dependencyCycle.toArray()));
        this.cycle = dependencyCycle;
    }
}
