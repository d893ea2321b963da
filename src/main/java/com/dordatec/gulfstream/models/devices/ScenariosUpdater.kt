/*
 * Carries a plug id with scenario enable changes, and turns such changes into a Scenarios
 * collection holding one Scenario for that plug.
 */
package com.dordatec.gulfstream.models.devices

class ScenariosUpdater(
        val plugId: Int,
        val changes: List<ScenarioUpdater>) {

    companion object {
        @JvmStatic
        fun buildScenarios(plugId: Int, updaters: List<ScenarioUpdater>): Scenarios {
            // Each updater becomes one scenario state with its enable flag, in list order.
            val states = updaters.map { c -> ScenarioState(c.scenario, c.isEnable) }
            val scenarios = Scenarios().apply {
                add(Scenario(plugId, states))
            }
            return scenarios
        }
    }

}
