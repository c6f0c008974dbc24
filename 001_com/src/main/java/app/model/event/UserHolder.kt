/*
 * Message carrying an optional User; the no-argument constructor leaves it null.
 */
package app.model.event

import app.camera.message.BaseMessage
import com.cynevel.android.entity.user.User

class UserHolder @JvmOverloads constructor(var user: User? = null) : BaseMessage() {

}
