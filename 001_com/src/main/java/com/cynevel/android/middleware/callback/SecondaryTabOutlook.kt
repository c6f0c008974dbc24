package com.cynevel.android.middleware.callback

/**
 * Callback for a secondary tab's outlook, kept by app.util3.SecondaryTabHolder.
 */
interface SecondaryTabOutlook
