/*
 * Callback through which the recipient list hands back the bean that was tapped.
 */
package valrifen

import dataRepository.beans.ValriFenBean

interface OnRecipientClickListener {
    fun onRecipientSelected(bean: ValriFenBean?)
}
