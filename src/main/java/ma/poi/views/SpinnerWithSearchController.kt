/*
 * Drives a select form field through an AutoCompleteTextView that filters options as the user
 * types. The option list is built at construction from the field info and the form listener. It is
 * rebuilt when an event arrives, either asynchronously from an API through LiveData or from the
 * current form values. Each rebuild recreates the adapter and reselects the first option flagged
 * as selected. Choices are reported through optionListener.onSelected. Touching the box focuses
 * it, asks for the keyboard and shows the dropdown after 100 ms, and IMMResult shows it again once
 * the keyboard reports being open.
 */
package ma.poi.views

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsLogger
import analytics.CollectionUtils
import app.widgets.SpinnerOptionAdapter
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo
import dataRepository.beans.OptionBean
import dataRepository.enums.ElementType
import ma.dista.R
import ma.poi.inject.FormListener
import ma.poi.models.Event
import survey.options.SelectOptionHelper

class SpinnerWithSearchController(
  mContext: Context,
  fieldInfo: FieldInfo,
  formListener: FormListener
) : BaseFieldController(
  mContext,
  fieldInfo,
  CollectionUtils.buildOptionList(
      fieldInfo.fieldType, SelectOptionHelper
      .getFieldOptions(fieldInfo, formListener), fieldInfo.inputValue
  ),
  formListener
) {

  /**
   * handleEvent casts this context to AppCompatActivity to use it as the LiveData lifecycle owner,
   * so it must be an activity.
   */
  private val mContext: Context = mContext
  private lateinit var edtSearchBox: AutoCompleteTextView
  private lateinit var mSpinnerAdapter: SpinnerOptionAdapter

  override fun getLayoutId2(): Int {
    return R.layout.item_spinner_search_cotroller
  }

  override fun containerViewHeight(): Int {
    return 54
  }

  override fun bindOptionViews(view: View) {
    edtSearchBox = view as AutoCompleteTextView
    edtSearchBox.isEnabled = !fieldConfig.isReadOnlyField
    // A threshold of 1 makes suggestions appear after one typed character.
    edtSearchBox.threshold = 1
    setupAdapter()
    // The position refers to the filtered adapter, so it is mapped back to optionList by a
    // case-insensitive value match. For example, "Paris" at filtered position 0 may sit at index 5
    // in optionList. first throws if no option matches.
    this.edtSearchBox.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
      val name = (parent.getItemAtPosition(position) as OptionBean).value
      val optionBean = optionList.first { op ->
        val opValue = op.value
        opValue != null && opValue.equals(name!!, ignoreCase = true)
      }
      selectOption(optionList.indexOf(optionBean))
    }
    // Returning true consumes the touch, so the view's own touch handling does not run.
    edtSearchBox.setOnTouchListener { _, _ ->
      edtSearchBox.requestFocus()
      // A Handler with no arguments binds to the looper of the current thread, which here is the
      // UI thread running the touch listener.
      Handler()
          .postDelayed(
              {
                this.edtSearchBox
                    .showDropDown()
              }, 100L
          )
      val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.showSoftInput(
          this@SpinnerWithSearchController.edtSearchBox,
          0,
          IMMResult(mContext, edtSearchBox)
      )
      true
    }

    // required to wait for the layout to get inflated and set initially selected option
    edtSearchBox.viewTreeObserver
        .addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                // The listener removes itself, so the initial selection is applied only after the
                // first layout pass.
                selectOption(optionList.findSelectedIndex())
                edtSearchBox.viewTreeObserver.removeOnGlobalLayoutListener(this)
              }
            }
        )
  }

  override fun handleEvent(event: Event?) {
    super.handleEvent(event)
    // Events whose data is null or empty are ignored after the base class has handled them.
    if (event!!.data == null || event.data.isEmpty()) return

    // The observer runs every time the LiveData emits, rebuilding the options each time.
    if (fieldConfig.isSelectOptionsFromApi) {
      SelectOptionHelper.loadOptionsOnEvent(mContext, event, fieldConfig, mFormListener)
          .observe(
              (mContext as AppCompatActivity),
              { optionValueList: List<SelectFieldInfo> ->
                AnalyticsLogger.logVerboseWithTag(
                    TAG,
                    "handleEvent() name: $name optionValueList: $optionValueList"
                )
                loadOptions(
                    CollectionUtils.buildOptionList(
                        ElementType.SELECT.value, optionValueList,
                        fieldConfig.inputValue
                    )
                )
                setupAdapter()
                selectOption(optionList.findSelectedIndex())
              }
          )
    } else {
      val selectFieldInfoList = SelectOptionHelper.getOptionsOnEvent(
          mFormListener.values, event,
          fieldConfig
      )
      AnalyticsLogger.logVerboseWithTag(
          TAG,
          "handleEvent() name: $name optionValueList: $selectFieldInfoList"
      )
      loadOptions(
          CollectionUtils.buildOptionList(
              ElementType.SELECT.value, selectFieldInfoList,
              fieldConfig.inputValue
          )
      )
      setupAdapter()
      selectOption(optionList.findSelectedIndex())
    }
  }

  override fun refresh() {
    // SELECTIONGROUP fields use the base refresh; valueOf throws for a field type string with no
    // matching constant.
    if (ElementType.valueOf(fieldConfig.fieldType) == ElementType.SELECTIONGROUP) super.refresh() else {
      val config = this.fieldConfig ?: return
      // Only the first element of the stored set is used.
      val optionValueList = model.getValue(name) as Set<OptionBean?>
      AnalyticsLogger.logVerboseWithTag(
          TAG,
          "refresh() name: " + name + " selectedOptionList: " + optionValueList
      )
      if (CollectionUtils.isNotEmpty(optionValueList)) {
        setError(null)
        val optionBean = optionValueList.iterator().next()
        // The input value becomes the option's value or its id, depending on
        // isSelectKeyFromValues.
        config.inputValue =
            if (config.isSelectKeyFromValues) optionBean!!.value
            else
                optionBean!!
                    .id
      } else {
        // With no stored value, the options are rebuilt from their own SelectFieldInfo entries
        // with a null input value.
        config.inputValue = null
        loadOptions(
            CollectionUtils.buildOptionList(
                ElementType.SELECT.value,
                optionList.toSelectFieldInfos(),
                config.inputValue
            )
        )
      }
    }
  }

  private fun List<OptionBean>.toSelectFieldInfos(): List<SelectFieldInfo> {
    val selectFieldInfos: MutableList<SelectFieldInfo> = ArrayList()
    for (i in 0 until size) {
      selectFieldInfos.add(this[i].selectFieldInfo)
    }
    return selectFieldInfos
  }

  /**
   * Returns the index of the first option flagged as selected, or 0 for a null list, an empty list
   * or no flag. For example, [A, B*, C] gives 1 and [A, B, C] gives 0, so 0 cannot tell "first
   * option" apart from "none".
   */
  private fun List<OptionBean?>?.findSelectedIndex(): Int {
    if (!CollectionUtils.isNotEmpty(this)) return 0
    for (i in 0 until this!!.size) {
      if (this[i]!!.isSelected) return i
    }
    return 0
  }

  private fun setupAdapter() {
    mSpinnerAdapter = SpinnerOptionAdapter(mContext, R.layout.item_spinner_search_cotroller, optionList)
    edtSearchBox.setAdapter(mSpinnerAdapter)
    // The text is cleared before updateSearchText decides between the selected value and the hint.
    edtSearchBox.setText("")
    updateSearchText(optionList)
  }

  private fun updateSearchText(options: List<OptionBean>?) {
    edtSearchBox.clearListSelection()
    val initialSelection = options.findSelectedIndex()
    // Index 0 is treated as no selection: only the "Select" hint is set and selectOption is not
    // called.
    if (initialSelection != 0) {
      try {
        // An index past the current text length raises IndexOutOfBoundsException, which is logged,
        // and the method still goes on to set the text.
        edtSearchBox.setSelection(initialSelection)
      } catch (e: IndexOutOfBoundsException) {
        AnalyticsLogger.logErrorWithTag(TAG, e.stackTrace.toString())
      }
      edtSearchBox.setText(options!![initialSelection].value)
      selectOption(initialSelection)
    } else {
      edtSearchBox.hint = "Select"
    }
  }

  private fun selectOption(position: Int) {
    AnalyticsLogger.logVerboseWithTag(
        TAG,
        "onItemSelected() name: $name position: $position"
    )
    // Does nothing for an empty list or a negative position.
    if (optionList == null || optionList!!.isEmpty() || position <= -1) return
    var index = position
    // index always ends equal to position, so the option at position is the one marked.
    if (optionList.findSelectedIndex() != -1 && optionList.findSelectedIndex() == index) {
      index = optionList.findSelectedIndex()
    }
    val optionBean = optionList!![index]
    // Other options keep their isSelected flags, so findSelectedIndex keeps returning the earliest
    // flagged option.
    optionBean.isSelected = true
    optionListener.onSelected(optionBean)
  }

  // Shows the dropdown once the soft keyboard reports being open
  private class IMMResult
  constructor(
    private val mContext: Context,
    private val edtSearchBox: AutoCompleteTextView
  ) : ResultReceiver(null) {
    override fun onReceiveResult(resultCode: Int, data: Bundle) {
      // RESULT_UNCHANGED_SHOWN means the keyboard was already open. The check on isPopupShowing
      // avoids reopening a dropdown the touch handler already showed.
      if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN || resultCode == InputMethodManager.RESULT_SHOWN) {
        AnalyticsLogger.logDebugWithTag(TAG, "keyboard open now")

        // The receiver was created with no Handler, so the result can arrive off the main thread;
        // the dropdown is therefore shown through the main looper.
        Handler(mContext.mainLooper)
            .postDelayed(
                {
                  if (edtSearchBox.isPopupShowing) return@postDelayed
                  edtSearchBox.showDropDown()
                }, 100L
            )
      }
    }
  }

  companion object {
    private const val TAG = "SpinnerSearchController"
  }
}
