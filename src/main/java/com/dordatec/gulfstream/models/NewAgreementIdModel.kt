/*
 * Immutable wrapper that carries a single user agreement id as an integer.
 */
package com.dordatec.gulfstream.models

data class NewAgreementIdModel(val userAgreementId: Int)
