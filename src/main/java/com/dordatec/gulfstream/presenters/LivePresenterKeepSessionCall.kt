/*
 * Captures ApiResult<Any?> as a reusable type reference through its superclass type argument.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.server.data.ApiResult

class LivePresenterKeepSessionCall : ReflectionUtils.TypeReference<ApiResult<Any?>>()
