/*
 * Holds the permissions still denied at PermissionActivity's latest request.
 */
package com.calvera.baselibrary.tools.permission;

import java.util.List;

/**
 * 权限状态
 */

public final class PermissionState {

    static List<String> pendingPermissions;
}
