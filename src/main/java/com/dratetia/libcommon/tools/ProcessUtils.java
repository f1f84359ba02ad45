package com.dratetia.libcommon.tools;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.dratetia.libcommon.StringFog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ProcessUtils {

    private ProcessUtils() {
        throw new UnsupportedOperationException(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    /**
     * 获取前台进程名字
     *
     * @return string
     */
    public static String getForegroundProcessName() {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        if (pids != null && pids.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo info : pids) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return info.processName;
                }
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            PackageManager pm = Utils.getContext().getPackageManager();
            Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            System.out.println(list);
            if (list.size() > 0) {
                try {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(Utils.getContext().getPackageName(), 0);
                    AppOpsManager appOpsManager = (AppOpsManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (appOpsManager.checkOpNoThrow(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , applicationInfo.uid, applicationInfo.packageName) != AppOpsManager.MODE_ALLOWED) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Utils.getContext().startActivity(intent);
                    }

                    if (appOpsManager.checkOpNoThrow(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , applicationInfo.uid, applicationInfo.packageName) != AppOpsManager.MODE_ALLOWED) {
                        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return null;
                    }
                    UsageStatsManager mUsageStatsManager = (UsageStatsManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long beginTime = endTime - 1000 * 60 * 60 * 24 * 7;
                    List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
                    String result = null;
                    if (stats != null && !stats.isEmpty()) {
                        UsageStats usageStats = null;
                        for (UsageStats statsTemp : stats) {
                            if (usageStats == null || statsTemp.getLastTimeUsed() > usageStats.getLastTimeUsed()) {
                                usageStats = statsTemp;
                            }
                        }
                        if (usageStats != null) {
                            result = usageStats.getPackageName();
                        }
                    }
                    return result;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * 获取所有后台进程名字
     **/
    public static Set<String> getAllBackgroundProcesses() {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        Set<String> set = new HashSet<>();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : pids) {
            Collections.addAll(set, runningAppProcessInfo.pkgList);
        }
        return set;
    }

    /**
     * 杀掉所有后台进程名字
     **/
    public static Set<String> killAllBackgroundProcesses() {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        Set<String> killSet = new HashSet<>();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : pids) {
            for (String pkg : runningAppProcessInfo.pkgList) {
                am.killBackgroundProcesses(pkg);
                killSet.add(pkg);
            }
        }
        pids = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : pids) {
            for (String pkg : runningAppProcessInfo.pkgList) {
                killSet.remove(pkg);
            }
        }
        return killSet;
    }

    /**
     * 杀掉后台进程名字
     **/
    public static boolean killBackgroundProcesses(String processName) {
        boolean isKilled = true;
        ActivityManager mActivityManager = (ActivityManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        if (mList != null && mList.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo mInfo : mList) {
                String[] pkgNameList = mInfo.pkgList;  //获得运行在该进程里的所有应用程序包
                if (Arrays.asList(pkgNameList).contains(processName)) {
                    mActivityManager.killBackgroundProcesses(processName);
                }
            }
            List<ActivityManager.RunningAppProcessInfo> mList2 = mActivityManager.getRunningAppProcesses();
            if (mList2 != null && mList2.size() != 0) {
                for (ActivityManager.RunningAppProcessInfo m2Info : mList2) {
                    String[] pkgNameList = m2Info.pkgList;  //获得运行在该进程里的所有应用程序包
                    if (Arrays.asList(pkgNameList).contains(processName)) {
                        isKilled = false;
                    }
                }
            }
        }
        return isKilled;
    }

}
