package com.cynevel.android.user.bean

/**
 * The server's answer to user/canUpdate.
 */
class CanUpdate
