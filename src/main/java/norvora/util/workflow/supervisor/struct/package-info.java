/**
 * Tags this package INTERNAL; none of its shown structs declare their own AccessLevel.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.util.workflow.supervisor.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
