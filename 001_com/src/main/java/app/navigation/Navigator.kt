/*
 * Collects a destination path and a Bundle of extras through chained calls, then hands itself to
 * NavigationRouter. create fixes the path, and each put method writes one value into extras and
 * returns the same Navigator so calls can chain. navigate must come last, because the router reads
 * the path and extras at that moment. Which extras matter depends on the route: the flutter route
 * copies the whole bundle into the launch Intent, the web route reads only the "url" string, and
 * the blacklist route ignores them.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The constructor is private, so instances come only from create.
 */
class Navigator private constructor(val path: String) {
    //bundle
    val extras: Bundle = Bundle()

    companion object {
        fun create(path: String): Navigator {
            return Navigator(path)
        }
    }

    /**
     * 跳转
     */
    @Throws(ClassNotFoundException::class)
    fun navigate() {
        // Throws ClassNotFoundException when the route's activity class is missing; a path the
        // router does not know is ignored without error.
        NavigationRouter.route(this)
    }

    fun putBoolean(key: String, value: Boolean): Navigator {
        extras.putBoolean(key, value)
        return this
    }

    fun putBooleanArray(key: String, value: BooleanArray): Navigator {
        extras.putBooleanArray(key, value)
        return this
    }

    fun putByte(key: String, value: Byte): Navigator {
        extras.putByte(key, value)
        return this
    }

    fun putByteArray(key: String, value: ByteArray): Navigator {
        extras.putByteArray(key, value)
        return this
    }

    fun putChar(key: String, value: Char): Navigator {
        extras.putChar(key, value)
        return this
    }

    fun putCharArray(key: String, value: CharArray): Navigator {
        extras.putCharArray(key, value)
        return this
    }

    fun putCharSequence(key: String, value: CharSequence): Navigator {
        extras.putCharSequence(key, value)
        return this
    }

    fun putCharSequenceArray(key: String, value: Array<CharSequence>): Navigator {
        extras.putCharSequenceArray(key, value)
        return this
    }

    fun putCharSequenceArrayList(key: String, value: ArrayList<CharSequence>): Navigator {
        extras.putCharSequenceArrayList(key, value)
        return this
    }

    fun putDouble(key: String, value: Double): Navigator {
        extras.putDouble(key, value)
        return this
    }

    fun putDoubleArray(key: String, value: DoubleArray): Navigator {
        extras.putDoubleArray(key, value)
        return this
    }

    fun putFloat(key: String, value: Float): Navigator {
        extras.putFloat(key, value)
        return this
    }

    fun putFloatArray(key: String, value: FloatArray): Navigator {
        extras.putFloatArray(key, value)
        return this
    }

    fun putInt(key: String, value: Int): Navigator {
        extras.putInt(key, value)
        return this
    }


    fun putIntArray(key: String, array: IntArray): Navigator {
        extras.putIntArray(key, array)
        return this
    }

    fun putIntegerArrayList(key: String, value: ArrayList<Int>): Navigator {
        extras.putIntegerArrayList(key, value)
        return this
    }

    fun putLong(key: String, value: Long): Navigator {
        this.extras.putLong(key, value)
        return this
    }

    fun putLongArray(key: String, array: LongArray): Navigator {
        extras.putLongArray(key, array)
        return this
    }

    fun putParcelable(key: String, value: Parcelable): Navigator {
        extras.putParcelable(key, value)
        return this
    }

    fun putParcelableArray(key: String, value: Array<Parcelable>): Navigator {
        extras.putParcelableArray(key, value)
        return this
    }

    fun putParcelableArrayList(key: String, value: ArrayList<Parcelable>): Navigator {
        extras.putParcelableArrayList(key, value)
        return this
    }

    fun putSerializable(key: String, serializable: Serializable): Navigator {
        extras.putSerializable(key, serializable)
        return this
    }

    fun putShort(key: String, value: Short): Navigator {
        extras.putShort(key, value)
        return this
    }

    fun putShortArray(key: String, value: ShortArray): Navigator {
        extras.putShortArray(key, value)
        return this
    }

    /**
     * Use this for the web route's "url" key, which the router reads with getString.
     */
    fun putString(key: String, value: String): Navigator {
        extras.putString(key, value)
        return this
    }

    fun putStringArray(key: String, value: Array<String>): Navigator {
        extras.putStringArray(key, value)
        return this
    }

    fun putStringArrayList(key: String, value: ArrayList<String>): Navigator {
        extras.putStringArrayList(key, value)
        return this
    }

}
