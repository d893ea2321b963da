package com.dordatec.gulfstream.screens.insurance

import com.dordatec.gulfstream.screens.utils.DatePeriodPickerActivity

/**
 * Insurance period picker: the shared date-period picker, fed by the insurance purchase screens
 * with their own bounds ("min", "max", "dayMax") and returning "selectionStart"/"selectionEnd".
 */
class InsuranceDatePeriodPickerActivity : DatePeriodPickerActivity()
