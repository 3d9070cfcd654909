/*
 * Checks and requests Android runtime permissions for an activity, and opens the overlay ("draw
 * over other apps") settings screen. The request methods test each name with
 * ContextCompat.checkSelfPermission, join the ungranted ones with commas, and split them back into
 * the array given to ActivityCompat.requestPermissions. The grant result arrives later in the
 * activity's onRequestPermissionsResult. requestPermission(Activity) takes its list from
 * getManifestPermission, while the overload with a request code first widens each name to its
 * group through formatPermission. The overlay methods report back through onActivityResult
 * instead.
 */
package com.telvito.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 权限管理工具
 * <p>
 * 1,简化权限申请和获取代码的繁杂
 */

public class PermissionUtil {

    /**
     * 请求Manifest列表中权限
     * <p>
     * 申请项目Manifest列表中的所有权限
     *
     * @param activity 活动对象
     */
    public static void requestPermission(Activity activity) {
        // getManifestPermission returns null both when the package lookup fails and when the
        // manifest requests nothing, so either case ends here with no request.
        String[] permissions = getManifestPermission(activity);
        if (permissions == null) {
            return;
        }
        StringBuilder nonPermissions = new StringBuilder();
        int nonCount = 0;
        for (String permission : permissions) {
            int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // nonCount only decides whether a comma goes first, so the joined text has no
                // leading separator and splitting "A,B" yields exactly {A, B}.
                if (nonCount == 0) {
                    nonPermissions.append(permission);
                } else {
                    nonPermissions.append(",");
                    nonPermissions.append(permission);
                }
                nonCount++;
            }
        }
        if (!TextUtils.isEmpty(nonPermissions)) {
            // Request code 0 is fixed here, so these results cannot be told apart from other
            // requests that also use 0.
            ActivityCompat.requestPermissions(activity, nonPermissions.toString().split(","), 0);
        }
    }

    /**
     * 检查是否拥有权限，没有则申请
     *
     * @param context        上下文
     * @param requestCode    请求码
     * @param grantPermissions 权限列表
     * @return 是否已拥有全部权限
     */
    public static boolean checkIsHasPermissionAndRequest(Context context, int requestCode, String... grantPermissions) {

        // isAllow checks only the names given, while requestPermission widens them to their
        // groups, so asking for READ_CONTACTS may also prompt for WRITE_CONTACTS and GET_ACCOUNTS.
        if (!isAllow(context, grantPermissions)) {

            // Only an Activity can be handed to requestPermissions; any other context just gets
            // false with nothing requested.
            if (context instanceof Activity) {

                requestPermission((Activity) context, requestCode, grantPermissions);
            }

            // false is returned even when a request was launched; the outcome comes later through
            // the callback carrying requestCode.
            return false;
        }

        return true;
    }

    /**
     * 申请指定权限(及其同组权限)中尚未授予的部分
     *
     * @param activity         上下文
     * @param requestCode      请求码
     * @param grantPermissions 指定的权限
     * @return 是否发起了申请
     */
    public static boolean requestPermission(Activity activity, int requestCode,
                                            String... grantPermissions) {

        StringBuilder nonPermissions = new StringBuilder();

        int nonCount = 0;

        // Permissions not listed in formatPermission's switch are requested as they are.
        for (String permission : formatPermission(grantPermissions)) {

            // Each expanded name is checked on its own, so group members already granted stay out
            // of the dialog.
            int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {

                if (nonCount == 0) {

                    nonPermissions.append(permission);
                } else {

                    nonPermissions.append(",");
                    nonPermissions.append(permission);
                }
                nonCount++;
            }
        }

        if (!TextUtils.isEmpty(nonPermissions)) {

            ActivityCompat.requestPermissions(activity,
                    nonPermissions.toString().split(","),
                    requestCode);
            // true means a dialog was requested, not that anything was granted; false means every
            // expanded permission was already held.
            return true;
        }
        return false;
    }

    /**
     * 查询指定的权限是否被允许
     *
     * @param context          上下文
     * @param grantPermissions 指定的权限
     * @return boolean 是否允许
     */
    public static boolean isAllow(Context context, String... grantPermissions) {

        // Stops at the first denied name; an empty argument list returns true.
        for (String permission : grantPermissions) {

            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {

                return false;
            }
        }

        return true;
    }

    /**
     * 格式化权限
     *
     * @param grantPermissions 权限
     * @return 权限列表
     */
    public static String[] formatPermission(String... grantPermissions) {

        ArrayList<String> list = new ArrayList<>();

        // For input {READ_SMS, CAMERA, x} the list built here holds the five SMS names, then
        // CAMERA, then x.
        for (String perm : grantPermissions) {

            // A null entry throws here, because a switch on a String needs a non-null value.
            // Unrecognised names are kept alone, without a group.
            switch (perm) {

                case Manifest.permission.CALL_PHONE: {

                    list.add(Manifest.permission.CALL_PHONE);
                    break;
                }
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS: {

                    list.add(Manifest.permission.SEND_SMS);
                    list.add(Manifest.permission.RECEIVE_SMS);
                    list.add(Manifest.permission.READ_SMS);
                    list.add(Manifest.permission.RECEIVE_WAP_PUSH);
                    list.add(Manifest.permission.RECEIVE_MMS);
                    break;
                }
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {

                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                }
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR: {

                    list.add(Manifest.permission.READ_CALENDAR);
                    list.add(Manifest.permission.WRITE_CALENDAR);
                    break;
                }
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS: {

                    list.add(Manifest.permission.READ_PHONE_STATE);
                    list.add(Manifest.permission.READ_CALL_LOG);
                    list.add(Manifest.permission.WRITE_CALL_LOG);
                    list.add(Manifest.permission.ADD_VOICEMAIL);
                    list.add(Manifest.permission.USE_SIP);
                    list.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
                    break;
                }

                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS: {

                    // GET_ACCOUNTS is grouped with contacts, so requesting it also requests both
                    // contact permissions.
                    list.add(Manifest.permission.READ_CONTACTS);
                    list.add(Manifest.permission.WRITE_CONTACTS);
                    list.add(Manifest.permission.GET_ACCOUNTS);
                    break;
                }
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION: {

                    list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    break;
                }
                case Manifest.permission.CAMERA: {

                    list.add(Manifest.permission.CAMERA);
                    break;
                }
                case Manifest.permission.RECORD_AUDIO: {

                    list.add(Manifest.permission.RECORD_AUDIO);
                    break;
                }
                default: {

                    list.add(perm);
                    break;
                }
            }
        }
        // Inputs from one group each add the whole group, e.g. SEND_SMS with READ_SMS adds the SMS
        // names twice, so the list passes through BaseUtil.clearListRepeatElement before being
        // copied into a String array.
        return BaseUtil.clearListRepeatElement(list).toArray(new String[0]);
    }

    /**
     * 申请权限
     * 需要处理回调
     *
     * @param activity    上下文
     * @param permission  权限
     * @param requestCode 请求码
     * @return boolean 是否已具有此权限
     */
    public static boolean requestSpecialPermission(Activity activity, String permission, int requestCode) {

        // Below API 23 nothing is opened and false is returned.
        if (Build.VERSION.SDK_INT >= 23) {

            // Only the overlay action can return true early; for any other permission string this
            // check is skipped and the overlay settings screen below is still opened.
            if (TextUtils.equals(permission, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {

                if (Settings.canDrawOverlays(activity)) {

                    return true;
                }
            }

            // The package: scheme with getPackageName opens this app's own entry in the overlay
            // settings.
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            // The user's choice comes back through onActivityResult with requestCode, and false is
            // returned because the setting is not yet known.
            activity.startActivityForResult(intent, requestCode);
        }
        return false;
    }

    /**
     * 申请权限
     * 需要处理回调
     *
     * @param activity    上下文
     * @param permission  权限
     * @param requestCode 请求码
     * @param isRequest   是否继续申请授权
     * @return boolean 是否具有此权限
     */
    public static boolean requestSpecialPermission(Activity activity, String permission, int requestCode, boolean isRequest) {

        if (Build.VERSION.SDK_INT >= 23) {

            if (TextUtils.equals(permission, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {

                if (Settings.canDrawOverlays(activity)) {

                    // With isRequest true the settings screen opens even though drawing is already
                    // allowed, and true is still returned.
                    if (isRequest) {

                        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                        activity.startActivityForResult(intent, requestCode);
                    }
                    return true;
                }
            }

            // Reached when the permission is not the overlay action or drawing is not allowed;
            // isRequest false makes this a pure check that returns false.
            if (isRequest) {

                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                activity.startActivityForResult(intent, requestCode);
            }
        }
        return false;
    }

    /**
     * 请求开启悬浮窗权限
     *
     * @param activity   活动对象
     * @param requestCode 请求码
     */
    public static void requestOverlayPermission(Activity activity, int requestCode){

        // Opens the settings screen without checking Settings.canDrawOverlays, so it shows even
        // when drawing is already allowed.
        if (Build.VERSION.SDK_INT >= 23) {

            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 获取清单文件中的权限
     *
     * @param activity 上下文
     * @return 权限列表
     */
    public static String[] getManifestPermission(Activity activity) {

        String[] permissions = null;
        try {

            // GET_PERMISSIONS is needed for requestedPermissions to be filled; the array can be
            // null when the manifest requests no permissions.
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {

                permissions = packageInfo.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {

            // A missing package only prints the stack trace, leaving the result null.
            e.printStackTrace();
        }
        return permissions;
    }
}
