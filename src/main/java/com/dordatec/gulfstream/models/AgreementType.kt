/*
 * Pairs each agreement kind with the string resources for its title, header and description, so
 * one value is enough to render either kind.
 */
package com.dordatec.gulfstream.models

import androidx.annotation.StringRes
import com.dordatec.gulfstream.R

import java.io.Serializable

enum class AgreementType(@StringRes val titleId: Int, @StringRes val headerId: Int, @StringRes val descriptionId: Int) : Serializable {
    AGREEMENT(R.string.agreement_title, R.string.agreement_header, R.string.agreement_description),
    SUSPENSION(R.string.suspension_terms, R.string.suspension_terms_header, R.string.suspension_terms_description)
}
