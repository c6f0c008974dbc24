/*
 * The navigation actions of the quiz pager (res/navigation/planet_nav_measure.xml), the class the
 * navigation build's safe-args step generates.
 */
package com.cynevel.android.planet.measure

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynevel.android.middleware.bean.MeasureResult2
import com.cynevel.android.planet.R

class MeasureViewpagerFragmentDirections private constructor() {
    private data class ActionMeasureViewpagerFragmentToMeasureResultFragment(val result: MeasureResult2?) : NavDirections {
        override val actionId: Int = R.id.action_measureViewpagerFragment_to_measureResultFragment
        override val arguments: Bundle
            get() = MeasureResultFragmentArgs(result).toBundle()
    }

    companion object {
        fun actionMeasureViewpagerFragmentToMeasureResultFragment(result: MeasureResult2?): NavDirections =
            ActionMeasureViewpagerFragmentToMeasureResultFragment(result)
    }
}
