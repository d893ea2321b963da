/*
 * Defines a reusable type reference that fixes the generic type ApiResult<Agreements>.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The superclass signature keeps the type argument visible to reflection despite erasure.
 */
class AgreementsResultType : ReflectionUtils.TypeReference<ApiResult<Agreements>>()
