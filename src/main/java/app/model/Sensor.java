/*
 * Represents a sensor as an immutable value: its GpdParameters, the ids of its zone and type, and
 * audit fields. copy$default picks each field from an existing sensor or from its arguments and
 * passes them to copy, which builds a new instance. equals and hashCode both cover all seven
 * fields.
 */
package app.model;

import java.util.Date;

public final class Sensor
{
  private final long id;
  private final GpdParameters params;
  private final long zoneId;
  private final long typeId;
  private final Date createdAt;
  private final Date updatedAt;
  private final String updatedBy;
  
  /**
   * Arguments are stored unchecked. params, createdAt and updatedAt must be non-null for equals
   * and hashCode, while updatedBy may be null.
   */
  public Sensor(
      final long id,
      final GpdParameters params,
      final long zoneId,
      final long typeId,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy )
  {
    this.id = id;
    this.params = params;
    this.zoneId = zoneId;
    this.typeId = typeId;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
  }
  
  public Date getCreatedAt()
  {
    return createdAt;
  }
  
  public long getId()
  {
    return id;
  }
  
  public GpdParameters getParams()
  {
    return params;
  }
  
  public long getTypeId()
  {
    return typeId;
  }
  
  public Date getUpdatedAt()
  {
    return updatedAt;
  }
  
  public String getUpdatedBy()
  {
    return updatedBy;
  }
  
  public long getZoneId()
  {
    return zoneId;
  }
  
  @Override
  public boolean equals( Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof Sensor ) ) {
      return false;
    }
    
    Sensor that = (Sensor)o;
    
    if( id != that.id ) {
      return false;
    }
    // Equality of params depends on GpdParameters.equals, while the ids are compared as
    // primitives.
    if( !params.equals( that.params ) ) {
      return false;
    }
    if( zoneId != that.zoneId ) {
      return false;
    }
    if( typeId != that.typeId ) {
      return false;
    }
    if( !createdAt.equals( that.createdAt ) ) {
      return false;
    }
    if( !updatedAt.equals( that.updatedAt ) ) {
      return false;
    }
    // updatedBy is the only field that accepts null, and two nulls count as equal.
    return updatedBy != null ? updatedBy.equals( that.updatedBy ) : that.updatedBy == null;
  }
  
  @Override
  public int hashCode()
  {
    // Each field is mixed in, in the same order as equals, by result = 31 * result + hash.
    // Long.hashCode folds a long as (int)(v ^ (v >>> 32)), so typeId 4 adds 4, and a null
    // updatedBy adds 0.
    int result = Long.valueOf( id ).hashCode();
    result = 31 * result + params.hashCode();
    result = 31 * result + Long.valueOf( zoneId ).hashCode();
    result = 31 * result + Long.valueOf( typeId ).hashCode();
    result = 31 * result + createdAt.hashCode();
    result = 31 * result + updatedAt.hashCode();
    result = 31 * result + ( updatedBy != null ? updatedBy.hashCode() : 0 );
    
    return result;
  }
  
  @Override
  public String toString()
  {
    // Lists the fields in constructor order and uses GpdParameters.toString for params.
    return "Sensor(" +
      "id=" + id +
      ", params=" + params +
      ", zoneId=" + zoneId +
      ", typeId=" + typeId +
      ", createdAt=" + createdAt +
      ", updatedAt=" + updatedAt +
      ", updatedBy=" + updatedBy +
      ")";
  }
  
  // Copies the sensor; a value whose bit is set in mask is taken from the sensor instead of the argument
  public static Sensor copy$default(
      final Sensor sensor,
      final long id,
      final GpdParameters params,
      final long zoneId,
      final long typeId,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy,
      final int mask,
      final Object marker )
  {
    // Seven bits are used, from 0x01 for id to 0x40 for updatedBy. Example: mask 0x06 keeps the
    // sensor's params and zoneId and takes the rest from the arguments, and mask 0x7F gives an
    // equal copy.
    return sensor.copy(
      ( mask & 1 ) != 0 ? sensor.id : id,
      ( mask & 2 ) != 0 ? sensor.params : params,
      ( mask & 4 ) != 0 ? sensor.zoneId : zoneId,
      ( mask & 8 ) != 0 ? sensor.typeId : typeId,
      ( mask & 0x10 ) != 0 ? sensor.createdAt : createdAt,
      ( mask & 0x20 ) != 0 ? sensor.updatedAt : updatedAt,
      ( mask & 0x40 ) != 0 ? sensor.updatedBy : updatedBy );
  }
  
  public Sensor copy(
      final long id,
      final GpdParameters params,
      final long zoneId,
      final long typeId,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy )
  {
    // Always builds a new Sensor, even when every argument equals the current field.
    return new Sensor( id, params, zoneId, typeId, createdAt, updatedAt, updatedBy );
  }
}
