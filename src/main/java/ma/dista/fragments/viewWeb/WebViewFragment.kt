/*
 * Hosts a WebView that loads the address given in its arguments, optionally with a toolbar menu
 * for back, forward and refresh. PageClient watches page loads: it drives the progress indicator,
 * and ends the activity when a listed code appears in a finished page's query. JsBridge lets page
 * scripts show dialogs or toasts, or hand back a message. Before handing back a message, it copies
 * the session cookies into the view model's auth session and finishes the activity with the
 * message. The shared shownUrl, written by PageClient, is what the bridge checks before passing
 * any session on.
 */
package ma.dista.fragments.viewWeb

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import base.fragments.BaseFragment
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse
import java.util.HashMap

import app.BR
import app.databinding.WebViewBindingBase

import app.helpers.AndroidHelpers
import app.helpers.DialogHelper

import java.util.Locale

import ma.dista.R

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import utils.BaseApplication

import web.WebViewModel

class WebViewFragment : BaseFragment<WebViewBindingBase, WebViewModel>(),  WebViewCallbacks {
    private lateinit var mBinding: WebViewBindingBase
    private lateinit var viewModel: WebViewModel
    /**
     * Kept from onCreateOptionsMenu so one navigation item can enable the other; it stays null
     * while the toolbar menu is off.
     */
    private var menu: Menu? = null
    // The address of the page shown, set on the main thread as each page starts
    @Volatile private var shownUrl: String? = null


