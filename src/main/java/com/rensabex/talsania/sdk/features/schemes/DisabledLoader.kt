/*
 * Supplies a request factory that refuses every scheme request: each of its five methods ignores
 * its definition and parser and returns a Call built from a block that throws
 * UnsupportedOperationException with the same message.
 */
package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.zcl.ZclRequestFactory

/**
 * A [ZclRequestFactory] whose calls always fail with an UnsupportedOperationException.
 */
object DisabledLoader : ZclRequestFactory {
    /**
     * The throw sits inside the callOn block, so the method itself returns normally and the
     * exception comes from running that block.
     */
    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> = callOn {
        throw UnsupportedOperationException("This operation has been disabled by the creator.")
    }

    override fun supportedDevices(parser: SchemeResolver): Call<Any> = callOn {
        throw UnsupportedOperationException("This operation has been disabled by the creator.")
    }

    override fun deviceTypeScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> = callOn {
        throw UnsupportedOperationException("This operation has been disabled by the creator.")
    }

    override fun deviceTypeSpecificScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> = callOn {
        throw UnsupportedOperationException("This operation has been disabled by the creator.")
    }

    /**
     * This is the same refusal as the other four methods, with the same message text.
     */
    override fun toolScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> = callOn {
        throw UnsupportedOperationException("This operation has been disabled by the creator.")
    }

}
