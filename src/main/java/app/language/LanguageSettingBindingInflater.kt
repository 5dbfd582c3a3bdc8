package app.language

import android.view.LayoutInflater
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivityLanguageSettingBinding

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
