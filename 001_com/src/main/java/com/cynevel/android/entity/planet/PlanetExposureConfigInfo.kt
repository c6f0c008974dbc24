package com.cynevel.android.entity.planet

/**
 * The planet exposure item that is on sale now.
 */
data class PlanetExposureConfigInfo(val itemIdentity: String?)