    companion object{
        private val urlKey = "url"
        fun getUrlKey(): String{
            return urlKey
        }

        /**
         * Packs the address under getUrlKey() and the toolbar flag into the arguments that
         * onCreateView and JsBridge later read back.
         */
        fun newInstance(url: String?, showToolBar: Boolean) =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(getUrlKey(), url)
                    putBoolean("showToolBar", showToolBar)
                }
            }
    }

    // Job callbacks are ignored here, as WebViewCallbacks' own defaults (onSurveyEvent,
    // onJobEvent, onSurveyResponse) do.
    override fun onJobStarted(event: Event?, surveyForm: SurveyFormTable?, jobTable: JobTable?, statusInfo: JobStatusInfo?, data: HashMap<String, Any>?) {
    }

    override fun onJobInfoUpdated(event: Event?, jobDetails: JobInfo?, statusInfo: JobStatusInfo?) {
    }

    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, jobInfoResponse: ProcessorResponse<JobStatusDetails>?) {
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_webview
    }

    override fun getRequestCode(): Int {
        // The binding variable id that the base class binds the view model to.
        return BR.viewModel
    }

    /**
     * Scoped to the activity, so every call here, in PageClient and in JsBridge reaches the same
     * WebViewModel instance.
     */
    override fun createViewModel(): WebViewModel {
        return ViewModelProvider(
            requireActivity()
        ).get(WebViewModel::class.java)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.menu_webview, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With no arguments the flag is null, so setHasOptionsMenu is never called and no menu is
        // inflated.
        val showToolBar = arguments?.getBoolean("showToolBar");
        showToolBar?.let {
            setHasOptionsMenu(
                it
            )
        }
        val url = arguments?.getString(urlKey)
        this.mBinding = binding
        this.viewModel = createViewModel();
        val webView = mBinding.webView
        // Page scripts reach JsBridge as window.appInterface once a page loads after this call.
        webView.addJavascriptInterface(JsBridge(this), "appInterface")
        val webSettings = webView.settings
        // File and content URLs stay blocked, while script and DOM storage are on for the page's
        // own code.
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = false
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.displayZoomControls = false
        val userAgent = webSettings.userAgentString
        // Appends a marker to the default user agent so servers can tell requests from this view
        // apart from those of a browser.
        webSettings.userAgentString = "$userAgent ExampleWebView/1.0"
        webView.setWebViewClient(PageClient())
        // With no address the view stays blank.
        if(url!=null){ webView.loadUrl(url) };

        return binding.root
    }

    /**
     * After a step back, forward becomes possible, so it is enabled; the pressed item turns itself
     * off once history runs out in that direction.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.back -> {
                    if(mBinding.webView.canGoBack()){
                        mBinding.webView.goBack()
                        menu?.findItem(R.id.forward)?.isEnabled = true;
                        if(!mBinding.webView.canGoBack()){
                            menuItem.isEnabled = false
                        }
                    }
                }
                R.id.forward -> {
                    if(mBinding.webView.canGoForward()){
                        mBinding.webView.goForward()
                        menu?.findItem(R.id.back)?.isEnabled = true;
                        if(!mBinding.webView.canGoForward()){
                            menuItem.isEnabled = false
                        }
                    }
                }
                R.id.refresh -> {
                    // Reloading fires onPageStarted and onPageFinished again, so progress shows
                    // once more.
                    mBinding.webView.reload()
                }
            }
        return super.onOptionsItemSelected(menuItem)
    }

    inner class PageClient: WebViewClient() {

        /**
         * Hands the current page address of the view to AndroidHelpers.openUrl, so the page can be
         * opened outside this view.
         */
        private fun openInBrowser(fragment: WebViewFragment, view: WebView?) {
            AndroidHelpers.openUrl(fragment.requireContext(), view?.url)
        }
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Recorded before the bridge can be called from the new page, so postMessage checks
            // the origin of the page now shown.
            shownUrl = url
            if(view!=null){
                createViewModel().showProgress();
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs for every finished load, error pages included, so the progress shown in
            // onPageStarted is always hidden again.
            createViewModel().hideProgress();
            val clientDetails = createViewModel().getSharedPref().clientDetails
            if(AndroidHelpers.isNotNull(clientDetails) && clientDetails.samlBasedLoginSupported) {
                // Only when the client supports SAML login: a code query parameter from the listed
                // set ends the activity with result 102 and the activity's own intent. A missing
                // or unlisted code leaves the page open.
                val url = url?.toHttpUrlOrNull()
                val errorCode = url?.queryParameter("code")

                if (AndroidHelpers.isNotEmptyString(errorCode)) {
                    if (listOf("1013", "9051", "9052", "9055", "9056", "9053", "9054", "9059").contains(
                            errorCode
                        )
                    ) {
                        activity?.setResult(102, activity!!.intent)
                        activity?.finish()
                    }
                }
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The super call settles the handler before the dialog appears; the dialog's callback
            // then offers to open the page in an outside browser.
            super.onReceivedSslError(view, handler, error)

            DialogHelper.showAlertWithCallback(
                requireContext(),
                BaseApplication.getLanguageValueFromKey("distaTitle"),
                BaseApplication.getLanguageValueFromKey("sslHandshakeFailed")
            ) {
                openInBrowser(this@WebViewFragment,  view)
            }
        }

    }

    // Bridge exposed to page scripts as "appInterface"
    class JsBridge(private val fragment: WebViewFragment) {
        @JavascriptInterface
        fun postMessage(message: String) {
            // postMessage runs on a WebView thread, not the main thread, which is why shownUrl is
            // read as a volatile field. With no stored address it returns without doing anything.
            val pageUrl = fragment.arguments?.getString(getUrlKey()) ?: return
            // Only a page of the loaded address's origin may hand back its session and a result
            val shown = fragment.shownUrl?.toHttpUrlOrNull()
            val loaded = pageUrl.toHttpUrlOrNull()
            // For example, a shown page at another path of the same scheme, host and port passes,
            // while a different host or port returns early.
            if (shown == null || loaded == null || shown.scheme != loaded.scheme || shown.host != loaded.host || shown.port != loaded.port) return
            // The whole cookie string for the loaded address is kept on the auth session, even
            // when it is null.
            val cookies = CookieManager.getInstance().getCookie(pageUrl)
            fragment.createViewModel().getAuthSession().setCookiesString(cookies)
            // A header like "dct=a; dst=b" splits on ";" into "dct=a" and " dst=b". Empty trailing
            // pieces are dropped.
            val listOfSessionValues = (cookies ?: "").split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Store the known session values found in the cookie string
            for(cookie in listOfSessionValues){
                val trimmedCookie = cookie.trim { it <= ' ' }
                val key = trimmedCookie.substring(0, trimmedCookie.indexOf("="))
                // The key comes from the trimmed piece and the value from the untrimmed one: "
                // dst=b" gives key "dst" and value "b". Unknown keys are skipped.
                val value = cookie.substring(cookie.indexOf("=")+1)

                // Matching ignores case, so "DCT" also sets the DCT value.
                when(key.lowercase(Locale.getDefault())){
                    "dct" -> fragment.createViewModel().getAuthSession().setDCT(value)
                    "dst" -> fragment.createViewModel().getAuthSession().setDST(value)
                    "udi" -> fragment.createViewModel().getAuthSession().setUDI(value)
                    "dusi" -> fragment.createViewModel().getAuthSession().setDUSI(value)
                    "ulst" -> fragment.createViewModel().getAuthSession().setULST(value)
                }
            }
            // Reuses the activity's launching intent as the result, carrying the page's message
            // under "message" with code 100.
            val result = fragment.activity?.intent
            result?.putExtra("message", message)
            fragment.activity?.setResult(100, result)
            fragment.activity?.finish()
        }
        @JavascriptInterface
        fun showDialog(message: String?) {
            // The page passes a language key, not text: the message shown is what BaseApplication
            // looks up for that key.
            DialogHelper.showAlert(fragment.requireContext(), BaseApplication.getLanguageValueFromKey("distaTitle"),
                BaseApplication.getLanguageValueFromKey(message)
            )
        }
        @JavascriptInterface
        fun showToast(toast: String?) {
            // Shows the page's text as given, with no lookup.
            Toast.makeText(fragment.requireContext(), toast, Toast.LENGTH_SHORT).show()
        }
    }
}
