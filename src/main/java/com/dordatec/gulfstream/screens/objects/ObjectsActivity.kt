/*
 * Lists the user's agreements with their panels, followed by the access requests the user sent.
 * AgreementsPresenter loads the list and calls init, which sorts it by the user's saved order and
 * then fetches and appends the requests. In edit mode the rows offer rename, photo, remove and
 * drag. A photo change is a chain: onEditPhoto stores the agreement id and opens the avatar
 * dialog, the dialog's broadcast opens the chooser, and the picked image is uploaded. Its icon id
 * is then set on the agreement and the list reloads. Renames also reload; a removal only drops the
 * row.
 */
package com.dordatec.gulfstream.screens.objects

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.gallarix.server.Request
import com.gallarix.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ObjectsAdapter
import com.dordatec.gulfstream.adapters.holders.ObjectHolder
import com.dordatec.gulfstream.controls.DragAndDropTouchHelper
import com.dordatec.gulfstream.databinding.ActivityAgreementsBinding
import com.dordatec.gulfstream.dialogs.AvatarDialog
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.presenters.AgreementsPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService
import com.dordatec.gulfstream.serverlegacy.AgreementsService
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.serverlegacy.ImagesService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener
import com.dordatec.gulfstream.utils.ContextUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import com.dordatec.gulfstream.views.AgreementsView
import moxy.presenter.InjectPresenter

/**
 * Objects list: the user's agreements, each with its panels, from AgreementsPresenter. Picking an
 * agreement or one of its panels selects it and opens the main screen; the edit menu item switches
 * the rows to edit mode (rename, photo, remove, reorder) and shows the add footer.
 */
