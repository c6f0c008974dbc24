/*
 * The arguments of the quiz result (res/navigation/planet_nav_measure.xml), the class the
 * navigation build's safe-args step generates: the result, or null when the page fetches it.
 */
package com.cynevel.android.planet.measure

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cynevel.android.middleware.bean.MeasureResult2

data class MeasureResultFragmentArgs(val result: MeasureResult2? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("result", result) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasureResultFragmentArgs {
            bundle.classLoader = MeasureResultFragmentArgs::class.java.classLoader
            return MeasureResultFragmentArgs(bundle.getSerializable("result") as MeasureResult2?)
        }
    }
}
