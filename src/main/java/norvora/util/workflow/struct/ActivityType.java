/*
 * Wraps a single activity type value as a Struct; the value is in the ACTIVITY_TYPE domain on the
 * CODE_TABLE_CODE base and defaults to an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityType extends Struct<ActivityType> {

  private static final long serialVersionUID = -1726826593L;

  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";

}
