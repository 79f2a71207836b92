/**
 * Sets EXTERNAL access for the package; several interfaces here declare a different AccessLevel.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
package norvora.util.workflow.intf;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
