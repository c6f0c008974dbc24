package cn.talvafen.android.lib.common.event

/** The event bus's message under the name its subscribers use: the one that the app posts. */
typealias EventMessage = app.camera.message.CameraMessage
