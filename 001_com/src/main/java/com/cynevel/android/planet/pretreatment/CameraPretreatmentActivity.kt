/*
 * An empty AppCompatActivity that ARouter can open through its annotated route path.
 */
package com.cynevel.android.planet.pretreatment

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/planet/soulCamera")
class CameraPretreatmentActivity : AppCompatActivity()
