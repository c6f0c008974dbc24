package com.cynevel.android.user.page.voice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.util.ResourceUtils
import cn.talvafen.android.net.HttpResult
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.upload.UploadHelper
import com.cynevel.android.user.R
import com.cynevel.android.user.api.IUserApi
import com.cynevel.android.user.bean.VoiceListRspInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable

/**
 * The voice card pages' model: a recording is uploaded and kept in the user's voice history
 * (saveVoice, or cacheVoice before it goes to the publish page); the history list is loaded, and
 * a recording in it deleted, set as the voice card or taken off it.
 */
class VoiceCardViewModel : BaseKotlinViewModel() {

    /** A note for the history page, in the success or the failure style. */
    class VoiceToast(private val success: Boolean, private val text: String?) {
        fun succeeded() = success
        fun text() = text
    }

    private val saveResult = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val publishRequest = MutableLiveData<Boolean>()
    private val toast = MutableLiveData<VoiceToast>()
    private val voiceList = MutableLiveData<List<VoiceListRspInfo>?>()
    private val refresh = MutableLiveData<Any>()

    fun saveResult(): LiveData<Boolean> = saveResult
    fun loading(): LiveData<Boolean> = loading
    fun publishRequest(): LiveData<Boolean> = publishRequest
    fun toastLiveData(): LiveData<VoiceToast> = toast
    fun voiceListLiveData(): LiveData<List<VoiceListRspInfo>?> = voiceList
    fun refreshLiveData(): LiveData<Any> = refresh

    fun saveVoice(path: String, duration: Int) = keepVoice(path, duration, saveResult)

    fun cacheVoice(path: String, duration: Int) = keepVoice(path, duration, publishRequest)

    private fun keepVoice(path: String, duration: Int, result: MutableLiveData<Boolean>) {
        loading.value = true
        UploadHelper.getUploadTokenForH5(path, path, 1, object : UploadHelper.NetCallback {
            override fun onCallback(isSuccess: Boolean, url: String?, msg: String?, code: Int) {
                if (!isSuccess || url == null) {
                    loading.postValue(false)
                    result.postValue(false)
                    return
                }
                ApiManager.requestWithCallback(api().saveVoice(url, duration), object : SimpleHttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        loading.postValue(false)
                        result.postValue(true)
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                        loading.postValue(false)
                        result.postValue(false)
                    }
                })
            }
        })
    }

    fun loadVoiceList() {
        ApiManager.requestWithCallback(api().voiceList, object : SimpleHttpCallback<List<VoiceListRspInfo>?>() {
            override fun onNext(t: List<VoiceListRspInfo>?) = voiceList.postValue(t)

            override fun onError(errorCode: Int, msg: String?) = toast.postValue(VoiceToast(false, msg))
        })
    }

    fun deleteVoice(id: Int) = change(api().deleteVoice(id))

    fun setVoiceCard(id: Int) = change(api().selectVoiceCard(id, 1))

    fun cancelVoiceCard(id: Int) = change(api().selectVoiceCard(id, 0))

    /** A change to the history shows its note and reloads the list. */
    private fun change(request: Observable<HttpResult<Any?>>) {
        ApiManager.requestWithCallback(request, object : SimpleHttpCallback<Any?>() {
            override fun onNext(t: Any?) {
                toast.postValue(VoiceToast(true, ResourceUtils.getString(R.string.common_success)))
                refresh.postValue(Unit)
            }

            override fun onError(errorCode: Int, msg: String?) = toast.postValue(VoiceToast(false, msg))
        })
    }

    private fun api() = ApiManager.createService(IUserApi::class.java)
}
