package com.cynevel.android.middleware.callback

/**
 * Callback for a click on a secondary tab, kept by app.util3.SecondaryTabHolder.
 */
interface SecondaryTabClick
