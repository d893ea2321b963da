/*
 * Order line pairing a peripheral type id with a quantity, set only through the constructor.
 */
package com.dordatec.gulfstream.models.devices;

public class OrderItem {

    private int peripheralTypeId;
    private int quantity;

    public OrderItem(int peripheralTypeId, int quantity) {
        this.peripheralTypeId = peripheralTypeId;
        this.quantity = quantity;
    }

    public int getPeripheralTypeId() {
        return peripheralTypeId;
    }

    public int getQuantity() {
        return quantity;
    }

}
