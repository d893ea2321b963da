/*
 * Declares a view that adds no members to AppView and sets an add-to-end-single default strategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TurnOnLocationView : AppView
