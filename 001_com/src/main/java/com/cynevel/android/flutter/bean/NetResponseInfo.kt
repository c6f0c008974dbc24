package com.cynevel.android.flutter.bean

/** The reply to a network request from Flutter, sent back as JSON: the result code, its message and the body. */
data class NetResponseInfo(val code: Int, val msg: String?, val data: String?)
