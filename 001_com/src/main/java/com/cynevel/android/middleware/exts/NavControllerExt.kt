package com.cynevel.android.middleware.exts

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Moves to the destination of a generated navigation action, with its arguments. */
fun NavController.navigateTo(directions: NavDirections) = navigate(directions)

/** Moves by the action of that id, with its arguments. */
fun NavController.navigateTo(actionId: Int, args: Bundle?) = navigate(actionId, args)

/** Moves by the action of that id, unless the current destination has no such action (a repeated tap). */
fun NavController.safeNavigate(actionId: Int) {
    if (currentDestination?.getAction(actionId) != null) navigate(actionId)
}
