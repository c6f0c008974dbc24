/*
 * Called when the user chooses to hide an ad.
 */
package cn.talvafen.android.ad.interfaces

interface AdDislikeListener {

    fun onAdDislike()
}
