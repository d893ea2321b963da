package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.devices.OrderModel;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Contains methods for performing various shop requests to the server.
 * <p/>
 * In this class following functionality is available:
 * <li> buy peripherals
 */
@SuppressWarnings("UnusedDeclaration")
public class ShopService {

    /**
     * The order model is sent as the request body.
     */
    public static void orderPeripherals(OrderModel orderModel, OnCallListener c) {
        AppRequest appRequest = new AppRequest("shop/order-peripherals");
        appRequest.setParams(orderModel);
        appRequest.call(c);
    }
}
