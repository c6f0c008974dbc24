package cn.talvafen.android.lib.common.annotation

/** Whether a screen opens and closes with the app's window animation (off for the full-screen player). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AnimationSwitch(val enable: Boolean = true)
