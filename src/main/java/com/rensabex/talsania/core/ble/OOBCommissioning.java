package com.rensabex.talsania.core.ble;

public enum OOBCommissioning {
    AWAIT_AND_READOUT(false),
    GENERATE_AND_SET(true);

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
    /**
     * Only GENERATE_AND_SET has this flag set; AWAIT_AND_READOUT leaves it false.
     */
    private final boolean shouldGenerateShortAddress;

    private OOBCommissioning(boolean shouldGenerateShortAddress) {
        this.shouldGenerateShortAddress = shouldGenerateShortAddress;
    }

    public final boolean getShouldGenerateShortAddress() {
        return this.shouldGenerateShortAddress;
    }
}
