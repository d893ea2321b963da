package com.dordatec.gulfstream.viewmodels

/**
 * Date header between chat replies of different days; [date] is in Unix seconds.
 */
class ChatDateViewModel(val date: Long)
