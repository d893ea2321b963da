/*
 * Pairs a nullable banner type code with an integer image id.
 */
package com.dordatec.gulfstream.model.banners

data class Banner(val code: BannerType?, val mobileAppImageId: Int)
