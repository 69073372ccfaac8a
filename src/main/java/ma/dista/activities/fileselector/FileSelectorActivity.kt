/*
 * Shows a dialog-style list of file types taken from the "FILE_SELECTOR_VIEW" entry of the view
 * model's view config, and returns the document the user picks to the calling activity. onCreate
 * reads that entry, positions and sizes the window through applyViewInfo, then fills the list with
 * an adapter whose click listener opens the system chooser, using the item's image text as the
 * MIME type. onActivityResult wraps the returned intent under the "FILE_SELECTOR" extra and then
 * always finishes, so each launch handles at most one pick.
 */
package ma.dista.activities.fileselector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.BR
import app.databinding.FileSelectorBinding
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import intentFactory.ActivityResultRequestCodes
import ui.filter.CameraViewModel
import ui.filter.FileSelectorAdapter
import ui.filter.ItemClickListener
import app.helpers.isNotNull
import ma.dista.R
import ma.dista.dynamicViews.EventActivity
import analytics.ScreenUtils.dpToPx

class FileSelectorActivity : EventActivity<FileSelectorBinding,CameraViewModel>() {

    private lateinit var viewModel: CameraViewModel
    private lateinit var mBinding: FileSelectorBinding
    /**
     * With no entry under this key, the window keeps its default layout and the adapter receives a
     * null view info.
     */
    private val viewInfoKey: String="FILE_SELECTOR_VIEW"

    override fun getScreenName(): String {
        return "FILE_SELECTOR"
    }

    override fun getViewModelVariableId(): Int = BR.viewModel

    override fun createViewModel(): CameraViewModel = ViewModelProvider(this, mViewModelFactory).get(
        CameraViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_file_selector

    // Positions the window and sizes the list; sizes other than WRAP_CONTENT/MATCH_PARENT are in dp
    private fun applyWindowLayout(gravity: Int, width: Int, height: Int) {
        window.setGravity(gravity)
        // For example, a width of 300 becomes dpToPx(300), while MATCH_PARENT (-1) passes through
        // unchanged.
        mBinding.fileList.layoutParams = LinearLayout.LayoutParams(
            if (width != WRAP_CONTENT && width != MATCH_PARENT) dpToPx(width) else width,
            if (height != WRAP_CONTENT && height != MATCH_PARENT) dpToPx(height) else height)
    }

    private fun startFileChooser(type: String) {
        val pickIntent = Intent()
        pickIntent.type = type
        pickIntent.action = Intent.ACTION_OPEN_DOCUMENT
        // The chooser title comes from the "selectFile" translation, and the pick returns to
        // onActivityResult.
        startActivityForResult(Intent.createChooser(pickIntent, getTranslation("selectFile")), ActivityResultRequestCodes.SELECT_FILE_REQUEST_CODE)
    }

    /**
     * The request code and result code are not checked: any non-null data is passed back as
     * RESULT_OK, and null data leaves no result set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { data ->
            setResult(Activity.RESULT_OK,Intent().apply {
                putExtra("FILE_SELECTOR", data)
            })
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping outside the window closes it without setting a result.
        setFinishOnTouchOutside(true)
        // mBinding must be assigned before applyViewInfo runs, because applyWindowLayout writes to
        // mBinding.fileList.
        mBinding = binding
        viewModel = createViewModel()
        val mViewInfo = viewModel.getViewConfig().viewConfig.viewInfos[viewInfoKey]
        if (mViewInfo != null) {
            applyViewInfo(mViewInfo)
        }
        mBinding.fileList.layoutManager = LinearLayoutManager(this)
        mBinding.fileList.adapter = FileSelectorAdapter(mViewInfo, viewModel, this).setSingleFilterListener(object : ItemClickListener {
            override fun onFilterSelected(obj: Any) {
                // This cast assumes the adapter reports ItemInfo objects; any other type throws
                // ClassCastException.
                val info = obj as ItemInfo
                startFileChooser(info.image.imageText)
            }
        })
        if (mViewInfo != null) {
            // A single file type needs no selection, so the chooser opens right away
            if(mViewInfo.sectionViews.firstOrNull()?.getItems()?.size==1)
            {
                startFileChooser(mViewInfo.sectionViews[0].getItems()[0].getImage().imageText)
            }
            // The catch covers an empty section or item list or a missing label, falling back to
            // the "fileSelector" translation.
            try{
                mBinding.label.text=mViewInfo.sectionViews[0].getItems()[0].getLabel().getText()
            }
            catch(e:Exception){
                mBinding.label.text=getTranslation("fileSelector")
            }
        }
    }

    private fun applyViewInfo(viewInfo: ViewInfo) {
        with(viewInfo) {
            if (isNotNull(this))
                // The first section's openMode picks the gravity, so "ENTER_BOTTOM" gives
                // Gravity.BOTTOM; an unknown or missing mode returns from with, and then neither
                // gravity nor size is applied.
                applyWindowLayout(
                    when (sectionViews.firstOrNull()?.openMode) {
                        "ENTER_RIGHT" -> Gravity.RIGHT
                        "ENTER_BOTTOM" -> Gravity.BOTTOM
                        "ENTER_LEFT" -> Gravity.LEFT
                        "ENTER_TOP" -> Gravity.TOP
                        "CENTER" -> Gravity.CENTER
                        else -> return@with
                    }, width, height)
             else Toast.makeText(
                this@FileSelectorActivity,
                 getTranslation("searchFilterViewInfoNotFound!"),
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
