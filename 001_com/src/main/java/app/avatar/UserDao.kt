/*
 * Stores the account in the user table as one JSON string made by Gson, keyed by the user id. Both
 * methods open the shared DatabaseManager and close it before returning, and @Synchronized stops a
 * read and a rewrite from overlapping.
 */
package app.avatar

import android.content.ContentValues
import app.database.DatabaseManager
import com.cynevel.android.entity.user.Mine
import com.google.gson.Gson
import app.log.Logger

/**
 * The user table holds at most one row, because insertUser deletes every row before inserting.
 */
object UserDao {

    /**
     * 查询用户信息
     */
    @JvmStatic
    @Synchronized
    fun queryUser(): Mine? {
        var user: Mine? = null
        val manager: DatabaseManager = DatabaseManager.getInstance()
        val db = manager.open()
        val c =  db.query("user", null, null, null, null, null, null)
        // Only the first row is read; an empty table gives null.
        if (c.moveToNext()) {
            val userJson = c.getString(c.getColumnIndex("user"))
            user = Gson().fromJson(userJson, Mine::class.java)
        }
        c.close()
        manager.close()
        Logger.d("getUser() called returned: $user")
        return user
    }

    @Synchronized
    fun insertUser(user: Mine): Long {
        Logger.d("insertUser() called with: user = [" + user + "]")
        val manager: DatabaseManager = DatabaseManager.getInstance()
        val db = manager.open()
        db.execSQL("delete from user")

        val values = ContentValues(1)
        values.put("_id", user.userId)
        val userJson: String = Gson().toJson(user)
        values.put("user", userJson)
        // The delete above runs first, so a failed insert leaves the table empty.
        val id: Long = db.insert("user", null, values)
        manager.close()

        return id
    }

    @JvmStatic
    fun clearDb() {

    }
}
