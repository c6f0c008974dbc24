/*
 * An empty AppCompatActivity that ARouter can open through the route annotated on it.
 */
package com.cynevel.android.planet.pretreatment

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/planet/soulMatch")
class MatchPretreatmentActivity : AppCompatActivity()
