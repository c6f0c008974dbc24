/*
 * The navigation actions of the quiz result (res/navigation/planet_nav_measure.xml), the class the
 * navigation build's safe-args step generates.
 */
package com.cynevel.android.planet.measure

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynevel.android.planet.R

class MeasureResultFragmentDirections private constructor() {
    companion object {
        fun actionMeasureResultFragmentToMeasureViewpagerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_measureResultFragment_to_measureViewpagerFragment)
    }
}
