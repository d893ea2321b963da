/*
 * Runs the support chat screen for one report, both for an existing ticket and while a new one is
 * being created. The report, the list of replies in model and the derived viewModels list are
 * shared state. Every loading or sending path changes model first, then calls constructorViewModel
 * to rebuild viewModels and join it, and only then pushes reverseViewModels to the view. A new
 * ticket goes through initNewReport, then createReport. Delayed system messages are added to
 * viewModels after that rebuild and are lost on the next rebuild.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Replies
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.models.reports.Ticket
import com.dordatec.gulfstream.models.reports.TicketTheme
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.services.SendMessageService
import com.dordatec.gulfstream.viewmodels.ChatDateViewModel
import com.dordatec.gulfstream.viewmodels.ChatLinkViewModel
import com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel
import com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel
import com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel
import com.dordatec.gulfstream.viewmodels.ChatThemeViewModel
import com.dordatec.gulfstream.views.ChatReportView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import java.util.Calendar

/**
 * Presenter for ChatReportView; report stays null until a new ticket is created on the server or
 * loaded by id.
 */
@InjectViewState
class ChatReportPresenter(
    var report: Report?,

    /**
     * Данный параметр означает, что мы создаем новый тикет.
     */
    var isNewReportProcess: Boolean = false
) : BasePresenter<ChatReportView>() {

    /**
     * Delays for the two apology messages, in milliseconds from the date of the support reply: 5 s
     * and 300 s (5 minutes).
     */
    companion object {
        private const val FIRST_APOLOGISE_MESSAGE_TIME_IN_MILLIS = 5 * 1000
        private const val SECOND_APOLOGISE_MESSAGE_TIME_IN_MILLIS = 300 * 1000
    }

    /**
     * Replies shown in the chat; dates are in seconds since the epoch, as written with
     * currentTimeMillis / 1000 and read back with * 1000.
     */
    var model: Replies = Replies()

    /**
     * Rows for the list (dates, messages, links, themes, system messages), rebuilt by
     * constructorViewModel in date order.
     */
    var viewModels = arrayListOf<Any>()

    /**
     * Null while there is no report; callers compare with == true or != true, so a missing report
     * counts as open.
     */
    internal val reportIsClosed: Boolean?
        get() = report?.isClosed

    /**
     * Builds a new Ticket from the report fields on every read, or null when there is no report,
     * so sendMessage may pass null.
     */
    val ticket: Ticket?
        get() {
            return report?.let {
                Ticket(it.id, it.ticketCode, it.date, it.title, it.objectName, it.unreadMessagesCount)
            }
        }

    /**
     * Ответ от саппорта должен быть ровно один, а последнее сообщение —
     * от юзера и не локальное, тогда ответ нужен
     */
    private fun isNeedToApologize(): Boolean {
        // Only the reply with the latest date is checked, because constructorViewModel sorts model
        // by date before this runs.
        if (model.lastOrNull()?.isClientReply == true &&
            model.count { !it.isClientReply } == 1) {
            // A last message whose text appears in the report title is taken to be the opening
            // text, so no apology is shown for it.
            if (report?.title?.contains(model.last().text) == true) return false
            return !model.last().isLocal
        }
        return false
    }

    override val hasContent: Boolean get() {
        return model.isNotEmpty()
    }

    /**
     * The message is not added to model here; the service is started with it, and the result comes
     * back through putSavedReply or putSentReply.
     */
    fun sendMessage(msgText: String?, attachment: List<Attachment>?) = presenterScope.launchHere {
        if (msgText.isNullOrEmpty() && attachment.isNullOrEmpty()) {
            return@launchHere
        }

        val reply = Reply(msgText)

        if (!attachment.isNullOrEmpty()) {
            reply.attachments.addAll(attachment)
        }

        SendMessageService.start(Utils.context, ticket, reply)
    }

    fun putSavedReply(savedReply: Reply) = presenterScope.launchUI {
        // Matched by id: a new id is appended, an existing reply is replaced only when it is
        // marked isError, and any other match leaves the list unchanged without a redraw.
        val reply = model.find { savedReply.id == it.id }
        val savedReplyIndex = model.indexOfFirst { it == reply }

        if (savedReplyIndex == -1) {
            model.add(savedReply)
        } else if (reply?.isError == true) {
            model[savedReplyIndex] = savedReply
        } else {
            return@launchUI
        }

        constructorViewModel().join()

        viewState.animateList(reverseViewModels)
        viewState.scrollToBottom()
    }

    /**
     * Called once a reply has been sent; the server copy, when given, replaces the local one with
     * the same id, otherwise the reply is appended.
     */
    fun putSentReply(reply: Reply, replyFromServer: Reply? = null) = presenterScope.launchUI {
        // The first message of a new ticket created from free text ends here; the whole thread is
        // reloaded instead of merged, and the flag is cleared so later replies are merged.
        if (isNewReportProcess) {
            isNewReportProcess = false
            loadReplies(null, true, ProgressMode.ACTION)
            return@launchUI
        }

        val finalReply = replyFromServer ?: reply
        // Attachments take the client flag of their reply, so they are shown on the same side as
        // the message.
        finalReply.attachments?.forEach { it.setClientReply(finalReply.isClientReply) }

        val replyNeedToReplace = model.find { it.id == reply.id }
        val replyNeedToReplaceIndex = model.indexOfFirst { it == replyNeedToReplace }
        if (replyNeedToReplaceIndex != -1) {
            model[replyNeedToReplaceIndex] = finalReply
        } else {
            model.add(finalReply)
        }

        // No apology here, so sending a message does not schedule the delayed system messages
        // again.
        constructorViewModel(withApologizeMessage = false).join()

        viewState.animateList(reverseViewModels)
        viewState.scrollToBottom()
    }

    /**
     * Needs report.id; without it, or on a null or failed result, nothing changes and the job just
     * ends under the progress indicator.
     */
    fun loadReplies(savedMessages: Replies?, withScrollToBottom: Boolean, progressMode: ProgressMode? = null) = withProgress(presenterScope.launchHere {
        val tickedId = report?.id ?: return@launchHere
        val result = withContext(Dispatchers.IO) {
            TicketsService.replies(tickedId).call<ApiResult<Replies>>(this@ChatReportPresenter).data
        } ?: return@launchHere

        if (!result.isSuccess) {
            return@launchHere
        }

        // The old list is cleared before model points to the server list; an empty result gives an
        // empty Replies.
        model.clear()
        model = result.data ?: Replies()

        // Saved local messages are merged back only into open reports, skipping any whose text and
        // date already match a server reply (see haveSameReply).
        if (reportIsClosed != true) {
            savedMessages?.forEach {
                if (!haveSameReply(model, it)) {
                    model.add(it)
                }
            }
        }

        constructorViewModel(withApologizeMessage = true).join()

        viewState.animateList(reverseViewModels)

        if (withScrollToBottom) {
            viewState.scrollToBottom()
        }

        if (reportIsClosed == true) {
            viewState.initClosedReport()
        }
    }, progressMode)

    /**
     * Only for a new ticket with no report yet; the greeting is a local support message dated now.
     */
    fun initNewReport(): Job {
        return presenterScope.launchHere {
            if (!isNewReportProcess || report != null) {
                return@launchHere
            }

            model.add(
                with(Reply(string(R.string.greetings_from_new_report_without_name))) {
                    date = System.currentTimeMillis() / 1000
                    isClientReply = false
                    this
                }
            )

            val result = withContext(Dispatchers.IO) {
                ReferenceService.ticketThemes()
                    .call<ApiResult<ArrayList<TicketTheme>>>(this@ChatReportPresenter).data
            } ?: return@launchHere

            if (!result.isSuccess) {
                return@launchHere
            }

            // Theme rows are appended after the rebuild, below the greeting, so the next
            // constructorViewModel call removes them.
            constructorViewModel().join()

            result.data?.forEach {
                viewModels.add(ChatThemeViewModel(it))
            }

            viewState.animateList(reverseViewModels)
            viewState.scrollToBottom()
        }
    }

    /**
     * Either a chosen theme or free text starts the ticket; the reply is shown locally before the
     * server is called, with text taken from the theme name when there is a theme.
     */
    fun createReport(
        theme: TicketTheme?,
        text: String? = null,
        attachment: List<Attachment>? = null
    ): Job {
        return withProgress(presenterScope.launchHere {
            val name = theme?.name ?: text
            // Attachments are copied into new Attachment objects, and those copies are both shown
            // and uploaded.
            val attachments = attachment?.map { Attachment(it.id, it.fileName, it.size, it.uri) }
            Reply(name)
                .also {
                    it.date = System.currentTimeMillis() / 1000
                    if (!attachments.isNullOrEmpty()) {
                        it.attachments.addAll(attachments)
                    }
                    model.add(it)
                }

            constructorViewModel().join()

            viewState.animateList(reverseViewModels)

            val result = withContext(Dispatchers.IO) {
                TicketsService.createReport(
                    ObjectManager.getInstance().id,
                    theme,
                    text,
                    attachments?.toTypedArray()
                ).call<ApiResult<Report>>(this@ChatReportPresenter).data
            } ?: return@launchHere

            if (!result.isSuccess) {
                return@launchHere
            }

            report = result.data

            // With free text the text is sent again as a message, and isNewReportProcess stays
            // true until putSentReply reloads the thread; with a theme the replies are loaded at
            // once and the flag is cleared here.
            if (theme == null) {
                sendMessage(text, attachments).join()
            } else {
                loadReplies(null, true, ProgressMode.ACTION).join()
                isNewReportProcess = false
            }

            viewState.initTitle()
        }, ProgressMode.ACTION)
    }

    /**
     * Loads the report by id, then starts loadReplies without joining it, so this job's progress
     * can end before the replies arrive.
     */
    fun loadReportAndReplies(
        savedMessages: Replies?,
        reportId: Int
    ): Job {
        return withProgress(presenterScope.launchHere {
            val result = withContext(Dispatchers.IO) {
                TicketsService.ticket(reportId).call<ApiResult<Report>>(this@ChatReportPresenter).data
            } ?: return@launchHere

            if (result.isSuccess) {
                report = result.data

                loadReplies(savedMessages, true, null)
            }
        })
    }

    /**
     * Rebuild order matters: the first date header is taken before sorting, then model is sorted
     * by date and made unique by id, and only then are rows built.
     */
    internal fun constructorViewModel(withApologizeMessage: Boolean = false) =
        presenterScope.launchUI {
            viewModels.clear()

            if (model.isNotEmpty()) {
                viewModels.add(ChatDateViewModel(model.first().date))
            }

            model.sortBy { it.date }

            // Because sortBy is stable, the first reply kept for each id is the earliest-dated
            // one; model.retainAll then keeps the elements present in uniques.
            val uniqueIds = HashSet<Int>()
            val uniques = ArrayList<Reply>()

            model.forEach {
                if (uniqueIds.add(it.id)) {
                    uniques.add(it)
                }
            }

            model.retainAll(uniques)

            model.forEachIndexed { i, reply ->
                val nextReply = model.getOrNull(i + 1)

                if (reply.isClientReply) {
                    viewModels.add(ChatMessageFromUserViewModel(reply))
                } else {
                    viewModels.add(ChatMessageToUserViewModel(reply))
                }

                // A support message whose text contains the suspension link's name is marked as a
                // link, and a separate link row follows it.
                if (viewModels.last() is ChatMessageToUserViewModel &&
                    reply.text.contains(ReportLinks.SuspensionLink.name)
                ) {
                    (viewModels.last() as ChatMessageToUserViewModel).isLink = true
                    viewModels.add(
                        ChatLinkViewModel(
                            string(R.string.go_to_suspensions),
                            ReportLinks.SuspensionLink
                        )
                    )
                }

                // A date header goes between two replies on different calendar days in the device
                // time zone; for example 23:50 and 00:10 the next day gives a header dated with
                // the second reply.
                if (nextReply != null) {
                    val todayCalendar = Calendar.getInstance()
                    val lastReplyDate = reply.date

                    todayCalendar.timeInMillis = lastReplyDate * 1000

                    val nextMessageCalendar = Calendar.getInstance()
                    val nextReplyDate = nextReply.date
                    nextMessageCalendar.timeInMillis = nextReplyDate * 1000

                    if (!(todayCalendar[Calendar.YEAR] == nextMessageCalendar[Calendar.YEAR] &&
                            nextMessageCalendar[Calendar.DAY_OF_YEAR] == todayCalendar[Calendar.DAY_OF_YEAR])
                    ) {
                        viewModels.add(ChatDateViewModel(nextReplyDate))
                    }
                }
            }

            if (withApologizeMessage) {
                initApologizeMessage()
            }
        }

    /**
     * Uses model[1] as the support reply to time from, so a thread with fewer than two replies
     * gets no apology.
     */
    private fun initApologizeMessage() = presenterScope.launchUI {
        val responseToUser = model.getOrNull(1) ?: return@launchUI
        val needToApologise = isNeedToApologize()
        val firstMessageDate = Calendar.getInstance().apply {
            timeInMillis = responseToUser.date * 1000
        }
        val currentDate = Calendar.getInstance()
        if (needToApologise) {
            // The delay counts from that reply's time, not from now: a reply 2 s old gives 5000 −
            // 2000 = 3000 ms; one 10 s old gives −5000, and the message is added at once.
            addDelayedMsg(
                firstMessageDate.timeInMillis - currentDate.timeInMillis + FIRST_APOLOGISE_MESSAGE_TIME_IN_MILLIS,
                ChatSystemMessageViewModel(string(R.string.we_are_working_on_your_problem))
            )
        }
        if (needToApologise) {
            addDelayedMsg(
                firstMessageDate.timeInMillis - currentDate.timeInMillis + SECOND_APOLOGISE_MESSAGE_TIME_IN_MILLIS,
                ChatSystemMessageViewModel(string(R.string.we_have_a_lot_of_problems_sorry))
            )
        }
    }

    /**
     * A non-positive delay skips the wait, so messages that are already overdue show immediately.
     */
    private fun addDelayedMsg(delayTime: Long, msg: Any) = presenterScope.launchUI {
        if (delayTime > 0) {
            delay(delayTime)
        }
        viewModels.add(msg)
        viewState.animateList(reverseViewModels)
        viewState.scrollToBottom()
    }

    /**
     * Compares by text and date, not by id, so a saved message counts as present even when the
     * server gave it a new id.
     */
    internal fun haveSameReply(replies: Replies, reply: Reply): Boolean {
        return replies.any {
            it.text == reply.text && it.date == reply.date
        }
    }

    /**
     * A reversed copy on each read; the view always gets this order, never viewModels itself.
     */
    val reverseViewModels: List<Any>
        get() = viewModels.reversed()
}
