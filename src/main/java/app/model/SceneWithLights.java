/*
 * Combines a scene's own fields with the list of LightSceneModel entries attached to it, as one
 * immutable value. It carries the same scalar fields as Scene, plus the list. equals and hashCode
 * take in all nine fields, and the list is compared element by element, in order.
 */
package app.model;

import java.util.Date;
import java.util.List;

public final class SceneWithLights
{
  private final long id;
  private final long switchId;
  private final long index;
  private final int lightLevel;
  private final Date createdAt;
  private final Date updatedAt;
  private final String updatedBy;
  
  private final Double colorTemperatureLevel;
  
  private final List<LightSceneModel> scenes;
  
  /**
   * The argument order differs from Scene: colorTemperatureLevel comes after updatedBy and before
   * scenes, so values passed between the two types have to be reordered.
   */
  public SceneWithLights(
      final long id,
      final long switchId,
      final long index,
      final int lightLevel,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy,
      final Double colorTemperatureLevel,
      final List<LightSceneModel> scenes )
  {
    this.id = id;
    this.switchId = switchId;
    this.index = index;
    this.lightLevel = lightLevel;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
    this.colorTemperatureLevel = colorTemperatureLevel;
    // The list is kept by reference, not copied, so later changes to it show through getScenes,
    // equals and hashCode.
    this.scenes = scenes;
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
  
  public List<LightSceneModel> getScenes()
  {
    return scenes;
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
  public boolean equals( Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof SceneWithLights ) ) {
      return false;
    }
    
    SceneWithLights that = (SceneWithLights)o;
    
    if( id != that.id ) {
      return false;
    }
    if( switchId != that.switchId ) {
      return false;
    }
    if( index != that.index ) {
      return false;
    }
    if( lightLevel != that.lightLevel ) {
      return false;
    }
    // createdAt, updatedAt and scenes must be non-null. updatedBy and colorTemperatureLevel may be
    // null, and two nulls count as equal.
    if( !createdAt.equals( that.createdAt ) ) {
      return false;
    }
    if( !updatedAt.equals( that.updatedAt ) ) {
      return false;
    }
    if( updatedBy != null ? !updatedBy.equals( that.updatedBy ) : that.updatedBy != null ) {
      return false;
    }
    if( colorTemperatureLevel != null ? !colorTemperatureLevel.equals( that.colorTemperatureLevel )
                                      : that.colorTemperatureLevel != null ) {
      return false;
    }
    // List.equals needs the same size and pairwise equal LightSceneModel elements in the same
    // order.
    return scenes.equals( that.scenes );
  }
  
  @Override
  public int hashCode()
  {
    // Fields are mixed in the same order as in equals, using the factor 31. Long.hashCode folds
    // each long as (int)(v ^ (v >>> 32)), so index 5 adds 5, and nullable fields add 0 when null.
    int result = Long.valueOf( id ).hashCode();
    result = 31 * result + Long.valueOf( switchId ).hashCode();
    result = 31 * result + Long.valueOf( index ).hashCode();
    result = 31 * result + Integer.valueOf( lightLevel ).hashCode();
    result = 31 * result + createdAt.hashCode();
    result = 31 * result + updatedAt.hashCode();
    result = 31 * result + ( updatedBy != null ? updatedBy.hashCode() : 0 );
    result = 31 * result + ( colorTemperatureLevel != null ? colorTemperatureLevel.hashCode() : 0 );
    result = 31 * result + scenes.hashCode();
    
    return result;
  }
  
  @Override
  public String toString()
  {
    return "SceneWithLights(" +
      "id=" + id +
      ", switchId=" + switchId +
      ", index=" + index +
      ", lightLevel=" + lightLevel +
      ", createdAt=" + createdAt +
      ", updatedAt=" + updatedAt +
      ", updatedBy=" + updatedBy +
      ", colorTemperatureLevel=" + colorTemperatureLevel +
      ", scenes=" + scenes +
      ")";
  }
}
