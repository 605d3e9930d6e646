/*
 * Callers implement both outcomes of a permission request, granted or denied.
 */
package com.fenrofen.base.common;

/** Result of BaseActivity.requestPermission. */
public interface PermissionCallBack {
    void permissionGranted();

    void permissionDenied();
}
