/*
 * Adapts an Android AssetManager to the ResourceSource interface, so that callers can open a
 * stream or list entries by path. The Context constructor only takes the context's AssetManager
 * and chains to the AssetManager constructor, so both paths fill the same single field. Both
 * operations route any throwable, including checked IOException from the asset manager, through
 * sneakyThrow unchanged.
 */
package assets;

import android.content.Context;
import android.content.res.AssetManager;

import app.sdk.ResourceSource;

import java.io.InputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class AssetSourceImpl implements ResourceSource {
    private final AssetManager assets;

    public AssetSourceImpl(Context context) {
        // The helper is static because a chained constructor call must come first; the context
        // itself is not kept.
        this(assetsOf(context));
    }

    private static AssetManager assetsOf(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AssetManager assets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");
        return assets;
    }

    public AssetSourceImpl(AssetManager assetManager) {
        Intrinsics.checkNotNullParameter(assetManager, "manager");
        this.assets = assetManager;
    }

    @Override
    public InputStream openStream(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "path");
            InputStream open = this.assets.open(str);
            Intrinsics.checkNotNullExpressionValue(open, "open(...)");
            return open;
        } catch (Throwable e) {
            // sneakyThrow never returns; this throw only gives the compiler a terminating
            // statement.
            throw sneakyThrow(e);
        }
    }

    @Override
    public List listEntries(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "path");
            String[] list = this.assets.list(str);
            if (list == null) {
                // A null listing becomes an empty list, so callers never receive null.
                return CollectionsKt.emptyList();
            }
            return ArraysKt.toList(list);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
