/*
 * Gives the IP camera Wi-Fi screen its own view type, adding nothing to AppView.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AppView methods lacking their own annotation run once.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraWifiView : AppView
