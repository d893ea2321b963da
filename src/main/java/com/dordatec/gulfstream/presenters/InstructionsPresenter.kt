/*
 * Loads instruction groups for the selected panel from the server and turns them into a flat list
 * of view models for the view, and opens a player screen for a chosen manual id. On first attach,
 * the load runs under progress: the request runs on the IO dispatcher, then the result either
 * rebuilds the list or shows an error message. The presenter keeps listViewModels, and both
 * hasContent and viewModelListFromId read it. As a result, lookups only find entries after a
 * successful load.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.instructions.GroupInstructions
import com.dordatec.gulfstream.models.instructions.Instruction
import com.dordatec.gulfstream.models.instructions.InstructionType
import com.dordatec.gulfstream.server.InstructionsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel
import com.dordatec.gulfstream.views.InstructionsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class InstructionsPresenter : BasePresenter<InstructionsView>() {
    private val models = mutableListOf<GroupInstructions>()
    private val listViewModels = arrayListOf<Any>()

    /**
     * True once at least one group has produced a header and video-list pair.
     */
    override val hasContent: Boolean
        get() = listViewModels.isNotEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInstructionsAndInitList()
    }

    /**
     * Returns the Job that withProgress wraps, so callers can re-run or track the reload.
     */
    fun loadInstructionsAndInitList(): Job = withProgress(presenterScope.launchUI {
        val it = withContext(Dispatchers.IO) {
            InstructionsService.listInstructions(Settings.selectedPanelId).call<ApiResult<ArrayList<GroupInstructions>>>(this@InstructionsPresenter, object : ReflectionUtils.TypeReference<ApiResult<ArrayList<GroupInstructions>>>() {}.superType).data
        }

        when {
            // A null result or a failed one shows the server message only if it is non-empty; for
            // example, msg "" falls back to R.string.error_common. A success with null data leaves
            // the current list untouched.
            it != null && it.isSuccess() -> it.data?.initViewModels()
            else -> viewState.showError(it?.msg?.takeIf { msg -> msg.isNotEmpty() } ?: string(R.string.error_common))
        }
    })

    /**
     * Returns null when no video-list entry has this id; header entries with the same group id are
     * skipped by the type check.
     */
    fun viewModelListFromId(id: Int) = listViewModels.firstOrNull { it is InstructionListVideoViewModel && it.id == id } as? InstructionListVideoViewModel

    fun buildParamsAndShowExoPlayer(id: Int) {
        // The id is only placed in the path; nothing is fetched here, and the player screen
        // receives the URL together with the player headers.
        val url = "https://backend.example/api/v11/manuals/${id}"
        viewState.showExoPlayerScreen(url, Headers(Instruction.headersForPlayer().toMutableMap()))
    }

    private fun ArrayList<GroupInstructions>.initViewModels() {
        models.clear()
        // Clearing first makes a reload replace the list instead of appending to it.
        this@InstructionsPresenter.listViewModels.clear()

        // A group adds entries only if its caption is non-null and it has at least one VIDEO item.
        // For example, a captioned group with three items, two of them videos, adds one head entry
        // and one list of two video view models.
        forEach { group ->
            group.items?.filter { it.type == InstructionType.VIDEO }
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { InstructionVideoViewModel(it) }
                    ?.takeIf { group.caption != null }
                    ?.apply {
                        // The caption was checked for null by the takeIf just above.
                        listViewModels += InstructionHeadViewModel(group.caption!!, group.id)
                        listViewModels += InstructionListVideoViewModel(id = group.id, items = this)
                    }
        }

        // The view receives the same list instance that the presenter keeps and clears on reload.
        viewState.init(listViewModels)
    }
}
