/*
 * Three outcomes of a permission check: granted, denied, or permission not found.
 */
package cn.talvafen.lib.basic.utils.runtimepermissions;

/**
 * 显式的定义所有权限状态，包括授权状态和权限找不到的错误
 */
public enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
