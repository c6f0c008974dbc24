/*
 * Three possible outcomes of a runtime permission lookup.
 */
package cn.talvafen.baseutility.utils.runtimepermissions;

public enum Permissions {
  GRANTED, DENIED, NOT_FOUND
}
