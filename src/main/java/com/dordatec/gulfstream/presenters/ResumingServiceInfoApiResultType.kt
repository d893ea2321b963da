/*
 * Type reference capturing ApiResult<ResumingServiceInfo?>, nullable at both levels, for calls
 * needing the full generic type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.payments.ResumingServiceInfo
import com.dordatec.gulfstream.server.data.ApiResult

class ResumingServiceInfoApiResultType : ReflectionUtils.TypeReference<ApiResult<ResumingServiceInfo?>?>()
