/*
 * Sealed root, so when-expressions over sign-in states can be exhaustive.
 */
package square.signin.state

sealed class SignInState
