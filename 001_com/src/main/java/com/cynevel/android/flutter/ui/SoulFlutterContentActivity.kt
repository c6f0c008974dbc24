/*
 * Reuses SoulFlutterActivity unchanged, adding only a StatusBarStyle annotation with show set to
 * false.
 */
package com.cynevel.android.flutter.ui

import com.cynevel.android.flutter.basic.SoulFlutterActivity
import app.annotation2.StatusBarStyle as ShowOption

@ShowOption(show = false)
class SoulFlutterContentActivity : SoulFlutterActivity()
