/*
 * Callbacks the interest-label edit page implements so its presenter can deliver loaded label
 * categories, a load failure and a finished save.
 */
package com.cynevel.android.user.page

import cn.talvafen.lib.basic.mvp.IView

import com.cynevel.android.entity.user.AttractLabelCategoryInfo

import java.util.ArrayList

interface ILabelEditActivityView : IView {
    fun loadAttractLabelListSucc(list: ArrayList<AttractLabelCategoryInfo?>?)
    fun loadAttractLabelFail(errorDesc: String)

    /**
     * 保存成功
     */
    fun saveInterestLabelSucc()
}
