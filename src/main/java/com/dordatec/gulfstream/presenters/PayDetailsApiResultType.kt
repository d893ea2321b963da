/*
 * Type reference capturing ApiResult<Array<PayDetails?>?>, nullable at every level, for calls
 * needing the full type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.server.data.ApiResult

class PayDetailsApiResultType : ReflectionUtils.TypeReference<ApiResult<Array<PayDetails?>?>?>()
