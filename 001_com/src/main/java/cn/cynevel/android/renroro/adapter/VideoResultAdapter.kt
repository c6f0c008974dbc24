package cn.cynevel.android.renroro.adapter

/** The search results of the trending page (VideoSearchFragment): rows as the trending list shows them. */
class VideoResultAdapter : VideoListAdapter()
