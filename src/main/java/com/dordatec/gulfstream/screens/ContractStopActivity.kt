/*
 * Shows a ContractStopFragment in the container view of a screen that has a toolbar.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityContractStopBinding
import com.dordatec.gulfstream.fragments.ContractStopFragment

class ContractStopActivity : ToolbarActivity2<ActivityContractStopBinding>(R.layout.activity_contract_stop) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        val fragment = ContractStopFragment()
        // Each onCreate, recreation included, replaces the container's fragment with a fresh
        // instance.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

}
