/*
 * Holds an optional, mutable list of icon entries as extra business data.
 */
package cn.cynevel.android.renroro.bean

data class BizExtField(
        var iconList:List<IconData>?
)
