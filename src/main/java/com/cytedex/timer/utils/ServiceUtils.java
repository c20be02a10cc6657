/*
 * Reports whether a service with a given class name appears in the running services that
 * ActivityManager lists.
 */
package com.cytedex.timer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ServiceUtils {
    /**
     * 检查指定的Service是否正在运行
     *
     * @param context  上下文
     * @param serviceName Service的全名（如：com.example.MyService）
     * @return 如果Service正在运行，返回true；否则返回false
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // Returns false without querying the system when there is no context or name.
        if (context == null || TextUtils.isEmpty(serviceName)){
            return false;
        }
        // Only the first 100 entries are searched, and on newer platform versions the list holds
        // only the caller's own services.
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取所有运行中的服务
        List<ActivityManager.RunningServiceInfo> services =
                activityManager.getRunningServices(100); // 100表示最多返回100个服务的信息

        // 遍历所有运行中的服务，检查是否包含我们想要检查的服务
        for (ActivityManager.RunningServiceInfo service : services) {
            // The match is on the fully qualified class name, so a simple name such as MyService
            // never matches.
            if (serviceName.equals(service.service.getClassName())) {
                return true; // 如果找到了匹配的服务名，返回true
            }
        }

        return false; // 如果没有找到匹配的服务名，返回false

    }
}
