/*
 * Groups the scenario states attached to one plug, keyed by plugId.
 */
package com.dordatec.gulfstream.models.devices

data class Scenario(var plugId: Int = 0, var scenarios: List<ScenarioState> = listOf())
