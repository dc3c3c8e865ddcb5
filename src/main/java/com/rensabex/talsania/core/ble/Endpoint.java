package com.rensabex.talsania.core.ble;

public enum Endpoint {
    ENDPOINT_64((short) 64),
    ENDPOINT_67((short) 67),
    ENDPOINT_80((short) 80),
    ENDPOINT_242((short) 242);

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
    private final short value;

    private Endpoint(short value) {
        this.value = value;
    }

    /**
     * Prints the number, not the name: ENDPOINT_242 gives "242".
     */
    public String toString() {
        return "" + ((int) this.value);
    }
}
