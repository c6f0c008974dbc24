/*
 * Pairs a party game type with its random result; either may be null.
 */
package cn.cynevel.android.renroro.bean

data class PartyGameResultInfo(
    val type: PartyGameType?,
    val randomResult: Int?
)
