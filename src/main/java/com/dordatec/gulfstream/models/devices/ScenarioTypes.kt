/*
 * Holds scenario type names and pairwise combination rules read from the "Types" and
 * "Combinations" keys.
 */
package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.utils.Item

data class ScenarioTypes(
        @SerializedName("Types")
        val types: List<Item> = listOf(), @SerializedName("Combinations")
        val combinations: List<Combination> = listOf())
{

    /**
     * Collects the partner id of every invalid combination that includes scenarioId. For example,
     * (1,2,invalid), (3,1,invalid) and (1,4,valid) give [2, 3] for 1, and repeated pairs repeat
     * ids.
     */
    fun buildIncompatibleTypesFor(scenarioId: Int): List<Int> {
        val result = ArrayList<Int>()
        for (combination in combinations) {
            if ((combination.one == scenarioId || combination.other == scenarioId) && !combination.isValid)
                result.add(if (combination.one == scenarioId) combination.other else combination.one)
        }
        return result
    }

    /**
     * Yields an empty string when no type has that id or its name is null.
     */
    fun getNameFor(scenarioId: Int) = types.find { it.id == scenarioId }?.name ?: ""
}
