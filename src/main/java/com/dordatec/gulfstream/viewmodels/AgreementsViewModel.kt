/*
 * Holds the agreement rows for a list; empty unless items are passed in or reassigned.
 */
package com.dordatec.gulfstream.viewmodels

data class AgreementsViewModel(var items: List<AgreementViewModel> = emptyList())
