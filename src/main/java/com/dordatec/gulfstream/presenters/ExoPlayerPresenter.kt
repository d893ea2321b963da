/*
 * Presenter bound to ExoPlayerView, adding nothing beyond BasePresenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.ExoPlayerView
import moxy.InjectViewState

@InjectViewState
class ExoPlayerPresenter : BasePresenter<ExoPlayerView>()
