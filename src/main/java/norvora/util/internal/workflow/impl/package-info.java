/**
 * Tags the workflow implementation package with the restricted access level.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.internal.workflow.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
