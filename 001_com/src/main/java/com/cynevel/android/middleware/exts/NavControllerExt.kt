package com.cynevel.android.middleware.exts

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Moves to the destination of a generated navigation action, with its arguments. */
fun NavController.navigateTo(directions: NavDirections) = navigate(directions)
