/*
 * Downloads one document as bytes and publishes them through LiveData. getFileDataObserver
 * launches the download in the view model's scope and returns the LiveData at once. downloadFile
 * shows loading and then picks the private or public request by isFileSecure. Each Retrofit
 * callback hides loading, and onResponse posts the body bytes.
 */
package download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helpers.AndroidHelpers
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.IBackendAPI
import dataRepository.backend.fileDownloadApi.FileDownloadApi
import dataRepository.preferences.ISharedPref
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.BaseApplication
import theme.ThemeResolver

class DownloadFileUtil(private val documentUrl: String, private val isFileSecure: Boolean?, private val viewModel: ThemeResolver<*> ) {

    private val fileLiveData: MutableLiveData<ByteArray?> = MutableLiveData()
    private val dataRepository: IDataRepository? = DataRepository.getInstance(
        BaseApplication.getApplication()!!.applicationContext
    )
    private val sharedPref: ISharedPref? = dataRepository?.sharedPref
    private val backendApi : IBackendAPI? = dataRepository?.backendAPI

    /**
     * A null isFileSecure throws at the !! below, after loading is already shown, so loading is
     * never hidden in that case.
     */
    private suspend fun downloadFile(): DownloadFileUtil {
        viewModel.showLoading()
        val fileDownloadApi = backendApi?.getFileDownloadApi( isFileSecure )
        if( isFileSecure!! ) downloadPrivateFile(fileDownloadApi ) else downloadPublicFile(fileDownloadApi )
        return this
    }

    /**
     * Private files are fetched by their path without the bucket part, together with the stored
     * client id.
     */
    private suspend fun downloadPrivateFile( fileDownloadApi : FileDownloadApi? ) {
        val relativePath = AndroidHelpers.getPathWithoutBucket(documentUrl!!)
        fileDownloadApi?.getPrivateFileData(relativePath, sharedPref?.clientId )?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                viewModel.hideLoading()
                // Retrofit runs enqueue callbacks on the Android main thread by default, so
                // setting value directly is allowed; a response with no body posts null.
                fileLiveData.value = response.body()?.bytes()
            }
            // On failure nothing is posted, so observers only ever see the loading state end.
            override fun onFailure( call: Call<ResponseBody?>, t: Throwable ) {
                viewModel.hideLoading()
            }
        })
    }

    /**
     * The Authorization header is set to null on the shared backend API before the public request.
     */
    private suspend fun downloadPublicFile( fileDownloadApi: FileDownloadApi? ) {
        backendApi?.setHeader("Authorization", null)
        fileDownloadApi?.getFileData( documentUrl!! )?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                viewModel.hideLoading()
                fileLiveData.value = response.body()?.bytes()
            }
            override fun onFailure( call: Call<ResponseBody?>, t: Throwable ) {
                viewModel.hideLoading()
            }
        })
    }

    /**
     * Each call starts a new download but returns the same LiveData, so results from several calls
     * arrive on one observer.
     */
    fun getFileDataObserver(): MutableLiveData<ByteArray?> {
        viewModel.viewModelScope.launch {
            downloadFile()
        }
        return fileLiveData
    }
}
