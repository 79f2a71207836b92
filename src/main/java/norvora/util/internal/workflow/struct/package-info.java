/**
 * Annotates the struct package itself with the restricted access level.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
