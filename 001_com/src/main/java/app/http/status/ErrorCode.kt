/*
 * HTTP status codes 401, 402 and 403 as named constants.
 */
package app.http.status

object ErrorCode {
  const val CODE_UNAUTHORIZED = 401
  const val CODE_PAYMENT_REQUIRED = 402
  const val CODE_FORBIDDEN = 403
}
