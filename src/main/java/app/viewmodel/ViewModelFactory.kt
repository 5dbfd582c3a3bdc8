/*
 * Builds view models only through the creation-extras path, by scanning the registered
 * initializers for one whose class equals the requested class exactly. A match's result is
 * returned as the requested type, and the call fails when no initializer matched.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer) : ViewModelProvider.Factory {
    override fun <T : ViewModel > create(modelClass: Class<T>): T {
        // The overload without extras always throws, so every caller must go through the extras
        // path.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun <T : ViewModel > create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        var viewModel: T? = null
        // Every initializer is visited, so a later match overwrites an earlier one; a subclass or
        // interface of the registered class does not count as a match.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        // When nothing matched, requireNotNull throws IllegalArgumentException carrying this
        // message.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel
    }
}
