/*
 * Declares a BaseView contract whose commands default to the AddToEndSingle strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SensitivityMotionSensorView : BaseView
