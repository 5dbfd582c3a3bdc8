/*
 * Declares an exception type with no members beyond those of its superclass.
 */
package app.component;

import androidx.fragment.app.z_2;

public final class DependencyException extends z_2 {
}
