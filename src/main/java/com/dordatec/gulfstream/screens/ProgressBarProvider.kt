/*
 * Lets a screen expose an optional ProgressBarEx that others can read or replace.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.controls.ProgressBarEx

interface ProgressBarProvider {

    var progressBar: ProgressBarEx?
}
