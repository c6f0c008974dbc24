/*
 * SignInState case that carries an index, read through getIndexValue. Equality compares the index.
 */
package square.signin.state

data class SignInNormal(private val index: Int) : SignInState() {

    fun getIndexValue(): Int {
        return index
    }
}
