/*
 * Captures ApiResult<Agreements?> as a type reference; the agreements request passes its superType
 * to call.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.data.ApiResult

class AgreementsApiResultType : ReflectionUtils.TypeReference<ApiResult<Agreements?>?>()
