/*
 * Represents a scene as an immutable value: an id, a switch id, an index, a light level, an
 * optional colour-temperature level and audit fields. copy$default chooses each field from an
 * existing scene or from its arguments and hands them to copy, which calls the constructor. equals
 * and hashCode use all eight fields, so equal scenes always hash alike.
 */
package app.model;

import java.util.Date;

public final class Scene
{
  private final long id;
  private final long switchId;
  private final long index;
  private final int lightLevel;
  private final Double colorTemperatureLevel;
  private final Date createdAt;
  private final Date updatedAt;
  private final String updatedBy;
  
  /**
   * The switch_id parameter fills the switchId field. No argument is validated, and createdAt and
   * updatedAt must be non-null for equals and hashCode.
   */
  public Scene(
      final long id,
      final long switch_id,
      final long index,
      final int lightLevel,
      final Double colorTemperatureLevel,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy )
  {
    this.id = id;
    this.switchId = switch_id;
    this.index = index;
    this.lightLevel = lightLevel;
    this.colorTemperatureLevel = colorTemperatureLevel;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
  }
  
  // Copies the scene; a value whose bit is set in mask is taken from the scene instead of the argument
  public static Scene copy$default(
      final Scene scene,
      final long id,
      final long switchId,
      final long index,
      final int lightLevel,
      final Double colorTemperatureLevel,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy,
      final int mask,
      final Object marker )
  {
    // Example: mask 0x18 sets bits 0x08 and 0x10, so lightLevel and colorTemperatureLevel come
    // from the scene and the other six values from the arguments. Mask 0xFF yields an equal copy.
    return scene.copy(
      ( mask & 1 ) != 0 ? scene.id : id,
      ( mask & 2 ) != 0 ? scene.switchId : switchId,
      ( mask & 4 ) != 0 ? scene.index : index,
      ( mask & 8 ) != 0 ? scene.lightLevel : lightLevel,
      ( mask & 0x10 ) != 0 ? scene.colorTemperatureLevel : colorTemperatureLevel,
      ( mask & 0x20 ) != 0 ? scene.createdAt : createdAt,
      ( mask & 0x40 ) != 0 ? scene.updatedAt : updatedAt,
      ( mask & 0x80 ) != 0 ? scene.updatedBy : updatedBy );
  }
  
  public Scene copy(
      final long id,
      final long switchId,
      final long index,
      final int lightLevel,
      final Double colorTemperatureLevel,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy )
  {
    return new Scene( id, switchId, index, lightLevel, colorTemperatureLevel, createdAt, updatedAt, updatedBy );
  }
  
  public Double getColorTemperatureLevel()
  {
    return colorTemperatureLevel;
  }
  
  public Date getCreatedAt()
  {
    return createdAt;
  }
  
  public long getId()
  {
    return id;
  }
  
  public long getIndex()
  {
    return index;
  }
  
  public int getLightLevel()
  {
    return lightLevel;
  }
  
  public long getSwitchId()
  {
    return switchId;
  }
  
  public Date getUpdatedAt()
  {
    return updatedAt;
  }
  
  public String getUpdatedBy()
  {
    return updatedBy;
  }
  
  @Override
  public boolean equals( final Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof Scene ) ) {
      return false;
    }
    
    final Scene scene = (Scene)o;
    
    // The primitive fields are compared first with !=, so mismatches show up before any object
    // equals call.
    if( id != scene.id ) {
      return false;
    }
    if( switchId != scene.switchId ) {
      return false;
    }
    if( index != scene.index ) {
      return false;
    }
    if( lightLevel != scene.lightLevel ) {
      return false;
    }
    // colorTemperatureLevel is optional. Double.equals compares bit patterns, so NaN equals NaN,
    // while 0.0 and -0.0 are unequal, unlike with the == operator.
    if( colorTemperatureLevel != null ? !colorTemperatureLevel.equals( scene.colorTemperatureLevel )
                                      : scene.colorTemperatureLevel != null ) {
      return false;
    }
    if( !createdAt.equals( scene.createdAt ) ) {
      return false;
    }
    if( !updatedAt.equals( scene.updatedAt ) ) {
      return false;
    }
    if( updatedBy != null ? !updatedBy.equals( scene.updatedBy ) : scene.updatedBy != null ) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Long.hashCode is (int)(v ^ (v >>> 32)) and Integer.hashCode is the value itself. With id 1
    // and switchId 2, the first two steps give 1 and then 31 * 1 + 2 = 33.
    int result = Long.valueOf( id ).hashCode();
    
    result = 31 * result + Long.valueOf( switchId ).hashCode();
    result = 31 * result + Long.valueOf( index ).hashCode();
    result = 31 * result + Integer.valueOf( lightLevel ).hashCode();
    // A null colour temperature or a null updatedBy adds 0, which matches equals, where two nulls
    // are equal.
    result = 31 * result + ( colorTemperatureLevel == null ? 0 : colorTemperatureLevel.hashCode() );
    result = 31 * result + createdAt.hashCode();
    result = 31 * result + updatedAt.hashCode();
    result = 31 * result + ( updatedBy != null ? updatedBy.hashCode() : 0 );
    
    return result;
  }
  
  @Override
  public String toString()
  {
    return "Scene(" +
      "id=" + id +
      ", switchId=" + switchId +
      ", index=" + index +
      ", lightLevel=" + lightLevel +
      ", colorTemperatureLevel=" + colorTemperatureLevel +
      ", createdAt=" + createdAt +
      ", updatedAt=" + updatedAt +
      ", updatedBy=" + updatedBy +
      ")";
  }
}
