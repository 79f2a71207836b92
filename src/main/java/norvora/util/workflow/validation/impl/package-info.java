/**
 * Tags this whole package with the RESTRICTED value of AccessLevelType.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.workflow.validation.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
