/*
 * Hands out string resolvers for a Context or a Fragment and reuses one resolver per Resources
 * object through a static cache. Both methods take the same path: look up the Resources key,
 * dereference the weak value, and on a miss build a ResourceStringResolver and store it. Keys are
 * held weakly by the map and values through WeakReference. Once no caller holds a resolver it can
 * be collected, and the next call then builds a new one.
 */
package app.i18n;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResourceStringsKt {
    // One resolver per Resources instance, released together with it.
    private static final WeakHashMap<Resources, WeakReference<StringResourceProvider>> resourceCache = new WeakHashMap<>();

    public static final StringResourceProvider getContextStringResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        WeakHashMap<Resources, WeakReference<StringResourceProvider>> weakHashMap = resourceCache;
        Resources resources = context.getResources();
        // A missing entry and a cleared reference both end up as null and lead to a rebuild.
        WeakReference<StringResourceProvider> cachedRef = weakHashMap.get(resources);
        StringResourceProvider resourceStringResolver = cachedRef != null ? cachedRef.get() : null;
        if (resourceStringResolver == null) {
            Resources resources2 = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            resourceStringResolver = new ResourceStringResolver(resources2, packageName);
            weakHashMap.put(resources, new WeakReference<>(resourceStringResolver));
        }
        // The caller's strong reference is the only thing keeping the cached resolver alive.
        return resourceStringResolver;
    }

    public static final StringResourceProvider getFragmentStringResolver(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        WeakHashMap<Resources, WeakReference<StringResourceProvider>> weakHashMap = resourceCache;
        Resources resources = fragment.getResources();
        WeakReference<StringResourceProvider> cachedRef = weakHashMap.get(resources);
        StringResourceProvider resourceStringResolver = cachedRef != null ? cachedRef.get() : null;
        if (resourceStringResolver == null) {
            Resources resources2 = fragment.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
            // requireContext throws IllegalStateException if the fragment is not attached. The
            // package name comes from the context, not from the Resources.
            String packageName = fragment.requireContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            resourceStringResolver = new ResourceStringResolver(resources2, packageName);
            weakHashMap.put(resources, new WeakReference<>(resourceStringResolver));
        }
        return resourceStringResolver;
    }
}
