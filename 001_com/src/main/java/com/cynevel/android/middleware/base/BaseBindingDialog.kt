package com.cynevel.android.middleware.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import java.lang.reflect.ParameterizedType

/**
 * A dialog whose view comes from the generated binding VB (its static inflate), then set up by
 * initView and initEvent. dimAmount, when given, is how dark the screen behind turns.
 */
abstract class BaseBindingDialog<VB : ViewBinding>(private val dimAmount: Float? = null) : BaseDialogFragment() {

    protected lateinit var binding: VB

    override val layoutRes: Int
        get() = 0

    override fun initView(rootView: View) {}

    open fun initEvent(view: View) {}

    /** Runs before initView, for dialogs that read what they show from their arguments. */
    open fun readUserArgs(view: View) {}

    /** Runs after initEvent, for dialogs that fill their views with data. */
    open fun initData(view: View) {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        readUserArgs(view)
        super.onViewCreated(view, savedInstanceState)
        initEvent(view)
        initData(view)
    }

    override fun onStart() {
        super.onStart()
        dimAmount?.let { dialog?.window?.setDimAmount(it) }
    }
}
