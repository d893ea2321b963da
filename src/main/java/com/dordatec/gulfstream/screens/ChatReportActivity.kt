/*
 * Shows the message thread of one report and lets the user reply with text, images or documents,
 * or start a new report. Moxy supplies a ChatReportPresenter built from the launch extras. The
 * activity forwards user input and broadcast events to that presenter, and the presenter pushes
 * the title, closed state, reply lists and scroll requests back through ChatReportView.
 * Attachments follow this path: permission request 4, then the picker or camera, then the crop
 * screen for images, then checks against Settings config, then the attachments adapter. The
 * companion's activeTicketId records which ticket is on screen between onStart and onStop.
 */
package com.dordatec.gulfstream.screens

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import com.gallarix.utils.Permissions
import com.gallarix.utils.UiHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AttachmentsAdapter
import com.dordatec.gulfstream.adapters.ReportChatAdapter
import com.dordatec.gulfstream.databinding.ActivityChatReportBinding
import com.dordatec.gulfstream.dialogs.ActionsDialog
import com.dordatec.gulfstream.dialogs.AttachmentTypeDialog
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReplyAction
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.models.reports.TicketTheme
import com.dordatec.gulfstream.models.utils.BaseAction
import com.dordatec.gulfstream.presenters.ChatReportPresenter
import com.dordatec.gulfstream.screens.reports.ImageViewerActivity
import com.dordatec.gulfstream.serverlegacy.TicketsService
import com.dordatec.gulfstream.services.SendMessageService
import com.dordatec.gulfstream.utils.ContextUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.MediaStoreUtils
import com.dordatec.gulfstream.utils.collbacks.TextWatcherAdapter
import com.dordatec.gulfstream.utils.view.ScrollSaver
import com.dordatec.gulfstream.views.ChatReportView

import kotlinx.coroutines.delay

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * ChatReportView is the interface the presenter uses to drive this screen. Its overrides below are
 * initTitle, initClosedReport, animateList, updateAll and scrollToBottom.
 */
