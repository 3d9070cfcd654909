/*
 * Forwards runtime permission results to EasyPermissions, which then calls back into this fragment
 * through the granted, denied and rationale methods. All four callbacks are empty here, so
 * subclasses override only the ones they need.
 */
package com.telvito.qyyz.base.fragment;

import androidx.annotation.NonNull;

import com.telvito.qyyz.base.mvp.BaseContract;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class PermissionFragment<T extends BaseContract.BasePresenter> extends DaggerFragment<T>
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the super call, EasyPermissions receives the same result with this fragment as the
        // receiver, which routes it to the callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //这里回调了框架的方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {


    }
}
