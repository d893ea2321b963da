/*
 * A concrete list type holding BannerType items, adding nothing to ArrayList.
 */
package com.dordatec.gulfstream.models.banners

import com.dordatec.gulfstream.model.banners.BannerType

class BannerTypes : ArrayList<BannerType>()
