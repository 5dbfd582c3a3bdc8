/*
 * Shows text in a short toast; requireContext throws IllegalStateException when the fragment is
 * not attached.
 */
package app.wallpaper

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
