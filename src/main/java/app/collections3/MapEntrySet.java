/*
 * Base for a mutable set of map entries. contains and remove answer false for any argument that is
 * not a Map.Entry, and hand real entries to the abstract hooks that subclasses implement.
 */
package app.collections3;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class MapEntrySet extends AbstractMutableSet {

	@Override
	public final boolean contains(Object entry) {
		if (!(entry instanceof Map.Entry<?, ?>)) return false;
		return containsEntry((Map.Entry<?, ?>)entry);
	}

	public abstract boolean containsEntryImpl(Map.Entry element);

	/**
	 * Throws on a null element via checkNotNullParameter; through contains a null never gets here,
	 * since instanceof rejects it first.
	 */
	public final boolean containsEntry(Map.Entry element) {
		Intrinsics.checkNotNullParameter(element, "element");
		return containsEntryImpl(element);
	}

	public abstract boolean removeEntry(Map.Entry element);

	@Override
	public final boolean remove(Object entry) {
		if (!(entry instanceof Map.Entry<?, ?>)) return false;
		return removeEntry((Map.Entry<?, ?>)entry);
	}


}
