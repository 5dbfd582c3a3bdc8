/*
 * Dialog base that wires a fragment into Hilt: it wraps its context and layout inflater in
 * component-aware wrappers and builds a per-fragment component on demand. On attach it pulls
 * CallPreferences from the singleton component into a RatingDialogFragment. Its view is the root
 * of a RatingBinding that is inflated once and cached. onStart sizes the window and turns off
 * cancelling. Attach must run before getContext returns the wrapper and before the injected field
 * is read.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.bootstrap.FragmentComponent
import app.preferences.CallPreferences
import com.brivatro.clause.christmas.prankcall.fakecall.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base dialog fragment that performs Hilt injection and lazily inflates its view binding.
 */
abstract class HiltBaseDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
  /**
   * Created by initContext and returned by getContext; null until the first attach.
   */
  private var contextWrapper: ContextWrapper? = null

  /**
   * When true, getContext still returns the wrapper even while the fragment has no host context.
   */
  private var fallbackContext = false

  /**
   * Inflated with layoutInflater, which onGetLayoutInflater has already wrapped, so the first
   * access must come after attach.
   */
  private val lazyBinding: ViewBinding by lazy { RatingBindingInflater(layoutInflater) }

  /**
   * Lets inject fetch the preferences only once, although both onAttach overloads call it.
   */
  private var injected = false

  /**
   * Returns the binding of the fragment, inflating it on first access.
   */
  public val binding: ViewBinding get() {
    return lazyBinding
  }

  /**
   * Does work only while contextWrapper is null, so a repeated attach keeps the first wrapper.
   */
  public fun initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      fallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  @Volatile
  private var generatedComponentManager: FragmentComponentManager? = null

  private val componentLock = Any()

  override fun generatedComponent(): Any {
    // Create the component manager once, using double-checked locking.
    if (generatedComponentManager == null) {
      synchronized(componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = FragmentComponentManager(this)
        }
      }
    }
    return generatedComponentManager!!.generatedComponent()
  }

  /**
   * Inject the Fragment when the Fragment is attached, so that the injection happens before
   * [onCreate] is called on the Fragment.
   */
  protected open fun inject() {
    if (!injected) {
      // Called in onAttach(context), but safe on older OS's
      // where it would be called in onAttach(activity) only
      injected = true
      (this as RatingDialogFragment).sharedPreferences =
          (((generatedComponent() as FragmentComponent)
              .singletonComponent.callPreferencesProvider.get()) as CallPreferences)
    }
  }

  public override fun getContext(): Context? {
    // Returns null when detached unless fallbackContext is set; otherwise callers get the Hilt
    // wrapper, not the raw host context.
    if (super.getContext() == null && !fallbackContext) {
      return null
    }
    initContext()
    return contextWrapper
  }

  public override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)
    initContext()
    inject()
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    return binding.getRoot()
  }

  public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated through this inflater get a wrapped context, so they can reach this
    // fragment's Hilt component.
    return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
  }

  override fun onStart() {
    super.onStart()
    if (dialog != null) {
      val window = dialog!!.window
      if (window != null) {
        window.setBackgroundDrawable(requireContext().resources.getDrawable(R.drawable.bg_rounded_8dp, null))
      }
    }
    val displayMetrics = DisplayMetrics()
    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels

    if(dialog!=null){
      val window = dialog!!.window
      if (window != null) {
        // The width is the display width in pixels minus 64, e.g. 1080 gives 1016, and the height
        // fits the content.
        window.setLayout(width - 64, ViewGroup.LayoutParams.WRAP_CONTENT)
      }
    }
    setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert_NoFloating)

    // The dialog can then close only through its own buttons, not by back press or an outside tap.
    isCancelable = false
  }

  public override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    var wrappedContext: Context? = contextWrapper
    val sameContext: Boolean
    if (wrappedContext != null) {
      // Unwrap to the underlying Activity to compare it with the one being attached
      while (wrappedContext is ContextWrapper && wrappedContext !is Activity) {
        // Walks down baseContext until an Activity or a plain Context is reached, so the attached
        // Activity can be compared by identity.
        wrappedContext = wrappedContext.baseContext
      }
      sameContext = wrappedContext === activity
    } else {
      sameContext = true
    }
    // A second attach to a different Activity fails here with IllegalStateException.
    Preconditions.checkState(
        sameContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initContext()
    inject()
  }
}
