/*
 * Shows a fixed-size avatar dialog with the user's current avatar, loaded with rounded corners.
 * show stores a UserAvatarExtra in the arguments, and initView reads it back to decide whether the
 * history button appears. The custom option first requests storage permissions, and once all are
 * granted it opens the avatar creation web page with the user's gender.
 */
package app.user.dialog

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.avatar.DataCenter
import app.base.BaseDialogFragment
import app.sdk.constants.H5Urls
import i.x.a.k.transform.RoundedCornersTransformation
import app.service.h5.H5ServiceProvider
import cn.talvafen.android.lib.common.view.SuperButton
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.page.avatar.AvatarHistoryActivity
import app.util.DensityUtils
import app.net.util.ToastUtils
import app.permission.PermissionCallback
import app.permission.PermissionManager
import com.bumptech.glide.Glide

class AvatarDialogFragment : BaseDialogFragment() {
    override val layoutRes: Int
        get() = R.layout.dialog_avatar

    override fun initView(view: View) {
        val extra = arguments?.getSerializable(EXTRA_KEY) as UserAvatarExtra?

        val avatarBtn = view.findViewById<SuperButton>(R.id.avatarHistory)!!
        // The history button appears only when the extra has a non-empty avatar model list. A
        // missing extra hides it.
        avatarBtn.visibility =
            if(!extra?.avatarModelList.isNullOrEmpty()) View.VISIBLE
            else View.GONE
        view.findViewById<SuperButton>(R.id.customAvatar)!!.setOnClickListener {
            PermissionManager.getInstance().requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE),
                object : PermissionCallback() {
                    override fun onDenied(permission: String?) {
                        ToastUtils.showToast(R.string.common_permission_storage)
                    }

                    override fun onAllGranted() {
                        if (H5ServiceProvider.getH5Service() != null) {
                            val event = HashMap<String, String>()
                            // DataCenter.mine must already be set here because of the !!.
                            event["sex"] = DataCenter.mine!!.gender.toString()
                            H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.avatarCreateUrl, event);
                        }
                    }
                })
            // The dialog closes without waiting for the permission result.
            dismiss()
        }
        avatarBtn.setOnClickListener {
            // With no extra, the tap does nothing and the dialog stays open.
            extra?.let {
                AvatarHistoryActivity.launch(it)
                dismiss()
            }
        }
        Glide.with(this@AvatarDialogFragment)
            .asBitmap()
            .transform(RoundedCornersTransformation(8))
            .load(DataCenter.mine?.avatarUrl)
            .into(view.findViewById<ImageView>(R.id.imgAvatar)!!)
    }

    override fun onResume() {
        super.onResume()
        // Each time the dialog resumes, its window is set to 343 by 415 dp, converted to pixels.
        dialog?.window?.setLayout(DensityUtils.dp2px(343f), DensityUtils.dp2px(415f))
    }

    companion object {
        const val EXTRA_KEY = "extra"

        fun show(
            manager: FragmentManager,
            extra: UserAvatarExtra
        ) {
            AvatarDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(EXTRA_KEY, extra) }
            }
                .show(manager, "")
        }
    }
}