class ChatReportActivity : KeyboardActivity2<ActivityChatReportBinding>(
    R.layout.activity_chat_report,
    R.id.coordinator
), ChatReportView {

    /**
     * ChatReportActivity$$PresentersBinder sets this field with the presenter it gets from
     * providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ChatReportPresenter

    /**
     * This is null when the screen was opened only by id or for a new report. The nullable cast
     * keeps a missing extra from throwing.
     */
    private fun getReport(): Report? {
        return intent?.getSerializableExtra("model") as Report?
    }

    /**
     * This is null only when there is no intent. A missing extra yields -1, so callers must test
     * for both null and -1.
     */
    private fun getReportId(): Int? {
        return intent?.getIntExtra("reportId", -1)
    }

    private fun isNewReport(): Boolean {
        return intent?.getBooleanExtra("isNewReport", false) ?: false
    }

    /**
     * Moxy calls this when it needs a presenter, so the report and the new-report flag come from
     * the launch intent.
     */
    @ProvidePresenter
    fun providePresenter(): ChatReportPresenter = ChatReportPresenter(getReport(), isNewReport())

    lateinit var adapter: ReportChatAdapter
    lateinit var attachmentsAdapter: AttachmentsAdapter

    /**
     * Holds the non-image attachment that is waiting for the write-storage permission result
     * (request 22) before it is opened or downloaded.
     */
    private var attachmentForDownload: Attachment? = null

    private lateinit var scrollSaver: ScrollSaver

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // This runs before the panel check below, which reads ObjectManager's current panel.
        GulfStreamUtils.handleIntentSelectObject(intent)
        // If the panel cannot view tickets, the user goes back to MainActivity in a fresh task.
        // The early return skips all receiver, listener and adapter setup.
        if (!ObjectManager.getActualPanel()
                .support(OperationType.VIEW_TICKETS)
        ) {
            finish()
            startActivity(
                Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            return
        }
        attachKeyboardListeners()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // One handler serves both actions; onAttachReceive branches on intent.action.
        receiver(
            ::onAttachReceive,
            "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_ATTACHMENT",
            "com.dordatec.gulfstream.ACTION_REMOVE"
        )
        receiver(
            ::onSentMessageReceive,
            "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SENT"
        )
        receiver(
            ::onSavedMessageReceiver,
            "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SAVED"
        )
        receiver(
            ::onActionClick,
            "com.dordatec.gulfstream.ACTION_SELECT_ACTION"
        )
        receiver(
            ::onNewMessageReceive,
            "com.dordatec.gulfstream.ACTION_REFRESH_REPLIES"
        )

        // Send starts disabled. The text watcher and the attachment add and remove code turn it
        // back on when there is text or at least one attachment.
        binding.btnSend.isEnabled = false
        scrollSaver = ScrollSaver(binding.rvItems)

        binding.etMessage.addTextChangedListener(messageTextWatcher)
        initTitle()
        // The adapter reports reply taps, attachment taps, theme picks and link taps back to the
        // handlers below.
        adapter = ReportChatAdapter(
            Utils.getContext(),
            ::onReplyClick,
            ::onAttachmentClick,
            ::onTicketThemeClick,
            ::onLinkClick
        )
        binding.rvItems.adapter = adapter

        attachmentsAdapter = AttachmentsAdapter(this, ArrayList(), true)
        binding.rvAttachments.adapter = attachmentsAdapter

        binding.btnAttachment.setOnClickListener { onAddAttachmentClick() }
        binding.btnSend.setOnClickListener { onSendMessageClick() }

        // For a new report the presenter only prepares itself. onStart returns early in this mode,
        // so no replies are loaded.
        if (isNewReport()) {
            presenter.initNewReport()
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so replies are reloaded from
     * SendMessageService on every visit.
     */
    override fun onStart() {
        super.onStart()
        if (isNewReport()) return
        // A null report id here means there is no intent at all, so nothing can be shown.
        if (presenter.report == null) {
            if (getReportId() == null) {
                finish()
                return
            }
        }
        // Example: reportId=42 with no model extra makes the presenter load report 42 together
        // with the replies SendMessageService holds for it. With reportId=-1 the else branch runs,
        // and it does nothing unless a model extra exists.
        if (getReportId() != null && (getReportId() != -1) && getReport() == null) {
            val items = SendMessageService.getReplies(getReportId() ?: -1)
            getReportId()?.let {
                activeTicketId = it
                presenter.loadReportAndReplies(items, it)
            }
        } else {
            getReport()?.let {
                // isActive compares against this, and onStop resets it to -1 so a stopped screen
                // never counts as active.
                activeTicketId = it.id
                presenter.loadReplies(SendMessageService.getReplies(activeTicketId), true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activeTicketId = -1
    }

    override fun onBackPressed() {
        // Back is ignored while the presenter has work in progress (progressCount > 0).
        if (presenter.progressCount > 0) return

        // If this is the only activity in its task, showApp relaunches the app on the reports
        // screen instead of just closing.
        if (isTaskRoot) showApp()
        else super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A crop failure comes back with the crop library's own result code instead of RESULT_OK,
        // so it is checked first.
        if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            UiHelper.showSnackbar(this, getString(R.string.upload_image_error))
        } else if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The image pick or camera request's result goes through the crop screen, whose
                // result then arrives as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                    cropImage(CropImage.getPickImageResultUri(this, data))
                }
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    if (data == null) return
                    onImageResult(data)
                }
                // 22 is the request code used when the document picker is launched from
                // onRequestPermissionsResult.
                22 -> {
                    if (data == null) return
                    onDocumentResult(data)
                }
            }
        }
    }

    /**
     * Maps an attachment id to its DownloadManager id, so a second tap during a running download
     * only shows the snackbar and does not queue the file again.
     */
    private val downloadingIds = HashMap<Int, Long>()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 22 follows a tap on a non-image attachment in onAttachmentClick. Request 4
        // follows an attachment-type choice in onAttachReceive.
        if (requestCode == 22) {
            if (Permissions.checkWriteExternalStorage(permissions, grantResults)) {
                val downloadingId = attachmentForDownload?.let { downloadingIds[it.id] }
                val downloadAttachment = attachmentForDownload ?: return
                if (downloadingId != null) {
                    // A download that has neither finished nor failed is still running
                    val status = ContextUtils.getDownloadingStatus(this, downloadingId)
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        // Finished or failed entries are dropped, so the file can be opened or
                        // fetched again below.
                        downloadingIds.remove(downloadAttachment.id)
                    } else {
                        Snackbar.make(
                            binding.coordinator,
                            getString(R.string.download_of, downloadAttachment.fileName),
                            Snackbar.LENGTH_LONG
                        ).show()
                        return
                    }
                }
                // A file that is already downloaded under the same name is opened rather than
                // downloaded again.
                val isDownloaded = MediaStoreUtils.fileIsDownloaded(attachmentForDownload?.fileName ?: "")
                if (isDownloaded) {
                    MediaStoreUtils.openDownloadedFile(this, attachmentForDownload?.fileName ?: "")
                } else {
                    val id = ContextUtils.download(
                        this,
                        TicketsService.getAttachment(downloadAttachment.id),
                        downloadAttachment.fileName
                    )
                    downloadingIds[downloadAttachment.id] = id
                    Snackbar.make(
                        binding.coordinator,
                        getString(R.string.download_of, downloadAttachment.fileName),
                        Snackbar.LENGTH_LONG
                    ).show()
                    // Cleared only when a new download starts. After an existing file is opened,
                    // attachmentForDownload keeps its value.
                    attachmentForDownload = null
                }
            }
        }
        if (requestCode == 4) {
            // Camera permission is required only when the chosen type is take-photo. Selecting a
            // photo or a document needs read storage alone.
            if (Permissions.checkReadExternalStorage(permissions, grantResults) && (attachmentType != R.id.btn_take_photo || Permissions.permissionAvailable(
                    Utils.getContext(),
                    Manifest.permission.CAMERA
                ))
            ) {
                // Protection is switched off before leaving for an external app, as cropImage also
                // does.
                ProtectedActivity.setProtect(false)
                when (attachmentType) {
                    R.id.btn_select_photo -> {
                        // Gallery and camera both use PICK_IMAGE_CHOOSER_REQUEST_CODE, so
                        // onActivityResult sends either result into cropImage.
                        val intent = CropImage.getPickImageChooserIntent(
                            Utils.getContext(),
                            getString(R.string.pick_image_intent_chooser_title),
                            true,
                            false
                        )
                        startActivityForResult(intent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
                    }
                    R.id.btn_take_photo -> {
                        val takePhotoIntent = GulfStreamUtils.getTakePhotoChooserIntent(Utils.getContext())
                        startActivityForResult(takePhotoIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
                    }
                    R.id.btn_document -> {
                        val intent = GulfStreamUtils.getDocumentsIntent()
                        startActivityForResult(intent, 22)
                    }
                }
            }
        }
    }

    override fun initTitle() {
        // Shows the new-report title until the presenter has a report. invalidateAll refreshes the
        // data-bound views.
        supportActionBar?.title = presenter.report?.title ?: string(R.string.new_report)
        binding.invalidateAll()
    }

    override fun initClosedReport() {
        // A closed report hides the whole input group and shows the closed-report notice instead.
        binding.groupSendMessageControls.visibility = View.GONE
        binding.llReportIsClosed.visibility = View.VISIBLE
    }

    private val messageTextWatcher = object : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // Either text or at least one attachment enables Send. For example, deleting all the
            // text while one attachment remains keeps Send enabled.
            binding.btnSend.isEnabled = s.isNotEmpty() || attachmentsAdapter.items.isNotEmpty()
            binding.btnSend.isClickable = binding.btnSend.isEnabled
        }
    }

    override fun onShowKeyboard(keyboardHeight: Int) {
        super.onShowKeyboard(keyboardHeight)
        // The scroll position is saved on both keyboard show and hide, since either one changes
        // the list's visible height.
        scrollSaver.saveScroll()
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        scrollSaver.saveScroll()
    }

    /**
     * Holds the button id from the last ACTION_ATTACHMENT broadcast. It is read when permission
     * request 4 returns; -1 matches no branch there.
     */
    private var attachmentType = -1

    private fun onSentMessageReceive(intent: Intent?) {
        intent?.getParcelableExtra<Reply>("model")?.let {
            // The presenter gets the local reply together with the optional fromServer reply,
            // which may be null.
            presenter.putSentReply(it, intent.getParcelableExtra<Reply>("fromServer"))
        }
    }

    private fun onSavedMessageReceiver(intent: Intent?) {
        intent?.getParcelableExtra<Reply>("model")?.let {
            presenter.putSavedReply(it)
        }
    }

    private fun onAttachReceive(intent: Intent?) {
        intent?.let {
            when (it.action) {
                "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_ATTACHMENT" -> {
                    // The chosen type is stored before the permission request, because the result
                    // arrives later in onRequestPermissionsResult.
                    attachmentType = intent.getIntExtra("event", -1)
                    Permissions(
                        this,
                        4
                    )
                        .setMessage(R.string.need_to_upload_photo_and_documents)
                        .addReadExternalStorage()
                        .addPermissions(Manifest.permission.CAMERA)
                        .request()
                }
                "com.dordatec.gulfstream.ACTION_REMOVE" -> {
                    // Removing the last attachment disables Send only if the text field is also
                    // empty, and it always hides the attachment strip and its divider.
                    intent.getParcelableExtra<Attachment>("model")?.let { attachment ->
                        attachmentsAdapter.removeById(attachment.id)
                        binding.rvAttachments.invalidateItemDecorations()
                        if (attachmentsAdapter.items.isEmpty()) {
                            if (binding.etMessage.text.isNullOrEmpty()) {
                                binding.btnSend.isEnabled = false
                            }
                            binding.rvAttachments.visibility = View.GONE
                            binding.vTopDivider.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun cropImage(imageUri: Uri) {
        ProtectedActivity.setProtect(false)
        // The output keeps the source's image format through getFormatFromUri. The crop result
        // comes back in onActivityResult as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
            .setOutputCompressFormat(GulfStreamUtils.getFormatFromUri(this, imageUri))
            .setGuidelines(CropImageView.Guidelines.OFF)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setInitialCropWindowPaddingRatio(0f)
            .start(this)
    }

    private fun onImageResult(data: Intent) {
        val result = CropImage.getActivityResult(data)
        // Checks run in this order: missing uri or path, a format the config does not allow, then
        // size. The first failure shows a snackbar and stops.
        if (result?.uri == null || TextUtils.isEmpty(result.uri.path)) {
            UiHelper.showSnackbar(this, getString(R.string.upload_image_error))
            return
        }
        val path = result.uri.path ?: return
        if (!Settings.getConfig().fileFormatIsAvailable(path)) {
            UiHelper.showSnackbar(this, getString(R.string.inaccessible_format_file))
            return
        }
        val fileSize = GulfStreamUtils.getFileSize(this, result.uri)
        // The limit is compared against maxAttachmentSizeInKB, while the error message shows the
        // MB figure.
        if (fileSize > Settings.getConfig().maxAttachmentSizeInKB) {
            UiHelper.showSnackbar(this, getString(R.string.max_attachment_size_error, Settings.getConfig().maxAttachmentSizeInMB))
            return
        }
        // The current time in milliseconds, converted to Int, becomes the local attachment id that
        // removeById matches later.
        addItem(
            Attachment(
                System.currentTimeMillis().toInt(),
                GulfStreamUtils.getFileName(result.uri.path),
                fileSize,
                result.uri
            )
        )
    }

    private fun onDocumentResult(data: Intent) {
        val type = GulfStreamUtils.getType(this, data.data)
        // Documents are checked by the type GulfStreamUtils.getType returns, while images are
        // checked by file path.
        if (!Settings.getConfig().typeFormatIsAvailable(type)) {
            UiHelper.showSnackbar(this, string(R.string.inaccessible_format_file))
            return
        }
        val fileSize = GulfStreamUtils.getFileSize(this, data.data)
        if (fileSize > Settings.getConfig().maxAttachmentSizeInKB) {
            UiHelper.showSnackbar(this, string(R.string.max_attachment_size_error, Settings.getConfig().maxAttachmentSizeInMB))
            return
        }
        addItem(
            Attachment(
                System.currentTimeMillis().toInt(),
                GulfStreamUtils.getFileName(data.data),
                fileSize,
                data.data
            )
        )
    }

    private fun addItem(attachment: Attachment?) {
        // A null attachment is ignored. A non-null one enables Send, shows the strip and scrolls
        // the thread.
        attachment?.let {
            binding.btnSend.isEnabled = true
            binding.rvAttachments.visibility = View.VISIBLE
            binding.vTopDivider.visibility = View.VISIBLE
            attachmentsAdapter.addItem(it)
            binding.rvItems.invalidateItemDecorations()
            scrollToBottom()
        }
    }

    private fun onAddAttachmentClick() {
        val maxAttachmentsCount = Settings.getConfig().maxAttachmentsCount
        // The type dialog opens only while the count is below the configured maximum. For example,
        // with a maximum of 5 and 5 attached, the count error appears instead.
        if (attachmentsAdapter.items.size < maxAttachmentsCount) {
            UiHelper.showDialog(this, AttachmentTypeDialog())
        } else {
            UiHelper.showSnackbar(this, getString(R.string.max_attachment_count_error, maxAttachmentsCount))
        }
    }

    override fun animateList(list: List<Any>?) {
        // The content becomes visible once the first list arrives, and a null list is treated as
        // empty.
        binding.clContent.visibility = View.VISIBLE
        adapter.animateTo(list.orEmpty())
        updateAll()
    }

    override fun updateAll() {
        // Rebinds every row with the ALL payload and does not replace items.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    private fun onSendMessageClick() {
        // Sends to the existing report. In new-report mode with no report yet, it creates a report
        // that has no theme, using the message and attachments.
        if (!presenter.isNewReportProcess || presenter.report != null) {
            presenter.sendMessage(binding.etMessage.text.toString(), attachmentsAdapter.items)
        } else {
            presenter.createReport(
                null,
                binding.etMessage.text.toString(),
                attachmentsAdapter.items
            )
        }
        // The input and the attachment list are reset right after they are handed to the
        // presenter.
        binding.etMessage.setText("")
        attachmentsAdapter.clear()
        binding.rvAttachments.visibility = View.GONE
    }

    override fun scrollToBottom() {
        // Position 0 is treated as the newest end of the thread; onNewMessageReceive tests the
        // same position. The instant jump after 200 ms makes the list settle on it even if items
        // changed during the smooth scroll.
        binding.rvItems.smoothScrollToPosition(0)
        launchUI(lifecycleScope) {
            delay(200)
            binding.rvItems.scrollToPosition(0)
        }
    }

    private fun onReplyClick(
        reply: Reply,
        isLongClick: Boolean? = false
    ) {
        // Any click on a failed client reply opens the reply actions dialog. Otherwise a long
        // click copies the text.
        if (reply.isClientReply && reply.isError) {
            ActionsDialog.show(this, ArrayList<BaseAction>(ReplyAction.values().toList()), reply)
        } else if (isLongClick == true) {
            ContextUtils.copyToClipBoard(this, reply.text)
        }
        // Every long click vibrates for 5 ms, whichever branch ran above.
        if (isLongClick == true) {
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(5)
        }
    }

    private fun onAttachmentClick(attachmentId: Int, reply: Reply) {
        // Attachments of local replies are never opened; a failed one shows the reply actions
        // instead.
        if (reply.isLocal) {
            if (reply.isClientReply && reply.isError) {
                ActionsDialog.show(
                    this,
                    ArrayList<BaseAction>(ReplyAction.values().toList()),
                    reply
                )
            }
            return
        }
        val attachment: Attachment = reply.getAttachmentById(attachmentId) ?: return
        // Images open in the viewer with the whole reply and the tapped id. Other files go through
        // write-storage permission request 22, where the download starts or is reused.
        if (attachment.isImage) {
            UiHelper.showActivity(
                this,
                Intent(this, ImageViewerActivity::class.java)
                    .putExtra("model", reply)
                    .putExtra("id", attachmentId)
            )
        } else {
            attachmentForDownload = attachment
            Permissions(this, 22)
                .addWriteExternalStorage()
                .request()
        }
    }

    private fun onTicketThemeClick(theme: TicketTheme) {
        // Picking a theme starts a new report for that theme through the presenter.
        presenter.createReport(theme)
    }

    private fun onLinkClick(links: ReportLinks) {
        when (links) {
            ReportLinks.SuspensionLink -> {
                showError(string(R.string.you_do_not_have_access_section))
            }
        }
    }

    private fun onActionClick(intent: Intent?) {
        // The action arrives as a Serializable and is compared with the ReplyAction constants. Any
        // other value does nothing.
        val action = intent?.getSerializableExtra("model") ?: return
        intent.getParcelableExtra<Reply>("extra")?.let {
            if (action == ReplyAction.DELETE) {
                val ticket = presenter.ticket ?: return
                // The reply is removed from SendMessageService storage first. It leaves the
                // presenter's model only if the adapter actually held it.
                SendMessageService.removeReply(ticket.id, it.id)
                if (adapter.removeById(it.id)) {
                    presenter.model.remove(it)
                }
            } else if (action == ReplyAction.RESEND) {
                // Resend hands the failed reply back to SendMessageService for the current ticket.
                SendMessageService.start(Utils.getContext(), presenter.ticket, it)
            }
        }
    }

    private fun onNewMessageReceive(intent: Intent?) {
        // isLast is true when position 0 is the first visible item, so the presenter knows whether
        // the user was at the newest replies.
        val isLast = (binding.rvItems.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0
        (getReport()?.id ?: getReportId()?.takeIf { it != -1 })?.let {
            presenter.loadReplies(SendMessageService.getReplies(it), isLast)
        }
    }

    private fun showApp() {
        // Starts LoginActivity in a fresh task, with params that name the more tab and the reports
        // button.
        val intent = Intent(this, LoginActivity::class.java)
            .putExtra("params", Bundle().apply {
                putInt("tab", R.id.action_more)
                putInt("screen", R.id.btn_reports)
            })
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    companion object {
        /**
         * Shared by the whole process. For example, onStart for report 7 sets it to 7, so
         * isActive(7) is true until onStop sets it back to -1.
         */
        var activeTicketId: Int = -1

        fun isActive(ticketId: Int): Boolean {
            return ticketId == activeTicketId
        }
    }
}
