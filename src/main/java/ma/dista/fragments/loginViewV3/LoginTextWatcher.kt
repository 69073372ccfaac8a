/*
 * A TextWatcher that acts only when the text length reaches exactly limit. It then sets the
 * binding's visible flag from the checkbox state and flushes the binding. Every other length
 * leaves the binding as it was.
 */
package ma.dista.fragments.loginViewV3

import android.text.Editable
import android.text.TextWatcher
import extensions.CheckBoxHelper
import app.helpers.AndroidHelpers

class LoginTextWatcher(val limit: Int, private val fragment: LoginViewV3Fragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (AndroidHelpers.isNotNull(limit)) {
            if (limit == s.length) {
                // True when the checkbox exists but is hidden, and equal to isChecked when it is
                // shown. False when there is no checkbox. So a shown, unchecked box sets visible
                // to true.
                var buttonVisibility = if (fragment.getBinding()?.checkBox != null && !CheckBoxHelper.isVisible(fragment.getBinding()?.checkBox!!)) { true } else if (fragment.getBinding()?.checkBox != null && CheckBoxHelper.isVisible(fragment.getBinding()?.checkBox!!)){
                    fragment.getBinding()?.checkBox?.isChecked == true
                } else { false }
                fragment.getBinding()?.visible = !buttonVisibility
                // Applies the changed visible flag to the views now rather than on the next frame.
                fragment.getBinding()?.executePendingBindings()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
