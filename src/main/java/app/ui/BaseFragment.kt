/*
 * Base fragment whose view is the root of a binding built once from bindingFactory. onAttach fills
 * in the call preferences from the Hilt component, and onViewCreated runs setupToolbar,
 * setupViews, setupListeners and setupData in that order.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.content.Context
import app.bootstrap.FragmentComponent
import app.preferences.CallPreferences
import dagger.hilt.android.internal.managers.FragmentComponentManager

abstract class BaseFragment <T: androidx.viewbinding.ViewBinding >(bindingFactory:(LayoutInflater) -> T): Fragment() {
    /**
     * Created on the first read of binding and kept for the whole fragment instance, so a later
     * onCreateView returns the same root view.
     */
    val bindingLazy: Lazy<T> = lazy { bindingFactory(layoutInflater) }
    @JvmField
    var preferenceHelper: CallPreferences? = null

    abstract fun setupViews()
    abstract fun setupListeners()
    open fun setupData(){

    }
    open fun setupToolbar(){

    }
    val binding get() = bindingLazy.value
    /**
     * Throws NullPointerException if read before onAttach has set preferenceHelper.
     */
    val callPreferences: CallPreferences get() = preferenceHelper!!

    /** Takes the call preferences from the host screen's component, as @AndroidEntryPoint would. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = FragmentComponentManager(this).generatedComponent() as FragmentComponent
        preferenceHelper = component.singletonComponent.callPreferencesProvider.get() as CallPreferences
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupViews()
        setupListeners()
        setupData()
    }
}
