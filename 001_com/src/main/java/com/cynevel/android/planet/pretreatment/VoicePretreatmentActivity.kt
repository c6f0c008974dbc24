/*
 * An empty AppCompatActivity that ARouter opens through its annotated route path.
 */
package com.cynevel.android.planet.pretreatment

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/planet/voiceMatch")
class VoicePretreatmentActivity : AppCompatActivity()
