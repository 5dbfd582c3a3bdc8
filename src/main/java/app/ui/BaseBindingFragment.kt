/*
 * Base bottom sheet that takes its view binding from createBinding() and returns the binding's
 * root as its view. Once the view exists, it calls initViews and then initListeners.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.brivatro.clause.christmas.prankcall.fakecall.R
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    abstract fun createBinding(): T

    open fun initViews() {
        // Override in subclasses
    }

    open fun initListeners() {
        // Override in subclasses
    }
    /**
     * Loads R.anim.flash_view afresh on each call and starts it on the given view.
     */
    fun flashView(view: View,context: Context){
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.flash_view
        )
        view.startAnimation(anim)
    }


        final override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The inflater and container are not passed on, so createBinding must inflate the
            // layout by itself.
            binding = createBinding()
            return binding.root

        }

        final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            initViews()
            initListeners()
        }


}
