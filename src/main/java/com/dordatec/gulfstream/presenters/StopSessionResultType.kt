/*
 * Captures ApiResult<Any> as a runtime type through an anonymous TypeReference subclass.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.server.data.ApiResult

class StopSessionResultType : ReflectionUtils.TypeReference<ApiResult<Any>>()
