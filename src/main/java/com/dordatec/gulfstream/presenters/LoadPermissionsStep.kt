/*
 * Loads the selected object's agreements and permissions at the same time, passes them to the
 * presenter and view, and reports whether financial information may be shown. The view is reset
 * and given the manage-is-unavailable empty text first. Both requests then run on the IO
 * dispatcher inside coroutineScope, so the function resumes only after both finish. Permissions
 * are always handed to handleNewCapabilities, even when null. Agreements reach the view only when
 * present.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.ResponseInfo
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils.TypeReference
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.permissions.PermissionsData
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun PaymentSummaryPresenter.permissionsStep(): Boolean = coroutineScope {
    val objectManager = ObjectManager.getInstance()
    viewState.init(null)
    viewState.updateEmptyView(string(R.string.manage_is_unavailable))

    // Order matters: index 0 holds the agreements response and index 1 the permissions response,
    // and the casts below rely on this.
    val direfArray = listOf(
            async(Dispatchers.IO) {
                AgreementsService.agreements()
                    .apply { setCacheMode(4) }
                    .call<ApiResult<Agreements>>(
                        this@permissionsStep,
                        object : TypeReference<ApiResult<Agreements>>() {}.superType
                    )
            },
            async(Dispatchers.IO) {
                AgreementsService.permissions(Settings.selectedObjectId)
                    .call<ApiResult<PermissionsData>>(
                        this@permissionsStep,
                        object : TypeReference<ApiResult<PermissionsData>>() {}.superType
                    )
            }).awaitAll()

    val permissionsData = result(direfArray[1] as ResponseInfo<ApiResult<PermissionsData>>)
    val permissions = permissionsData?.permissions
    handleNewCapabilities(permissions)

    val agreements = result(direfArray[0] as ResponseInfo<ApiResult<Agreements>>)
    val agreementsModel = agreements?.agreements
    if (agreementsModel != null) {
        viewState.handleAgreementsAndCheckTerminates(agreementsModel)
    }

    // Returns true when the actual panel supports viewing financial info or billing is done by a
    // partner.
    ObjectManager.getActualPanel().support(OperationType.VIEW_FINANCIAL_INFO) || objectManager.billingIsDoneByPartner()
}
