/*
 * Keeps at most one view command per tag: each incoming command replaces any stored command with
 * the same tag and goes last.
 */
package com.briletec.mvp

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

class AddToEndSingleByTagStateStrategy : StateStrategy {

    override fun <View : MvpView?> afterApply(currentState: List<ViewCommand<View>>?, incomingCommand: ViewCommand<View>?) {

    }

    override fun <View : MvpView?> beforeApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {
        // Example: state [a tagged x, b tagged y] plus incoming c tagged x gives [b, c].
        currentState.removeAll {
            it.tag == incomingCommand.tag
        }
        currentState.add(incomingCommand)
    }
}
