/*
 * Singleton SignInState case that carries no data, distinct from SignInIdle.
 */
package square.signin.state

object SignInDismissed : SignInState()
