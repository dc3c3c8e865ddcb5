/*
 * Pairs one sensor, together with its type, with a list of lights, as an immutable value whose
 * equality and hash depend on both parts.
 */
package app.model;

import java.util.List;

/**
 * sensor and lights must be non-null for equals and hashCode; equality rests on SensorWithType and
 * Light2 equals and on list order.
 */
public final class SensorToLights
{
  private final SensorWithType sensor;
  
  private final List<Light2> lights;
  
  public SensorToLights( SensorWithType sensor, List<Light2> lights )
  {
    // Both references are stored as passed, and the list is not copied, so later changes to it
    // show through getLights, equals and hashCode.
    this.sensor = sensor;
    this.lights = lights;
  }
  
  public List<Light2> getLights()
  {
    return lights;
  }
  
  public SensorWithType getSensor()
  {
    return sensor;
  }
  
  @Override
  public boolean equals( Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof SensorToLights ) ) {
      return false;
    }
    
    SensorToLights that = (SensorToLights)o;
    
    if( !sensor.equals( that.sensor ) ) {
      return false;
    }
    return lights.equals( that.lights );
  }
  
  @Override
  public int hashCode()
  {
    // The hash is 31 * sensor.hashCode() + lights.hashCode(), built from the same two parts that
    // equals checks.
    int result = sensor.hashCode();
    result = 31 * result + lights.hashCode();
    return result;
  }
  
  @Override
  public String toString()
  {
    return "SensorToLights(" +
      "sensor=" + sensor +
      ", lights=" + lights +
      ")";
  }
}
