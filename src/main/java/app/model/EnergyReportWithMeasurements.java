/*
 * Bundles one energy report, with its id, a timestamp and a referent timestamp, together with the
 * list of measurements taken for it. Instances are immutable values. equals and hashCode cover all
 * four fields, so two reports match when they hold the same values and the same measurements in
 * the same order.
 */
package app.model;

import java.util.Date;
import java.util.List;

public final class EnergyReportWithMeasurements
{
  private final long id;
  private final Date timestamp;
  private final Date referentTimestamp;
  
  private final List<EnergyMeasurement> lights;
  
  /**
   * The list and the Dates are kept by reference, so any later change to them shows through
   * getLights, equals and hashCode.
   */
  public EnergyReportWithMeasurements(
      final long id,
      final Date timestamp,
      final Date referentTimestamp,
      final List<EnergyMeasurement> lights )
  {
    this.id = id;
    this.timestamp = timestamp;
    this.referentTimestamp = referentTimestamp;
    this.lights = lights;
  }
  
  public long getId()
  {
    return id;
  }
  
  public List<EnergyMeasurement> getLights()
  {
    return lights;
  }
  
  public Date getReferentTimestamp()
  {
    return referentTimestamp;
  }
  
  public Date getTimestamp()
  {
    return timestamp;
  }
  
  @Override
  public boolean equals( final Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof EnergyReportWithMeasurements ) ) {
      return false;
    }
    
    final EnergyReportWithMeasurements that = (EnergyReportWithMeasurements)o;
    
    // The primitive id is compared first, and timestamp, referentTimestamp and lights must be
    // non-null, or the calls below throw NullPointerException.
    if( id != that.id ) {
      return false;
    }
    if( !timestamp.equals( that.timestamp ) ) {
      return false;
    }
    if( !referentTimestamp.equals( that.referentTimestamp ) ) {
      return false;
    }
    return lights.equals( that.lights );
  }
  
  @Override
  public int hashCode()
  {
    // Long.hashCode folds the id as (int)(id ^ (id >>> 32)), so id 7 gives 7. Each later field is
    // mixed in by multiplying by 31 and adding its hash, in the order equals checks them.
    int result = Long.valueOf( id ).hashCode();
    result = 31 * result + timestamp.hashCode();
    result = 31 * result + referentTimestamp.hashCode();
    result = 31 * result + lights.hashCode();
    
    return result;
  }
  
  @Override
  public String toString()
  {
    return "EnergyReportWithMeasurements(" +
      "id=" + id +
      ", timestamp=" + timestamp +
      ", referentTimestamp=" + referentTimestamp +
      ", lights=" + lights +
      ")";
  }
}
