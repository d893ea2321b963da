/*
 * Builds the agreements request, sets cache mode 4, and suspends in call, passing the presenter
 * and AgreementsApiResultType's superType as the result type.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService

internal suspend fun agreementsDeferredRequest(presenter: PaymentSummaryPresenter) =
        AgreementsService
                .agreements()
                .apply { setCacheMode(4) }
                .call<ApiResult<Agreements>>(presenter, AgreementsApiResultType().superType)
