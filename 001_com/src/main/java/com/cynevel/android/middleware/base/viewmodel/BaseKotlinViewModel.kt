/*
 * Base view model that exposes UI events as LiveData for a host screen to observe: loading show
 * and dismiss, a loading flag, and success or failure toasts. Its HTTP callback factories turn
 * network errors into failure toasts. Coroutines started by serverAwait are recorded and cancelled
 * together in onCleared.
 */
package com.cynevel.android.middleware.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.ResourceUtils

/**
 * viewmodel 基类
 */
abstract class BaseKotlinViewModel : ViewModel() {

    /**
     * Holds every job launched by serverAwait, so onCleared can cancel them all.
     */
    private val jobs = mutableListOf<Job>()
    val loadingLiveData: MutableLiveData<LoadingShow> = MutableLiveData()
    val dismissLiveData: MutableLiveData<LoadingDismiss> = MutableLiveData()
    val loadingState: BooleanLiveData<Boolean> = BooleanLiveData()
    val toastLiveData: MutableLiveData<ToastMessage> = MutableLiveData()

    override fun onCleared() {
        for (job in jobs) {
            job.cancel()
        }
        super.onCleared()
    }

    /**
     * Adds the job to the list that is passed in, which is not necessarily this class's own jobs
     * list.
     */
    fun trackJob(job: Job, jobs: MutableList<Job>) {
        jobs.add(job)
    }

    protected fun <T> createHttpCallback(onSuccess: (T) -> Unit): IHttpCallback<T> {
        return createHttpCallbackWithFailure(onSuccess, null)
    }

    protected fun <T> createHttpCallbackWithFailure(
        onSuccess: (T) -> Unit,
        onFailed: ((errorCode: Int, errorMsg: String?) -> Unit)?
    ): IHttpCallback<T> {
        return object : IHttpCallback<T> {
            override fun onNext(t: T) {
                onSuccess(t)
            }

            /**
             * A null or empty message is toasted as the generic network-error text, but onFailed
             * still receives the original message, which may be null.
             */
            override fun onError(code: Int, errorMessage: String?) {
                showErrorToast(
                    if (errorMessage.isNullOrEmpty()) ResourceUtils.getString(R.string.common_toast_net_error) else errorMessage
                )
                onFailed?.invoke(code, errorMessage)
            }
        }
    }

    protected fun dismissLoading() {
        dismissLiveData.postValue(LoadingDismiss)
    }

    protected fun serverAwait(block: suspend CoroutineScope.() -> Unit) {
        trackJob(viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which allows the synchronous value
            // setter here instead of postValue.
            loadingState.value = true
            block()
            loadingState.value = false
        }, jobs)
    }

    protected fun showLoading() {
        loadingLiveData.postValue(LoadingShow)
    }

    protected fun showErrorToast(msg: String?) {
        // Null or empty messages post nothing; postValue can be called from any thread.
        if (msg.isNullOrEmpty()) {
            return
        }
        toastLiveData.postValue(ToastMessage(false, msg))
    }

    protected fun showNetErrorToast() {
        showErrorToast(ResourceUtils.getString(R.string.common_toast_net_error))
    }

    protected fun showSuccessToast(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        toastLiveData.postValue(ToastMessage(true, msg))
    }

}
