package app.ui.popup

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * @formatter: off
 */
data class SuperPopupParams @JvmOverloads constructor(
	@param:LayoutRes
	val layoutRes: Int,/*** 布局文件 */
	val context: Context,/*** 上下文 */
	val cancelable: Boolean = true,/*** 是否可以取消*/
	/**动画样式*/
	val animationStyle: Int = -1,
	val inputMethodMode: Int = PopupWindow.INPUT_METHOD_NEEDED,
	val softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
	var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
	var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
)
