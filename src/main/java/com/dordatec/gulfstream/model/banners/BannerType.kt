/*
 * Gson reads BuyInsurancePolicy, or alternately BUY_AN_INSURANCE_POLICY, as the only constant.
 */
package com.dordatec.gulfstream.model.banners

import com.google.gson.annotations.SerializedName

enum class BannerType {
    @SerializedName(value = "BuyInsurancePolicy", alternate = ["BUY_AN_INSURANCE_POLICY"])
    BUY_AN_INSURANCE_POLICY
}
