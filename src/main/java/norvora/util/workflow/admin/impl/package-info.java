/**
 * Annotates this package with the internal access level.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.util.workflow.admin.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
