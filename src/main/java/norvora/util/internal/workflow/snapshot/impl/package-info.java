/**
 * Tags the whole workflow snapshot package with the RESTRICTED access level.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.internal.workflow.snapshot.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
