package com.cynevel.android.middleware.base.viewmodel

import androidx.lifecycle.MutableLiveData

/** Asks the host screen to show its loading view. */
object LoadingShow

/** Asks the host screen to dismiss its loading view. */
object LoadingDismiss

/** A note for the host screen to show, in the success or the failure style. */
data class ToastMessage(val isSuccess: Boolean, val message: String?)

/** A LiveData that view models set and screens observe. */
open class BooleanLiveData<T> : MutableLiveData<T>()
