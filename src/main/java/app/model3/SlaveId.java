/*
 * Static helpers for slave ids held as raw longs. They use Ticks for equality, hashing and text,
 * and print the id as SlaveId(id=...).
 */
package app.model3;

public abstract class SlaveId {

	public static final boolean idEquals(long id, long other) {
		return Ticks.equals_impl0(id, other);
	}

	public static int idHashCode(long id) {
		return Ticks.hashCode_impl(id);
	}

	public static String idToString(long id) {
		String string = "SlaveId(id=" + Ticks.toString_impl(id) + ")";
		return string;
	}

	public static long identity(long id) {
		return id;
	}
}
