/*
 * Exposes lists of handlers for state saving, state restoring and activity results, each taking a
 * nullable Bundle.
 */
package com.dordatec.gulfstream.utils

import android.os.Bundle

interface ActivityCallbacksProvider {

    val onSaveInstanceState: List<(Bundle?) -> Unit>
    val onRestoreInstanceState: List<(Bundle?) -> Unit>
    val onActivityResult: List<(Int, Int, Bundle?) -> Unit>

}
