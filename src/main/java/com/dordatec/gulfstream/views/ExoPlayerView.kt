/*
 * Declares a Moxy view adding nothing to BaseView, defaulting to AddToEndSingle.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ExoPlayerView : BaseView
