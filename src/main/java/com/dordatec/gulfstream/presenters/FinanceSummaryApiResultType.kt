/*
 * Type reference capturing ApiResult<FinanceSummary?>, nullable at both levels, for calls needing
 * the full generic type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.server.data.ApiResult

class FinanceSummaryApiResultType : ReflectionUtils.TypeReference<ApiResult<FinanceSummary?>?>()
