/*
 * Holder pairing a Project with its groups list; with no equals or hashCode override, two holders
 * compare equal only when they are the same object.
 */
package model;

import java.util.List;

import app.model3.Project;
import com.rensabex.talsania.core.data.Group;

public final class ProjectWithGroups {
  private final Project project;
  private final List groups;

  public ProjectWithGroups(Project project, List groups) {
    this.project = project;
    this.groups = groups;
  }

  public final List<Group> getGroups() {
    return groups;
  }

  public final Project getProject() {
    return project;
  }
}
