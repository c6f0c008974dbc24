/*
 * Pairs a nullable, mutable icon URL with a nullable, mutable jump URL.
 */
package cn.cynevel.android.renroro.bean

data class IconData(

        var iconUrl:String?,
        var jumpUrl:String?
)
