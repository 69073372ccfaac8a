/*
 * Thin wrapper that hands file download requests to a Retrofit IFileDownloadApi and returns its
 * result, either as an unsent Call or, for the synchronous variant, an executed Response.
 */
package dataRepository.backend.fileDownloadApi

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileDownloadApi {
    private val TAG = "CommunicationAPI"
    private var iFileDownloadApi : IFileDownloadApi
    private var callback : Callback<ResponseBody>
    constructor(iFileDownloadApi : IFileDownloadApi, callback: Callback<ResponseBody>){
        this.iFileDownloadApi = iFileDownloadApi
        this.callback = callback
    }

    /**
     * The returned Call has not been sent yet, so the caller must enqueue or execute it.
     */
    fun getFileData(url:String?) : Call<ResponseBody> {
        return iFileDownloadApi.getFileData(url)
    }

    fun getPrivateFileData(fileName:String, clientId : Long?) : Call<ResponseBody> {
        return iFileDownloadApi.getPrivateFileData(fileName,clientId)
    }

    /**
     * execute() blocks the calling thread until the HTTP response arrives, so Android must not
     * call this on the main thread.
     */
    fun getPrivateFileDataSynchronously(fileName:String, clientId : Long?) : Response<ResponseBody> {
        return iFileDownloadApi.getPrivateFileData(fileName,clientId).execute()
    }

}
