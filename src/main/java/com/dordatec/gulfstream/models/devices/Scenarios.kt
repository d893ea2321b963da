/*
 * Names a list of Scenario objects. Every override simply forwards to ArrayList, so it behaves as
 * a plain ArrayList<Scenario>.
 */
package com.dordatec.gulfstream.models.devices

class Scenarios : ArrayList<Scenario>() {

    override fun contains(element: Scenario) = super.contains(element)

    override fun indexOf(element: Scenario) = super.indexOf(element)

    override fun lastIndexOf(element: Scenario) = super.lastIndexOf(element)

    override fun remove(element: Scenario) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)
}
