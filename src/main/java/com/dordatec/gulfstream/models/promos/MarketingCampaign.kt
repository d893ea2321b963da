/*
 * Exposes a campaign's key-value attributes as typed values. Each getter scans the attribute list
 * for its key, then parses or formats the text again on every access, so nothing is cached.
 */
package com.dordatec.gulfstream.models.promos

import com.dordatec.gulfstream.models.utils.Attr
import com.dordatec.gulfstream.utils.NumberUtils
import com.dordatec.gulfstream.utils.floatDigitsOnly

data class MarketingCampaign(
    var id: Int = 0,
    var attributes: List<Attr> = emptyList()
) {
    /**
     * Because find returns the first match, a duplicated key uses its earliest value.
     */
    val priceAttr: String?
        get() = attributes.find { it.key == ATTR_PRICE }?.value

    val oldPriceAttr: String?
        get() = attributes.find { it.key == ATTR_OLD_PRICE }?.value

    val discountAttr: String?
        get() = attributes.find { it.key == ATTR_DISCOUNT }?.value

    val monthlyFeeAttr: String?
        get() = attributes.find { it.key == ATTR_MONTHLY_FEE }?.value

    /**
     * Accepts a comma decimal separator, so "12,5" becomes 12.5f; missing or unparsable text
     * yields null.
     */
    val price: Float?
        get() = priceAttr?.replace(',', '.')?.toFloatOrNull()

    /**
     * Gives an empty string, not null, when the price is absent or unparsable.
     */
    val priceFormatted: String
        get() = price?.let { NumberUtils.DECIMAL_FORMAT.format(it) }.orEmpty()

    val hasPrice: Boolean
        get() = price != null

    val oldPrice: Float?
        get() = oldPriceAttr?.replace(',', '.')?.toFloatOrNull()

    val hasOldPrice: Boolean
        get() = oldPrice != null

    val oldPriceFormatted: String
        get() = oldPrice?.let { NumberUtils.DECIMAL_FORMAT.format(it) }.orEmpty()

    /**
     * Runs the text through floatDigitsOnly rather than a comma swap before parsing, and gives
     * null if parsing fails.
     */
    val monthlyFee: Float?
        get() = monthlyFeeAttr?.floatDigitsOnly?.toFloatOrNull()

    companion object {
        const val ATTR_PRICE = "price"
        const val ATTR_OLD_PRICE = "old_price"
        const val ATTR_DISCOUNT = "discount"
        const val ATTR_MONTHLY_FEE = "monthly_fee"

        const val IP_CAMERA_PROMO = 1
    }
}