class ObjectsActivity : ProtectedActivity2<ActivityAgreementsBinding>(R.layout.activity_agreements), AgreementsView,
    ObjectHolder.ActionsListener, ObjectHolder.ScreenState {

    /**
     * Request codes told apart in onActivityResult.
     */
    companion object {
        private const val REQUEST_NAME = 1
        private const val REQUEST_PHOTO = 2

        @JvmStatic
        fun show(activity: Activity?) {
            activity?.startActivity(Intent(activity, ObjectsActivity::class.java))
        }
    }

    @InjectPresenter
    lateinit var presenter: AgreementsPresenter

    private lateinit var adapter: ObjectsAdapter

    private lateinit var touchHelper: ItemTouchHelper

    /**
     * The holders read it through isEditState.
     */
    private var editState = false

    /**
     * Agreement whose photo is being picked; kept across the chooser.
     */
    private var photoAgreementId = -1

    /**
     * The request's tag is the removed agreement's id. The agreement is dropped from the local
     * store, and its row is removed if the adapter still holds it (index -1 means it doesn't).
     */
    private val deleteCallListener = object : AppCallListener(this) {
        override fun onSuccess(request: Request, result: ApiResult) {
            super.onSuccess(request, result)
            val id = request.tag as Int
            com.dordatec.gulfstream.server.AgreementsService.removeAgreement(id)
            adapter.agreementIndexOf(id).takeIf { it != -1 }?.let { adapter.removeItem(it) }
        }
    }

    /**
     * Setting and deleting a photo both end here with a reload of the list.
     */
    private val setPhotoCallListener = object : AppCallListener(this) {
        override fun onSuccess(apiResult: ApiResult) {
            super.onSuccess(apiResult)
            presenter.load()
        }
    }

    /**
     * The upload's tag is the agreement id given to uploadImage, and the returned icon's id is
     * then set as that agreement's photo. If the response has no icon, nothing follows.
     */
    private val uploadPhotoCallListener = object : AppCallListener(this) {
        override fun onSuccess(request: Request, result: ApiResult) {
            super.onSuccess(request, result)
            val icon = result.getData(Icon::class.java) ?: return
            AgreementsService.setPhoto(request.tag as Int, icon.id).call(setPhotoCallListener)
        }
    }

    /**
     * The photo dialog's choice for the object in photoAgreementId: remove it, or pick a new one.
     */
    private val photoEventReceiver = object : BroadcastReceiver() {
        // Any other event id, or -1 when the extra is missing, is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("event", -1)) {
                R.id.btn_remove_photo -> AgreementsService.deletePhoto(photoAgreementId, setPhotoCallListener)
                R.id.btn_take_photo, R.id.btn_select_photo, R.id.btn_edit_photo ->
                    startActivityForResult(GulfStreamUtils.getTakePhotoChooserIntent(this@ObjectsActivity), REQUEST_PHOTO)
            }
        }
    }

    override fun isEditState() = editState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.screens_objects)
        // Restored so that a chooser result arriving after the activity was recreated still knows
        // its agreement.
        photoAgreementId = savedInstanceState?.getInt("photoAgreementId", -1) ?: -1

        adapter = ObjectsAdapter(this, this, this)
        binding.rvItems.adapter = adapter
        // Swipes are off and a long press doesn't drag, so drags start only from onDrag.
        touchHelper = ItemTouchHelper(object : DragAndDropTouchHelper(adapter) {
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = 0
            override fun isLongPressDragEnabled() = false
        })
        touchHelper.attachToRecyclerView(binding.rvItems)

        deleteCallListener.register()
        setPhotoCallListener.register()
        uploadPhotoCallListener.register()
    }

    // ObjectNameActivity hands the new object back to the open list (reload): the list loads again.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent returning the latest intent.
        setIntent(intent)
        if (intent.getBooleanExtra(UiConstants.KEY_RELOAD, false)) presenter.load()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so the dialog's events are heard only while the
        // screen is in the foreground.
        ContextUtils.registerNotExported(this, photoEventReceiver, IntentFilter(AvatarDialog.ACTION_PHOTO))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(photoEventReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("photoAgreementId", photoAgreementId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The title switches between edit and done; setEditMode calls invalidateOptionsMenu to
        // rebuild it.
        menu.add(0, R.id.action_edit, 0, if (editState) R.string.screens_done else R.string.screens_edit)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            setEditMode(!editState)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back first leaves edit mode; only a second back closes the screen.
        if (editState) setEditMode(false) else super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both requests.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_NAME -> presenter.load()
            // The picked image is uploaded only when an agreement was chosen for it. A missing URI
            // or an id of -1 does nothing.
            REQUEST_PHOTO -> data?.data?.let { uri ->
                if (photoAgreementId != -1) ImagesService.uploadImage(this, null, uri, photoAgreementId, uploadPhotoCallListener)
            }
        }
    }

    override fun init(model: AgreementsViewModel) {
        // The user's drag order, kept in Settings, comes before the server's.
        val agreements = model.items.map { it.model }.toMutableList()
        Agreements.sortByOrder(agreements, Settings.agreementsOrder)
        adapter.animateTo(agreements.toList())
        // The user's own requests awaiting their owner follow the objects (ObjectHolder shows them).
        AccessRequestsService.getCreatedByMeRequests(object : AppCallListener(this) {
            override fun onSuccess(request: Request, result: ApiResult) {
                super.onSuccess(request, result)
                val requests = result.getData(AccessRequests::class.java)?.apply { prepare() } ?: return
                // Requests for an agreement already in the list are dropped. Example: agreements
                // numbered 10 and 11 with requests for 11 and 12 show the two agreements, then the
                // request for 12. The list is shown once without requests and again when they
                // arrive.
                adapter.animateTo(agreements + requests.filter { request -> agreements.none { it.number == request.agreement } })
            }
        })
    }

    override fun playRevealAnim() {
        binding.rvItems.alpha = 0f
        binding.rvItems.animate().alpha(1f).start()
    }

    override fun onAddAgreement() {
        AddObjectActivity.show(this)
    }

    override fun onAddDevice() {
        showActivity(AddDeviceActivity::class)
    }

    override fun onDelete(objectHolder: ObjectHolder) {
        val agreement = objectHolder.agreement
        // The main user removes the agreement itself (DROP); any other user only leaves it
        // (LEAVE).
        AgreementsService.deleteAgreement(agreement.id, if (agreement.isMainUser) Action.DROP else Action.LEAVE, deleteCallListener)
    }

    override fun onEditName(objectHolder: ObjectHolder) {
        showActivity(ChangeAgreementNameActivity::class, bundle("model" to objectHolder.agreement), 0, REQUEST_NAME)
    }

    override fun onEditPhoto(objectHolder: ObjectHolder) {
        photoAgreementId = objectHolder.agreement.id
        // The second argument says whether the agreement has a photo other than the default.
        AvatarDialog.show(this, !objectHolder.agreement.hasDefaultPhoto)
    }

    override fun onDrag(objectHolder: ObjectHolder) {
        touchHelper.startDrag(objectHolder)
    }

    override fun onSelect(objectHolder: ObjectHolder, panel: Panel) {
        // A request row has no panels to open, so it shows the access request screen with the
        // acceptor's name, which may be null.
        if (!objectHolder.isAgreement) return AccessRequestActivity.show(this, objectHolder.request.acceptor?.name)
        // The placeholder panel can't be selected.
        if (panel.id == Agreement.NO_PANEL.id) return
        val agreement = objectHolder.agreement
        Settings.selectedObjectId = agreement.id
        Settings.selectedPanelId = panel.id
        ConfigManager.updateTotal(agreement.id, panel.id)
        Settings.save()
        // The selection is saved before the main screen restarts as a new task, which clears this
        // list from the back stack.
        showActivity(MainActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
    }

    private fun setEditMode(editState: Boolean) {
        this.editState = editState
        adapter.isShowAdd = editState
        // Every row rebinds with the ALL payload so it picks up the mode. The add footer shows
        // only in edit mode, and the menu title is rebuilt.
        adapter.notifyItemRangeChanged(0, adapter.items.size, UiConstants.Payload.ALL)
        invalidateOptionsMenu()
    }
}
