/**
 * Tags the whole workflow metadata package with the RESTRICTED access level.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
