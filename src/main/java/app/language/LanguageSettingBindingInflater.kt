/*
 * Wraps LanguageSettingBinding.inflate as a plain function value that takes a LayoutInflater and
 * returns the binding.
 */
package app.language

import android.view.LayoutInflater
import app.ui.binding.LanguageSettingBinding

object LanguageSettingBindingInflater : Function1<LayoutInflater, LanguageSettingBinding>
{
    override fun invoke(inflater: LayoutInflater): LanguageSettingBinding
    {
        return LanguageSettingBinding.inflate(inflater)
    }
}
