package cn.talvafen.lib.storage.operator.permission

/**
 * Checks that the app may write to storage and answers with the result.
 */
interface IPermissionOperator {
    fun applyPermissions(callback: (Boolean) -> Unit)
}
