/*
 * Activity base bound to one BaseKotlinViewModel subclass. In onCreate2 it subscribes to the view
 * model's loading, dismiss and toast LiveData and forwards them to the activity's loading and
 * toast UI; BaseKotlinActivity then calls initView. Subclasses provide viewModel, and viewModel
 * must be usable by the time onCreate2 runs.
 */
package com.cynevel.android.middleware.base.viewmodel

import android.os.Bundle
import androidx.lifecycle.Observer
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.ActivityExts

/**
 * viewmodel 基类；与xxViewModel是强绑定关系
 */
abstract class BaseViewModelActivity<VM : BaseKotlinViewModel> : BaseKotlinActivity() {

    protected abstract val viewModel: VM

    protected open fun observeViewModel() {
        // All three observers are tied to the lifecycle owner returned by ActivityExts.
        val lifecycleOwner = ActivityExts.lifecycleOwner(this)
        viewModel.loadingLiveData.observe(lifecycleOwner, Observer { showLoading() })
        viewModel.dismissLiveData.observe(lifecycleOwner, Observer { dismissLoading() })
       // isSuccess selects the success or failure toast style; loadingState is not observed here.
       viewModel.toastLiveData.observe(lifecycleOwner, Observer { toast ->
            showSoulToast(
                if (toast.isSuccess) {
                    BaseActivity.ToastType.success()
                } else {
                    BaseActivity.ToastType.failure()
                },
                toast.message
            )
        })
    }

    override fun onCreate2(savedInstanceState: Bundle?) {
        super.onCreate2(savedInstanceState)
        // Observers are attached before initView, so events posted during view setup are already
        // delivered.
        observeViewModel()
        initObservers()
    }

    /** The screen's own observers of its view model, once the layout is set. */
    protected open fun initObservers() {}

}
