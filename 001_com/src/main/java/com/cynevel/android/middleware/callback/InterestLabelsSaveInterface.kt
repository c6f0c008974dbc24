/*
 * Callback for a label save: the selected labels on success, or an error call.
 */
package com.cynevel.android.middleware.callback

import com.cynevel.android.entity.user.AttractLabelInfo
import java.util.HashMap

interface InterestLabelsSaveInterface {

    /**
     * 发送标签保存成功的回调
     */
    fun saveLabels(selectedLabels: HashMap<Int, AttractLabelInfo>)

    /**
     * 发送标签保存失败的回调
     */
    fun saveError()

}
