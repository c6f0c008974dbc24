/*
 * Holds a country entry for a selectable list, built from a Country through create and sortable by
 * name. Ordering compares names character by character by UTF-16 code value, so it is
 * case-sensitive and ignores locale rules. The class is Serializable, so the whole item can be
 * passed between components.
 */
package com.cynevel.android.entity.login

import java.io.Serializable

class CountryItem : Comparable<CountryItem>, Serializable {
    var name: String
    var number: String
    /**
     * Stays -1 when the three-argument constructor is used.
     */
    var flagResId: Int = -1
    var id: String

    constructor(name: String, number: String, id: String) {
        this.name = name
        this.number = number
        this.id = id
    }

    constructor(name: String, number: String, id: String, flagResId: Int) {
        this.name = name
        this.number = number
        this.flagResId = flagResId
        this.id = id
    }

    companion object {

        /**
         * Copies phoneArea into number and keeps the country's name and id unchanged.
         */
        fun create(country: Country, flagResId: Int): CountryItem {
            val item = CountryItem(country.name
                    , country.phoneArea, country.id
                    , flagResId)
            return item
        }
    }

    override fun compareTo(other: CountryItem): Int {
        val cs1 = name.toCharArray()
        val cs2 = other.name.toCharArray()
        // Stays -1 when this name is a strict prefix of the other, so "Per" sorts before "Peru".
        var i = -1
        try {
            val minLen = Math.min(cs1.size, cs2.size)
            for (j in 0 until minLen) {
                // Raw char comparison: 'Z' (90) sorts before 'a' (97), so uppercase names come
                // first.
                if (cs1[j].compareTo(cs2[j]) > 0) {
                    return 1
                } else if (cs1[j].compareTo(cs2[j]) < 0) {
                    return -1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Equal common prefix: the shorter name sorts first
        if (cs1.size == cs2.size) {
            i = 0
        } else if (cs1.size >= cs2.size) {
            // Reached only when this name is longer, so "Peru" versus "Per" returns 1.
            i = 1
        }
        return i
    }
}
