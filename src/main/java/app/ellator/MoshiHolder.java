/*
 * Builds one shared Moshi instance once, in the static initializer, and exposes it through the
 * static field and through INSTANCE.getMoshi(). It registers explicit adapters for three metadata
 * argument types, an app id adapter and a factory. It also adds a Date adapter that applies only
 * where DateAsStringTimestamp qualifies the Date.
 */
package app.ellator;

import com.rensabex.talsania.backup.core.moshi.DateAsStringTimestamp;
import com.rensabex.talsania.backup.mapping.AppIdAdapter;
import com.rensabex.talsania.backup.mapping.SolnoTixMetadataAdapter;
import com.rensabex.talsania.backup.mapping.SolnoTixMetadataArgs;
import com.rensabex.talsania.backup.mapping.GroupMetadataAdapter;
import com.rensabex.talsania.backup.mapping.GroupMetadataArgs;
import com.rensabex.talsania.backup.mapping.ZoneMetadataArgs;
import com.rensabex.talsania.backup.mapping.ZoneMetadataJsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Date;

import adapters.AdapterFactories;
import adapters.DateAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MoshiHolder {
    public static final MoshiHolder INSTANCE = new MoshiHolder();
    public static final Moshi moshi;

    private MoshiHolder() {
    }

    public final Moshi getMoshi() {
        return moshi;
    }

    static {
        // Moshi consults adapters in the order they are added, so these explicit type adapters
        // take precedence over the factory added after them.
        Moshi build = new Moshi.Builder().add(SolnoTixMetadataArgs.class, new SolnoTixMetadataAdapter()).add(ZoneMetadataArgs.class, new ZoneMetadataJsonAdapter()).add(GroupMetadataArgs.class, new GroupMetadataAdapter()).add(new AppIdAdapter()).add(new AdapterFactories.Factory()).add(Date.class, DateAsStringTimestamp.class, DateAdapter.INSTANCE).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        moshi = build;
    }
}
