// Stand-in for the host's role module core interface (a key of the plug-in's Darts registry).
package com.yymobile.core.role;

public interface RoleModuleCore {
}
