/*
 * Captures ApiResult<Any> as a reusable generic type token subclass.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils.TypeReference
import com.dordatec.gulfstream.server.data.ApiResult

class CancelSuspensionResultType : TypeReference<ApiResult<Any>>()
