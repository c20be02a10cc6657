/*
 * Lazily created singleton over EasyPermissions. getPermissions keeps the calling activity in a
 * weak reference and forwards the request, with its rationale text and request code. hasPermission
 * reports whether every given permission is granted. setRequestPermission must be called from the
 * host's onRequestPermissionsResult so the result reaches the object that implements the
 * callbacks.
 */
package com.tools.permissions.library;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.fragment.app.FragmentActivity;

import com.tools.permissions.library.easypermissions.EasyPermissions;

import java.lang.ref.WeakReference;

/**
 * 权限获取封装
 */
public class DOPermissions {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static DOPermissions instance;

    private WeakReference<FragmentActivity> activityRef;

    private DOPermissions() { }

    /**
     * Synchronized so two threads making the first call together still get one instance.
     */
    public static synchronized DOPermissions getInstance() {
        if (instance == null) {
            instance = new DOPermissions();
        }
        return instance;
    }

    /**
     * 申请权限
     * @param activity: 当前页面
     * @param rationale: 模板弹窗提示
     * @param requestCode: 请求码
     * @param permissions: 所要申请的权限
     */
    public void getPermissions(@NonNull FragmentActivity activity, @NonNull String rationale, int requestCode, @NonNull @Size(min = 1) String... permissions) {
        // Only one activity is tracked at a time, so any earlier reference is cleared before it is
        // replaced.
        if (null != activityRef && null != activityRef.get()) {
            activityRef.clear();
        }
        activityRef = new WeakReference<>(activity);
        // Never null here, because the activity parameter still holds a strong reference to it.
        EasyPermissions.requestPermissions(activityRef.get(), rationale, requestCode, permissions);
    }

    /**
     * 判断是否有权限
     * @param context:
     * @param permissions:
     * @return: true 有权限, false 无权限
     */
    public boolean hasPermission(@NonNull Context context, @NonNull @Size(min = 1) String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * 关联原有的onRequestPermissionsResult回调
     * @param object: 实现DOPermissionsCallbacks接口的类
     * @param requestCode: 请求码,这里不限制当前请求码
     * @param permissions: 所请求的权限
     * @param grantResults: 允许结果参数
     */
    public void setRequestPermission(Object object, int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object);
    }

    /**
     * Adds nothing of its own. Callers implement the EasyPermissions callbacks under this
     * library's name and pass that object to setRequestPermission.
     */
    public interface DOPermissionsCallbacks extends EasyPermissions.PermissionCallbacks { }
}
