/*
 * Holds the arm command's resulting quick status as an operation.
 */
package com.dordatec.gulfstream.models.panel

import com.dordatec.gulfstream.models.QuickStatus

data class ArmOperation(
    var result: QuickStatus? = null
) : Operation()
