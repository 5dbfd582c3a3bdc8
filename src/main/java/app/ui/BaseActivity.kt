/*
 * Base screen that applies the saved app language before the activity is created and inflates its
 * view binding through bindingFactory. It then runs the subclass set-up hooks in a fixed order and
 * keeps the navigation bar hidden behind transparent system bars.
 */
package app.ui

import views.followLabels
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.AppLocale
import com.brivatro.clause.christmas.prankcall.fakecall.R
import java.util.Locale
import utils.ServiceUtils

abstract class BaseActivity <T: ViewBinding > (val bindingFactory: (LayoutInflater) -> T): AppCompatActivity() {

    /**
     * Built on the first read of binding, which happens in onCreate's setContentView, and kept for
     * the activity's lifetime.
     */
    val bindingLazy: Lazy<T> = lazy { bindingFactory(layoutInflater) }
    var stopped = false
    /** Set once the screen has been stopped, so that it reloads its ad when it comes back. */
    var shouldReloadAd: Boolean by this::stopped

    open fun setupViews(){

    }
    /** Set-up that some screens keep under this name; it runs right after setupViews. */
    open fun initView() {
    }

    open fun setupData(){

    }
    open fun setupListeners(){

    }
    open fun setupAnimations(){

    }
    open fun setupExtras(){

    }
    /**
     * onCreate does not call setupObservers, so a subclass that needs it must call it itself.
     */
    open fun setupObservers(){

    }
     val binding: T get() = bindingLazy.value


    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        val langStr: String
        langStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val myLocale: Locale = Resources.getSystem().configuration.locales[0]
            myLocale.language
        } else {
            val myLocale = Resources.getSystem().configuration.locale
            myLocale.language
        }
        val sharedPreferences: SharedPreferences = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        val languageCode: String?
        if (langStr == "en" || langStr == "in" || langStr == "ur" || langStr == "hi" || langStr == "tr") {
            languageCode =
                sharedPreferences.getString("KEY_LANGUAGE", "en")
        } else {
            languageCode =
                sharedPreferences.getString("KEY_LANGUAGE", langStr)
        }


        when (languageCode) {
            "" -> {
                // An empty saved value keeps the current JVM default locale and pushes it into the
                // resources configuration.
                val configuration = Configuration()
                val myLocale = Locale.getDefault()
                Locale.setDefault(myLocale)
                configuration.locale = myLocale
                resources.updateConfiguration(
                    configuration,
                    resources.displayMetrics
                )
            }

            null -> {
            }

            else -> {
                // Any other code is saved back and made both the JVM default and the resources
                // locale; AppLocale.locale keeps that Locale.
                AppLocale.locale = Locale(languageCode)
                if (languageCode != "") {
                    getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)?.edit()
                        ?.putString("KEY_LANGUAGE", languageCode)?.apply()
                    Locale.setDefault(AppLocale.locale)
                    val configuration = Configuration()
                    configuration.locale = AppLocale.locale
                    resources.updateConfiguration(
                        configuration,
                        resources.displayMetrics
                    )
                }
            }
        }
        // Sticky immersive mode hides the navigation bar from the start; onWindowFocusChanged
        // hides it again later.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // The locale is already in the resources before super.onCreate and the layout inflation
        // below, so the content is created in that language.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.followLabels()

        Log.d(this::class.java.name, "onCreate()...")

        // Every hook runs after setContentView, so each one can use the binding's views.
        // Reordering these calls changes which hooks can rely on views or data set up by an
        // earlier one.
        setupViews()
        initView()
        setupData()
        setupAnimations()
        setupListeners()
        setupExtras()
        val color: Drawable? = ContextCompat.getDrawable(this, R.color.color_status_bar)
        // This flag lets the window draw behind the system bars, so the status-bar colour
        // drawable, set as the window background, shows through both transparent bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
            window.setBackgroundDrawable(color)

    }


    override fun onStop() {
        super.onStop()
        stopped = true
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time the window regains focus, for instance after a dialog closes, the content is
        // fitted inside the system bars again and the navigation bar is re-hidden. Because this
        // method is final, subclasses cannot change it.
        if (hasFocus && window != null) {
            val decorView: View = window.decorView
            WindowCompat.setDecorFitsSystemWindows(window, true)
            // The insets controller picks its implementation by API level
            WindowInsetsControllerCompat(window, decorView).hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    companion object {
        @JvmStatic
        fun clearViews(root: ViewGroup) {
            root.removeAllViews()
            ServiceUtils.hide(root)

        }
    }
}
