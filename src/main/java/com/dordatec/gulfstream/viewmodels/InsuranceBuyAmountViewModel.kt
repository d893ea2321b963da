/*
 * Holds a row whose price starts at the constructor value and changes only through priceSelected,
 * because the setter is private.
 */
package com.dordatec.gulfstream.viewmodels

/**
 * An amount row of the insurance purchase: a title with its price, which changes as the user picks
 * an insured amount.
 */
class InsuranceBuyAmountViewModel(val title: String, price: Float, val isInit: Boolean = false) {

    var price: Float = price
        private set

    fun priceSelected(price: Float) {
        this.price = price
    }
}
