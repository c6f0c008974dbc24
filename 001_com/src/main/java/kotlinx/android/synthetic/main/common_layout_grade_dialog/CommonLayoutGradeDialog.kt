/*
 * The view accessors of layout common_layout_grade_dialog, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.common_layout_grade_dialog

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cynevel.android.middleware.R

private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById<T>(id)!!

val Fragment.initLayout: LinearLayout get() = find(R.id.initLayout)
val Fragment.beforeGrade: RatingBar get() = find(R.id.beforeGrade)
val Fragment.gradingLayout: LinearLayout get() = find(R.id.gradingLayout)
val Fragment.gradingTitle: TextView get() = find(R.id.gradingTitle)
val Fragment.grading: RatingBar get() = find(R.id.grading)
val Fragment.feedback: EditText get() = find(R.id.feedback)
val Fragment.send: Button get() = find(R.id.send)
val Fragment.resultLayout: LinearLayout get() = find(R.id.resultLayout)
val Fragment.gradeResult: RatingBar get() = find(R.id.gradeResult)
val Fragment.confirm: Button get() = find(R.id.confirm)
val Fragment.close: Button get() = find(R.id.close)
