package app.language

import android.view.LayoutInflater
import app.ui.binding.GalleryBinding as ActivityLanguageSettingBinding

/**
 * Inflates the settings screen's binding from a LayoutInflater, without a parent view.
 */
object LanguageSettingBindingInflater : Function1<LayoutInflater, ActivityLanguageSettingBinding>
{
    override fun invoke(p1: LayoutInflater): ActivityLanguageSettingBinding
    {
        return ActivityLanguageSettingBinding.inflate(p1)
    }
}
