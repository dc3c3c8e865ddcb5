package app.ble2;

import app.core.model.Security;

import com.rensabex.talsania.obdazo.ObdaZo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a BleSession for an ObdaZo connection and the security mode to use with it.
 */
public abstract class BleSessionFactory {
    /**
     * Each call returns a new session. Nothing is cached or shared between calls.
     */
    public static final BleSession create(ObdaZo obdaZo, Security bleConnectionType) {
        Intrinsics.checkNotNullParameter(obdaZo, "<this>");
        Intrinsics.checkNotNullParameter(bleConnectionType, "bleConnectionType");
        return new BleSession(obdaZo, bleConnectionType);
    }
}
