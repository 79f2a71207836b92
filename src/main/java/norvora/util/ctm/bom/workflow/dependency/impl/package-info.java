/**
 * Gives this dependency checker package the restricted access level.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
