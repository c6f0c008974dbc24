/*
 * Dialog fragment base that inflates the subclass's layoutRes into rootView and passes it to
 * initView once the view is created. It registers with the event bus on attach when the class
 * carries an enabled Register annotation, and unregisters on detach. It also swallows exceptions
 * thrown by show and dismiss, and reports dismissals to an optional listener.
 */
package app.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.annotation2.Register
import app.util.event.EventBusUtils
import com.cynevel.android.middleware.R

abstract class BaseDialogFragment : DialogFragment() {

    var rootView: View? = null

    private var registered = false

    private var dismissListener: (() -> Unit)? = null

    /**
     * Dismissal always allows state loss, so it also works after the host has saved its state; any
     * exception is only printed.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val register = javaClass.getAnnotation(Register::class.java)
        // The registered flag records the registration so that onDetach unregisters only fragments
        // that actually registered.
        if (register != null && register.isRegister) {
            registered = true
            EventBusUtils.registerSafely(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it does not take
        // effect.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(layoutRes, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        if (registered) {
            EventBusUtils.unregisterSafely(this)
        }
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let{
            with(it) {
                // Window animations are turned off, and the attributes are reassigned so that the
                // window applies the change.
                attributes.windowAnimations = 0
                attributes = attributes
            }
        }
    }

    /**
     * 布局文件
     */
    @get:LayoutRes
    abstract val layoutRes: Int

    abstract fun initView(rootView: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView is set in onCreateView, so a subclass that overrides onCreateView must still
        // assign it, or this line throws.
        initView(rootView!!)
    }

    /**
     * 重写show的方法，显示前设置系统UI标识
     */
    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
