/*
 * Static helpers for master ids held as raw longs. They delegate equality, hashing and text to
 * Ticks, and wrap the text as MasterId(id=...).
 */
package app.model3;

public abstract class MasterId {

	public static final boolean idEquals(long id, long other) {
		return Ticks.equals_impl0(id, other);
	}

	public static int idHashCode(long id) {
		return Ticks.hashCode_impl(id);
	}

	public static String idToString(long id) {
		String string = "MasterId(id=" + Ticks.toString_impl(id) + ")";
		return string;
	}

	public static long identity(long id) {
		return id;
	}
}
