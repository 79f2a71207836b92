/**
 * Tags the supervisor implementation package with the INTERNAL access level.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.util.workflow.supervisor.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
