/*
 * Headless fragment used only to receive an activity result. attach adds a new instance to a
 * FragmentActivity, and its first onCreate launches the picker intent from the st service under
 * DUMMY_REQUEST. onActivityResult then turns a returned photo or video into an intent for the
 * publish service. Because it has no view, the fragment only ties the startActivityForResult call
 * to the host activity.
 */
package app.planet.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import app.planet.codes.DUMMY_REQUEST
import app.service.publish.PublishServiceProvider
import app.service.st.StServiceProvider

/**
 * [attach]附加的Fragment，重建时自动检测并进行移除，不影响并不产生额外影响
 */
class DummyFragment : Fragment() {

    companion object Launcher {
        /**
         * The fixed tag lets attach find an earlier instance in the fragment manager.
         */
        const val DUMMY_FRAGMENT_TAG = "com.cynevel.android.planet.card.adapter.DummyFragment"

        fun attach(activity: FragmentActivity) {
            try {
                val fm = activity.supportFragmentManager
                val tr = fm.beginTransaction()
                // Any earlier instance is removed in the same transaction that adds the new one,
                // so one instance stays attached and the new one launches a fresh picker.
                val dummy = fm.findFragmentByTag(DUMMY_FRAGMENT_TAG) as? DummyFragment
                if (dummy != null) {
                    tr.remove(dummy)
                }
                tr.add(DummyFragment(), DUMMY_FRAGMENT_TAG).commit()
            } catch (t: Exception) {
                // Failures such as committing after the activity state is saved are logged and
                // swallowed, so no picker opens.
                Logger.exception(t, "dummy fragment is failed to attach activity")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("DummyFragment: onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode]")
        // All three checks must pass; a cancelled picker, another request code or a missing intent
        // leaves the publish page closed.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == DUMMY_REQUEST) {
            PublishServiceProvider.getPublishService()?.let {
                val intent = Intent()
                // Photo maps to postType 1 and video to postType 3 with its duration (0 when
                // absent); any other type still opens the publish page with an empty intent.
                when (data.getStringExtra("type")) {
                    "photo" -> {
                        intent.putExtra("path", data.getStringExtra("path"))
                        intent.putExtra("postType", 1)
                        intent.putExtra("tag", data.getStringExtra("tag"))
                    }
                    "video" -> {
                        intent.putExtra("path", data.getStringExtra("path"))
                        intent.putExtra("postType", 3)
                        intent.putExtra("tag", data.getStringExtra("tag"))
                        intent.putExtra("videoDur", data.getLongExtra("duration", 0L))
                    }
                }
                it.toPublishPage(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance from attach opens the picker on creation; a restored one does not.
        if (savedInstanceState == null) {
            startPublishPicker()
        }
    }

    private fun startPublishPicker() {
        // If the service or its intent is null, nothing launches and the fragment stays attached
        // with no result to wait for.
        StServiceProvider.getStService()?.getLaunchActivityIntent(activity, "main", 1, 0)?.also {
            startActivityForResult(it, DUMMY_REQUEST)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
