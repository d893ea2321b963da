/*
 * Keeps the full generic type ApiResult<Agreements>, which the agreements call receives through
 * superType.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.data.ApiResult

class ApiResultAgreementsTypeReference : ReflectionUtils.TypeReference<ApiResult<Agreements>>()
