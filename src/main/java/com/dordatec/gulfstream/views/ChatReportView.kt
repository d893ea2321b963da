/*
 * Defaults every method here to AddToEndSingle for replay, except scrollToBottom and initTitle,
 * which run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ChatReportView : BaseView {

    fun animateList(list: List<Any>?)

    fun updateAll()

    @OneExecution
    fun scrollToBottom()

    @OneExecution
    fun initTitle()

    fun initClosedReport()
}
