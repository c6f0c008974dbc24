package com.cynevel.android.entity.chat

/**
 * The part of the opening info that the chat module keeps: the base url of message bubbles.
 */
data class ChatOpenInfo(val messageBubbleBaseUrl: String)
