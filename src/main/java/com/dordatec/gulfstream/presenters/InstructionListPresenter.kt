/*
 * Turns an instruction id into a request to open the player screen.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.models.instructions.Instruction
import com.dordatec.gulfstream.views.InstructionListView
import moxy.InjectViewState

@InjectViewState
class InstructionListPresenter : BasePresenter<InstructionListView>() {

    fun buildParamsAndShowExoPlayer(instructionId: Int) {
        // The id is appended to the manuals path, and the player headers are passed as a mutable
        // map.
        viewState.showExoPlayerScreen("https://backend.example/api/v11/manuals/$instructionId", Headers(Instruction.headersForPlayer().toMutableMap()))
    }
}
