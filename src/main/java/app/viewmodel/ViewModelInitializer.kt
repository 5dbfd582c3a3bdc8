/*
 * Pairs a view-model class with a creation function; every instance takes its function from
 * DefaultCallbacks.createViewModel, whatever class is passed in.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.callbacks.DefaultCallbacks

class ViewModelInitializer(val viewModelClass: Class<*>) {
    val initializer: (CreationExtras) -> ViewModel = DefaultCallbacks.createViewModel
}
