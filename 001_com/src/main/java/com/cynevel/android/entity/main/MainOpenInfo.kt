/*
 * Pairs an optional exposure banner with an optional policy record, and either one may be null.
 */
package com.cynevel.android.entity.main

import com.cynevel.android.entity.middleware.BannerConfigInfo
import com.cynevel.android.entity.middleware.PolicyInfo

data class MainOpenInfo(val exposureBanner:BannerConfigInfo?,val policy:PolicyInfo?)
