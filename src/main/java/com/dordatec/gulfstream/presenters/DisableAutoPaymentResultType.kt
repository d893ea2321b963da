/*
 * Keeps the generic type ApiResult<Any> as a type reference for the disable-auto-payment call.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.server.data.ApiResult

class DisableAutoPaymentResultType : ReflectionUtils.TypeReference<ApiResult<Any>>()
