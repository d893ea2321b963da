package com.dordatec.gulfstream.presenters

/**
 * Body of the wait-for-payment-to-finish calls, which PaymentPresenter.waitPay reads; success stays
 * null when the server leaves it out, and that counts as a failed payment.
 */
class PaymentFinishResult(val success: Boolean? = null)
