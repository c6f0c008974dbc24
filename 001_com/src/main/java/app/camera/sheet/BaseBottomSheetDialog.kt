/*
 * Base bottom sheet dialog that logs exceptions from show and dismiss instead of throwing them. It
 * can size its content to a fraction of the screen height. It registers with the event bus from
 * attach to detach when its class carries an enabled Register annotation. It caches findViewById
 * lookups until the view is destroyed.
 */
package app.camera.sheet

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.annotation2.Register
import app.util.ScreenUtils
import app.util.event.EventBusUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.log.Logger

open class BaseBottomSheetDialog @JvmOverloads constructor(
	private val heightRatio: Float = -1f // 高度占屏幕高度的比例
) : BottomSheetDialogFragment() {

	private var viewCache: HashMap<Int, View?>? = null // 视图缓存MAP

	private var registered: Boolean = false // 是否已注册到EventBus

	override fun dismiss() {
		try {
			super.dismiss()
		} catch (e:Exception){
			Logger.error(e,"${javaClass.simpleName} dismiss error")
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// A ratio above 1 is capped at full screen height, so 0.6 on a 2000px screen gives 1200px.
		// That value is used as both the view height and the peek height, so the collapsed sheet
		// already shows the whole view.
		if (heightRatio > 0) view?.let {
			val wh: Float = heightRatio.coerceAtMost(1f)
			val lp = it.layoutParams
			lp.height = (ScreenUtils.getScreenHeight() * wh).toInt()
			it.layoutParams = lp
			val bottomSheetBehavior = BottomSheetBehavior.from(it.parent as View)
			bottomSheetBehavior.peekHeight = lp.height
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// EventBus注册. 注解了@Register时，onAttach注册，onDetach取消
		val register = javaClass.getAnnotation(Register::class.java)
		if (null != register && register.isRegister) {
			// The flag keeps onDetach from unregistering an instance that was never registered.
			registered = true
			EventBusUtils.registerSafely(this)
		}
	}

	override fun onDetach() {
		super.onDetach()
		// EventBus反注册
		if (registered) EventBusUtils.unregisterSafely(this)
	}

	override fun show(manager: FragmentManager, tag: String?) {
		try {
			super.show(manager, tag)
		} catch (e:Exception){
			Logger.error(e,"${javaClass.simpleName} show error")
		}
	}

	fun clearViewCache() {
		viewCache?.clear()
	}

	/**
	 * 通过id查找view，支持缓存
	 */
	fun findCachedView(id: Int): View? {
		if (viewCache == null) viewCache = HashMap()

		val cachedView = viewCache!![id]
		// A null entry also covers ids that were looked up earlier and not found, so those are
		// searched again on each call. Nothing is cached while there is no view.
		if (cachedView == null) {
			val rootView = view ?: return null
			val found = rootView.findViewById<View>(id)
			viewCache!![id] = found
			return found
		}
		return cachedView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}
}
