package analytics

import android.os.Bundle
import androidx.core.os.bundleOf

/** Turns an attribution event's parameters into the forms the channels take. */
object AttributionUtils {

    fun toBundle(params: Map<String, String>?): Bundle = bundleOf(*toPairs(params))

    fun toPairs(params: Map<String, String>?): Array<Pair<String, String>> = params.orEmpty().toList().toTypedArray()
}
