/*
 * Shows the options a user has picked, either as a horizontal row of chips with a round count
 * badge or as a single "N Items Selected" label, and offers an arrow button that opens a
 * searchable popup list for choosing them. The host must call setAdapterAndConfig before the arrow
 * is first tapped, because showPopup reads the lateinit adapter and fieldConfigParam.
 * setSelectedItems redraws the summary whenever the selection changes. The expanded flag links the
 * arrow's click handler to the popup's dismiss listener, which rotates the arrow back and clears
 * any search filter.
 */
package ma.poi.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import analytics.ScreenUtils
import app.widgets.CustomSpinnerAdapter
import app.widgets.OptionListAdapter
import dataRepository.backend.templateAPI.FieldConfigParam
import dataRepository.beans.OptionBean
import dataRepository.preferences.SharedPref
import kotlin.math.roundToInt
import ma.dista.R

class MultiSelectDropDownWithSearch(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  private lateinit var adapter: CustomSpinnerAdapter
  private lateinit var popupWindow: PopupWindow
  /**
   * Set to true by the arrow click and back to false on dismiss; the dismiss animation runs only
   * while it is true.
   */
  private var expanded = false
  private lateinit var fieldConfigParam: FieldConfigParam
  /**
   * The popup spans the full screen width, measured once when the view is constructed.
   */
  private val popupWidth: Int = ScreenUtils.getScreenWidth(context)
  private var optionList: List<OptionBean> = ArrayList()
  /**
   * Backing list shared with optionAdapter; it starts with one "Select" placeholder so the chip
   * row is never blank before setSelectedItems runs.
   */
  private val optionBeanList: MutableList<OptionBean> = ArrayList()
  private lateinit var recyclerView: RecyclerView
  private lateinit var optionAdapter: OptionListAdapter
  private lateinit var tvCount: TextView
  private lateinit var tvSelectedItems: TextView

  init {
    optionBeanList.add(OptionBean(false, "0", "Select", -1))
    inflate(context, R.layout.layout_custom_dropdown, this)
    recyclerView = findViewById(R.id.rv_prompt)
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    optionAdapter = OptionListAdapter(context, optionBeanList)
    recyclerView.adapter = optionAdapter
    optionAdapter.notifyDataSetChanged()
    tvCount = findViewById(R.id.tv_count)
    tvSelectedItems = findViewById(R.id.tv_selected_items_count)
    val expand = findViewById<ImageView>(R.id.iv_search)
    expand.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
    // Each click builds and shows a brand new PopupWindow through showPopup.
    expand.setOnClickListener { view: View ->
      view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_slide_down))
      view.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
      expanded = true
      showPopup(view)
    }
  }

  private fun showPopup(anchorView: View) {
    val layoutId = R.layout.popup_menu
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(layoutId, null)
    view.setPadding(18, 16, 16, 36)
    // The height is fixed at 650 pixels, and focusable is true so the search field can take
    // keyboard input.
    popupWindow = PopupWindow(view, popupWidth, 650, true)
    val listView = view.findViewById<ListView>(R.id.rv_multi_select)
    // The adapter is given the ListView before it is attached. sortAndSplit is told whether the
    // config marks the options as sequential, which defaults to false when sequenceType is null.
    adapter.setListView(listView)
    listView.adapter = adapter
    adapter.sortAndSplit(fieldConfigParam.sequenceType?.sequential ?: false)
    // Search is shown unless the config explicitly disables it; a null selectOptionParam counts as
    // enabled.
    val isSearchable = fieldConfigParam.selectOptionParam?.searchEnabled ?: true
    val editText = view.findViewById<EditText>(R.id.editTextSearch)
    editText.visibility = if (isSearchable) View.VISIBLE else View.GONE
    editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
          charSequence: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
      ) {
      }

      override fun onTextChanged(
          charSequence: CharSequence?,
          start: Int,
          before: Int,
          count: Int,
      ) {
        // Every keystroke passes the full current text to the adapter's filter.
        adapter.filter.filter(charSequence)
      }

      override fun afterTextChanged(editable: Editable?) {}
    })
    listView.setBackgroundColor(Color.WHITE)
    // Half the screen height decides placement. For example, with a 2000 px screen and the anchor
    // at y=1200, 1200 > 1000, so the popup opens with a y offset of -0.2 × anchor height (a 50 px
    // anchor gives -10) and centre gravity. Otherwise it drops directly below the anchor.
    val height = ScreenUtils.getScreenHeight(context) / 2
    val location = IntArray(2)
    anchorView.getLocationOnScreen(location)
    if (location[1] > height) {
      popupWindow.showAsDropDown(anchorView, 0, (anchorView.height * -0.2).roundToInt(), Gravity.CENTER)
    } else {
      popupWindow.showAsDropDown(anchorView, 0, 0)
    }
    popupWindow.setOnDismissListener {
      val expand = findViewById<ImageView>(R.id.iv_search)
      val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_up)
      if (expanded) {
        AnalyticsLogger.logError("*** isExpandable : true")
        expand.startAnimation(animation)
        expand.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        expanded = false
        adapter.notifyDataSetChanged()
      }
      // The filter is reset on every dismiss, so the next open lists all options again.
      adapter.resetFilter()
    }
  }

  fun setAdapterAndConfig(
      adapter: CustomSpinnerAdapter,
      fieldConfigParam: FieldConfigParam,
  ) {
    this.adapter = adapter
    this.fieldConfigParam = fieldConfigParam
  }

  /**
   * A null selectionCountEnabled is treated as false. optionBeanList is cleared in both branches,
   * so in label mode the hidden chip list stays empty.
   */
  fun setSelectedItems(selectedItems: List<OptionBean>, selectionCountEnabled: Boolean?) {
    optionBeanList.clear()
    optionList = selectedItems
    val displayAsCountString = selectionCountEnabled ?: false
    if (displayAsCountString) {
      // Show text
      recyclerView.visibility = GONE
      tvSelectedItems.visibility = View.VISIBLE
      if (selectedItems.size != 0) {
        // For example, three items produce "3 Items Selected"; an empty list shows "Select"
        // instead.
        tvSelectedItems.text = "${selectedItems.size} Items Selected"
      } else {
        tvSelectedItems.text = "Select"
      }
    } else {
      // Show as count
      optionBeanList.addAll(optionList)
      // Restores the placeholder chip when nothing is selected.
      if (optionBeanList.isEmpty())
          optionBeanList.add(OptionBean(false, "0", "Select", -1))
      optionAdapter.updateItems(optionBeanList)

      val brandingConfigParam = SharedPref.getInstance(context).brandingConfig
      val colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary)
      var primaryColor = colorPrimary
      // The branding colour, when a branding config exists, replaces the resource colour;
      // Color.parseColor throws if the string is not a recognised colour.
      brandingConfigParam?.let { primaryColor = Color.parseColor(brandingConfigParam.colorPrimary) }
      val shape = GradientDrawable()
      shape.shape = GradientDrawable.OVAL
      shape.setColor(primaryColor)
      shape.setSize(48, 48)
      // Draws a 48×48 oval whose corner radius is half its intrinsic width, which is 24.
      shape.cornerRadius = shape.intrinsicWidth / 2.0f
      tvCount.background = shape
      tvCount.setTextColor(Color.WHITE)
      tvCount.text = selectedItems.size.toString()
      // With zero items the badge is hidden but keeps its layout space.
      tvCount.visibility = if (tvCount.text == "0") View.INVISIBLE else View.VISIBLE
    }
  }
}
