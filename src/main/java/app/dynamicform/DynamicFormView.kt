/*
 * View contract for the dynamic form screen, adding a showSubmitted callback to the
 * BaseJobListener methods.
 */
package app.dynamicform

import mvp.base.BaseJobListener

interface DynamicFormView : BaseJobListener {
    fun showSubmitted()

}
