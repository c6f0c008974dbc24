/*
 * The view accessors of layout business_dialog_movie_effect, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.business_dialog_movie_effect

import androidx.fragment.app.Fragment
import com.cynevel.android.business.R
import com.cynevel.android.middleware.demand.business.AlphaMovieView
import com.cynevel.android.middleware.view.LoadingView

val Fragment.flLoading: LoadingView get() = view!!.findViewById<LoadingView>(R.id.flLoading)!!
val Fragment.movieEffect: AlphaMovieView get() = view!!.findViewById<AlphaMovieView>(R.id.movieEffect)!!
