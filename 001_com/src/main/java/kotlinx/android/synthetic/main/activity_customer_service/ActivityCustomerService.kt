/*
 * The view accessors of layout activity_customer_service, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_customer_service

import android.app.Activity
import com.cynevel.android.user.R
import com.lufficc.lightadapter.view.SuperRecyclerView

val Activity.srvMessages: SuperRecyclerView get() = findViewById<SuperRecyclerView>(R.id.srvMessages)!!
