/*
 * Implements RoleModuleCore without declaring any members of its own.
 */
package com.yy.mobile.role;

import com.yymobile.core.role.RoleModuleCore;

public class RoleModuleCoreImpl implements RoleModuleCore {
}
