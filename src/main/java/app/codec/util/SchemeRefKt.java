/*
 * Converts DeviceAlias values to and from colon-separated text, builds a name with a version tag,
 * and compares two aliases with the receiver acting as a pattern. parse and format work on the
 * order alias, name, suffix.
 */
package app.codec.util;

import app.model3.DeviceAlias;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import yi.k_2;

public abstract class SchemeRefKt {
  public static final boolean matches(
      DeviceAlias model,
      DeviceAlias ref) {
    k_2.g(model, "<this>");
    k_2.g(ref, "other");

    // A null alias or suffix on the receiver passes without any comparison, while the name is
    // always compared.
    boolean matchesAlias = model.getAlias() == null || k_2.b(model.getAlias(), ref.getAlias());
    boolean matchesName = k_2.b(model.getName(), ref.getName());
    boolean matchesSuffix = model.getSuffix() == null || k_2.b(model.getSuffix(), ref.getSuffix());

    return matchesAlias && matchesName && matchesSuffix;
  }

  public static final String format(DeviceAlias scheme) {
    k_2.g(scheme, "<this>");
    List<String> s = CollectionsKt.p(new String[] { scheme.getAlias(), scheme.getName(), scheme.getSuffix() });
    return CollectionsKt.joinToString$default(s, ":", null, null, 0, null, null, 62, null);
  }

  public static final String toVersionedName(DeviceAlias deviceAlias) {
    k_2.g(deviceAlias, "<this>");
    String version = "";
    if (deviceAlias.getSuffix() != null) {
      Integer intOrNull = StringsKt.toIntOrNull(deviceAlias.getSuffix());
      // Only a suffix that parses to an integer above 1 adds a version: name "cam" with suffix "3"
      // gives "cam_v3", while "1", "0" or a non-number gives plain "cam".
      String v = ((intOrNull != null ? intOrNull : 0) > 1) ? deviceAlias.getSuffix() : null;
      if (v != null) {
        String i = "_v" + v;
        if (i != null) {
          version = i;
        }
      }
    }
    return deviceAlias.getName() + version;
  }

  public static final DeviceAlias parse(String input) {
    k_2.g(input, "<this>");
    List components = StringsKt.split$default(input, new String[] { ":" }, false, 0, 6, null);

    if (!components.isEmpty()) {
      String alias = null;
      String name = null;
      String suffix = null;
      // One part is the name, two are alias and name, and three add the suffix: "a:cam:2" gives
      // alias "a", name "cam" and suffix "2", while four or more parts fail.
      switch (components.size()) {
        case 1 -> name = (String) CollectionsKt.first(components);
        case 2 -> {
          alias = (String) CollectionsKt.first(components);
          name = (String) components.get(1);
        }
        case 3 -> {
          alias = (String) CollectionsKt.first(components);
          name = (String) components.get(1);
          suffix = (String) components.get(2);
        }
        default -> throw new IllegalStateException("SchemeRef has more than 3 components".toString());
      }
      return new DeviceAlias(alias, name, suffix);
    }

    throw new IllegalStateException("SchemeRef is empty!".toString());
  }
}
