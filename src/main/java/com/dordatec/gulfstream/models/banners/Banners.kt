/*
 * A concrete list type holding Banner items, adding nothing to ArrayList.
 */
package com.dordatec.gulfstream.models.banners

import com.dordatec.gulfstream.model.banners.Banner

class Banners : ArrayList<Banner>()
