/*
 * Holds shared pattern-based DateTimeFormatter instances, a DurationFormat and a DecimalFormat,
 * all built once in the static block and exposed as static fields and through getters on INSTANCE.
 * DateTimeFormatter.ofPattern takes the default locale when the class initializes, so month names
 * in dateShort and dateTimeLong follow that locale.
 */
package app.util2;

import com.rensabex.talsania.ui.shared.util.format.FormatResolution;

import java.text.DecimalFormat;
import java.time.format.DateTimeFormatter;

import duration.DurationFormat;

public final class DateFormats {
  /**
   * INSTANCE is created before the static block runs, but the getters read the fields only when
   * called, so they return the built formatters.
   */
  public static final DateFormats INSTANCE = new DateFormats();
  public static final DateTimeFormatter dateShort;
  private static final DateTimeFormatter dateDashed;
  private static final DateTimeFormatter dateTimeDotted;
  public static final DateTimeFormatter dateDotted;
  public static final DateTimeFormatter timeOnly;
  public static final DateTimeFormatter dateTimeLong;
  private static final DateTimeFormatter dateTimeSecondsDashed;
  private static final DateTimeFormatter isoDateTime;
  public static final DateTimeFormatter fileTimestamp;
  public static final DurationFormat formatOptions;
  public static final DecimalFormat decimalFormat;

  private DateFormats() {
  }

  public final DateTimeFormatter getDateDashed() {
    return dateDashed;
  }
  public final DateTimeFormatter getDateShort() {
    return dateShort;
  }
  public final DateTimeFormatter getFileTimestamp() {
    return fileTimestamp;
  }
  public final DateTimeFormatter getDateDotted() {
    return dateDotted;
  }
  public final DurationFormat getFormatOptions() {
    return formatOptions;
  }
  public final DecimalFormat getDecimalFormat() {
    return decimalFormat;
  }
  public final DateTimeFormatter getDateTimeLong() {
    return dateTimeLong;
  }
  public final DateTimeFormatter getTimeOnly() {
    return timeOnly;
  }

  static {
    // MMM prints the abbreviated month name and yy only the last two digits of the year.
    dateShort= DateTimeFormatter.ofPattern("dd MMM yy");

    dateDashed = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    dateTimeDotted= DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    dateDotted= DateTimeFormatter.ofPattern("dd.MM.yyyy");

    timeOnly= DateTimeFormatter.ofPattern("HH:mm");

    dateTimeLong= DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm");

    dateTimeSecondsDashed = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    isoDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // Dashes separate every field, with no spaces or colons, which keeps the output usable as a
    // file name.
    fileTimestamp = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss");

    // The first three arguments keep their defaults (mask 7).
    formatOptions = new DurationFormat(FormatResolution.NEVER, FormatResolution.NEVER, FormatResolution.NEVER, FormatResolution.ALWAYS,
        FormatResolution.IF_NEEDED, FormatResolution.IF_NEEDED);

    // Keeps at most three fraction digits and drops trailing zeros: 2.0 prints as 2, 2.5 as 2.5,
    // and 1.23456 as 1.235 under the default half-even rounding.
    decimalFormat = new DecimalFormat("#.###");

  }

}
