/*
 * Holds one dress item's activity id, item id and URL, all nullable.
 */
package com.cynevel.android.middleware.bean

data class DressItemInfo(val dressActivityId: Int?, val id: Int?, val itemUrl: String?)
