/*
 * Value object pairing a Project with a list of its faulty lights, with equality, hashing and
 * printing over both fields.
 */
package model;

import java.util.List;
import java.util.Objects;

import app.model3.Project;
import com.rensabex.talsania.core.data.Light;

public final class ProjectWithFaultyLights {
  private final Project project;
  /**
   * Stored as a raw List and handed out as List<Light> without a check, so element types are never
   * verified at construction and a wrong element only fails where it is read as a Light.
   */
  private final List faultyLights;

  public ProjectWithFaultyLights(Project project, List faultyLights) {
    this.project = project;
    this.faultyLights = faultyLights;
  }

  public final List<Light> getFaultyLights() {
    return faultyLights;
  }

  public final Project getProject() {
    return project;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProjectWithFaultyLights)) {
      return false;
    }
    ProjectWithFaultyLights other = (ProjectWithFaultyLights) o;
    if (!Objects.equals(project, other.project)) {
      return false;
    }
    return Objects.equals(faultyLights, other.faultyLights);
  }

  @Override
  public int hashCode() {
    // Calls hashCode on both fields directly, so project and faultyLights must be non-null here
    // even though equals accepts nulls.
    return project.hashCode() * 31 + faultyLights.hashCode();
  }

  @Override
  public String toString() {
    return "ProjectWithFaultyLights(project=" + project + ", faultyLights=" + faultyLights + ")";
  }
}
