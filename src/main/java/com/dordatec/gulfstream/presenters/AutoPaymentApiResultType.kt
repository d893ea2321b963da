/*
 * Type reference capturing the nullable ApiResult<AutoPayment?> type for calls needing the full
 * generic type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.server.data.ApiResult

class AutoPaymentApiResultType : ReflectionUtils.TypeReference<ApiResult<AutoPayment?>?>()
