package com.dordatec.gulfstream.viewmodels

/**
 * A message the app itself adds to the chat.
 */
class ChatSystemMessageViewModel(val msg: String)
