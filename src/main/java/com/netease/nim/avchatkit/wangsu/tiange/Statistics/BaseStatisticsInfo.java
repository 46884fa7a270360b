/*
 * Gathers client metrics for one session. These are a frame rate, a CPU load sampled by running
 * top, process memory, an average delay, the network class, and device, app and login/logout time
 * strings. onTimeRun is meant to be called again and again. It counts calls per one-second window
 * and raises each bStartTesting flag for exactly the one call in which its interval (1, 5 or 10
 * minutes, or 30 s) has passed. getFrame, getCpu and doDelayClear return or clear the averages
 * built up since their last call.
 */
package com.netease.nim.avchatkit.wangsu.tiange.Statistics;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 基础的统计数据
 */

public class BaseStatisticsInfo {

	public String appName;										//应用的名称
	public String packageName;									//应用的包名
	public long	dtime;											//检测CPU时间
	public long dFiveTime;										//计数无效数据
	public long dTenTime;										//计数无效数据
	public long dframetime;										//检测帧时间
	public float frame;											//帧
	public float cpu;											//CPU速率
	public int isUserType;										//是否是使用类型.
	public int anchoridx;										//主播或者网络ID
	public int nDataType;										//数据类型	
	public boolean bDataValidity;								//是否有效数据
	public float memory;										//内存占用量
	private int count;											//cpu计算
	private float fSumCpu;
	
	private int nSumFrame; 										//帧算
	private int nScd;											//用帧算的准确性
	private int nSingleFrame;									//单帧
	
	private int nDelayCount; 									//延时统计
	private int nDelaySum;										//延时总和
	
	public int m_nDealy = -1;									//平均延时

	public boolean bStartTestingRealTimeLostFrame;	// CPU检测时间点
	public boolean bStartTestingDelay;  			// 延时检测时间点
	public boolean bStartTestingInvalFiveMin;		// 无效数据检测时间点
	public boolean bStartTestingInvalTenMin;		// 有效数据检测时间点

	public int networkType;								// 联网方式  1,WIFI    2,4G  3,3G   4,2G  6 其他联网方式
	public String SDKVersion;							// SDK的版本号
	public String strBegin;								// 登陆时间
	public long dDelaytime;								// 延迟测试时间
	public String device;									// 手机型号
	public String system;									// 系统
	public String systemVersion;							// 系统版本号    android: android_version   IOS: iOS_version
	public String strEnd;								// 登出时间
	
	public BaseStatisticsInfo()
	{
		// Marks the session start; the matching end string comes from getStrEnd.
		strBegin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		doInit();
	}

	/**
	 * Leaves the frame accumulators (nSumFrame, nScd, nSingleFrame) and bDataValidity untouched;
	 * getFrame resets the frame accumulators.
	 */
	public void doInit()
	{
		frame=0;
		cpu = 0;
		isUserType = 0;
		nDataType = 1;
		m_nDealy = -1;
		bStartTestingRealTimeLostFrame = false;
		bStartTestingDelay = false;
		bStartTestingInvalFiveMin = false;
		bStartTestingInvalTenMin = false;
		dtime = 0;
		dFiveTime = 0;
		dTenTime = 0;
		dframetime = 0;
		dDelaytime = 0;

		count = 0;
		fSumCpu = 0;
		nDelayCount = 0;
		nDelaySum = 0;
	}
	
	/*
	 * 时间运行
	 */
	public void onTimeRun()
	{
		// The first call seeds every interval timestamp with the current time, so no flag fires
		// until a full interval has passed.
		long lTime = getTickCount();
		if(dtime == 0)
			dtime = lTime;
		
		if(dFiveTime == 0)
			dFiveTime = lTime;
		
		if(dTenTime == 0)
			dTenTime = lTime;
		
		if(dframetime == 0)
			dframetime = lTime;
		
		if(dDelaytime == 0)
			dDelaytime = lTime;


		//检查一秒
		if(lTime - dframetime > 1000)
		{
			dframetime = lTime;
			if (nSingleFrame>0) {
				nScd++;
				nSumFrame += nSingleFrame;
				nSingleFrame = 0;
			}
		} 
		else
			nSingleFrame ++;
		
		// 1分钟采集cpu数据
		if(lTime - dtime > 60000)
		{
			bStartTestingRealTimeLostFrame = true;
			dtime = lTime;
			float fCpu = getCpuUsage();
			if (fCpu > -0.000001) {
				count++;
				fSumCpu = fSumCpu + fCpu;
			}
		}
		else
		{
			bStartTestingRealTimeLostFrame = false;
		}
		
		if(lTime - dFiveTime > 300000)
		{
			bStartTestingInvalFiveMin = true;
			dFiveTime = lTime;
		} 
		else 
		{
			bStartTestingInvalFiveMin = false;
		}
		
		if(lTime - dTenTime > 600000)
		{
			bStartTestingInvalTenMin = true;
			dTenTime = lTime;
		} 
		else 
		{
			bStartTestingInvalTenMin = false;
		}
		
		// bDataValidity is set true here and nothing in this class sets it false.
		if(lTime - dDelaytime > 30000)
		{
			bStartTestingDelay = true;
			dDelaytime = lTime;
			bDataValidity = true;
		} 
		else 
		{
			bStartTestingDelay = false;
		}
		
	}
	
	private long getTickCount()
	{
		return System.currentTimeMillis();
	}
	
	/**
	 * Runs top once and reads the first line containing both "User" and "System". Example: "User
	 * 12%, System 5%, ..." splits on % into "User 12" and ", System 5", giving 12 + 5 = 17. A read
	 * or parse failure leaves load at 0.
	 */
	private float getCpuUsage() { 
	    String str1 = null, str2=null,str3=null;
	    String[] cpuInfos = null;
	    int load = 0;

	    
	    StringBuilder sb =new StringBuilder();
	    try {
	        Process process = Runtime.getRuntime().exec("top -n 1"); 
	        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
	        while ((str1 = reader.readLine()) != null) {
	            if (str1.trim().length() < 1 || !str1.contains("User")
						|| !str1.contains("System")) { continue; }

				cpuInfos = str1.split("%");
				sb.append("USER:" + cpuInfos[0] + "\n");
				str2 = cpuInfos[0].split("User")[1].trim();				
				sb.append("CPU:" + str2 + " length:" + str2.length() + "\n");
				str3 = cpuInfos[1].split("System")[1].trim();
		        sb.append("SYS:" + str3 + " length:" + str3.length() + "\n");
				
		        load = Integer.parseInt(str2) + Integer.parseInt(str3);
				break;
			}
	        

	    } catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException ex) {
	        ex.printStackTrace();
	    } 
	    
	    return load;
	   }
	
	public String getStrBegin()
	{
		return strBegin;
	}
	
	/**
	 * Each call stamps the current time, so it should be called when the session ends.
	 */
	public String getStrEnd()
	{
		strEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		return strEnd;
	}
	
	/**
	 * Uses the label resource when present, otherwise the literal label, and falls back to the
	 * package name when either gives null. Returns null if the package lookup fails.
	 */
	public String getAppName(Context context)
	{
		try {
			PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int labelRes = pkg.applicationInfo.labelRes;
			if (labelRes == 0) {
				appName = pkg.applicationInfo.nonLocalizedLabel.toString();
				if (appName == null) {
					appName = getPackageName(context);
				}
				return appName;
			}
			appName = context.getResources().getString(labelRes);
			if (appName == null) {
				appName = getPackageName(context);
			}
			return appName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getPackageName(Context context)
	{
		try {
			packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			return packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public String getSystem(Context context)
	{
		system = "Android";
		
		return system;
	}
	
	public String getDevice(Context context)
	{
		device = Build.MODEL;
		
		return device;
	}
	
	public String getSystemVersion(Context context)
	{
		// This is the API level as a string, not the release name.
		systemVersion = Build.VERSION.SDK;
		return systemVersion;
	}
	
	public String getSDKVersion(Context context)
	{
		try {
			PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			SDKVersion = pkg.versionName;
			return SDKVersion;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/*
	 * 检查网络
	 */
	private int getNetWorkClass(Context context) {  
		  TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		  switch (telephonyManager.getNetworkType()) {  
		   case TelephonyManager.NETWORK_TYPE_GPRS:  
		   case TelephonyManager.NETWORK_TYPE_EDGE:  
		   case TelephonyManager.NETWORK_TYPE_CDMA:  
		   case TelephonyManager.NETWORK_TYPE_1xRTT:  
		   case TelephonyManager.NETWORK_TYPE_IDEN: // api<8 : replace by 11  
		        
		    return 4;  
		        
		   case TelephonyManager.NETWORK_TYPE_UMTS:  
		   case TelephonyManager.NETWORK_TYPE_EVDO_0:  
		   case TelephonyManager.NETWORK_TYPE_EVDO_A:  
		   case TelephonyManager.NETWORK_TYPE_HSDPA:  
		   case TelephonyManager.NETWORK_TYPE_HSUPA:  
		   case TelephonyManager.NETWORK_TYPE_HSPA:  
		   case TelephonyManager.NETWORK_TYPE_EVDO_B: // api<9 : replace by 14  
		   case TelephonyManager.NETWORK_TYPE_EHRPD:  // api<11 : replace by 12  
		   case TelephonyManager.NETWORK_TYPE_HSPAP:  // api<13 : replace by 15  
		   return 3;  
		        
		   case TelephonyManager.NETWORK_TYPE_LTE:    // api<11 : replace by 13  
		   return 2;  

		        
		   default:  
		    return 6;  
		  
		   }  
	}
	
	/**
	 * With no connected network the last stored value is returned, which is 0 before any
	 * successful call. Wi-Fi gives 1, and other connection kinds keep the old value.
	 */
	public int getNetworkType(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo itemInfo = cm.getActiveNetworkInfo();
	    
	    if (itemInfo == null || !itemInfo.isConnected()) {
	        return networkType;
	    }

	    if (itemInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	    	networkType = 1;
	    } else if (itemInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	    	networkType = getNetWorkClass(context);
	    } 
	    
	    return networkType;
	}
	
	/**
	 * Mean calls per closed one-second window, for example 90 over 3 windows gives 30. All frame
	 * counters are then cleared.
	 */
	public float getFrame()
	{
		if(nScd != 0)
			frame = (float) nSumFrame / nScd;
		else
			frame = 0f;
		nScd = 0;
		nSumFrame = 0;
		nSingleFrame = 0;
		return frame;
	}
	
	/**
	 * Averages the per-minute samples. If none exist yet, it runs top right away, which blocks
	 * while the command runs.
	 */
	public float getCpu()
	{
		if (count == 0) {
			cpu = getCpuUsage();
		} else {
			cpu = fSumCpu / count;
		}
		
		count = 0;
		fSumCpu = 0;
		return cpu;
	}

	public int getIsUserType()
	{
		return isUserType;
	}
	
	/*
	* 设置延时
	*/
	public void setDelay(int nDelay)
	{
		nDelayCount++;
		nDelaySum += nDelay;
		m_nDealy = nDelaySum / nDelayCount;
	}
	
	public void doDelayClear()
	{
		// -1 means no delay has been recorded.
		nDelayCount = 0;
		nDelaySum = 0;
		m_nDealy = -1;
	}
	
	/*
	 * 获取本应用进程的内存占用
	 */
	public float getMemory(Context context)
	{
		memory = 0;
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
	    for (RunningAppProcessInfo info : runningAppProcesses) {
	      if (info.processName.equals(packageName)) {
	        // 得到该进程占用的内存
	        int[] myMempid = new int[] { info.pid };
	        // 此MemoryInfo位于android.os.Debug.MemoryInfo包中，用来统计进程的内存信息
	        Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(myMempid);
	        // 获取进程占内存用信息 kb单位
	        // 如：Dalvik Private 当前占用内存（未被共享）
	        // Dalvik PSS 当前占用内存（包括与其他进程共有的部分）
	        // Dalvik Shared 当前占用内存（与其他进程共享）
	        memory = memoryInfo[0].dalvikPrivateDirty / 1024.0f;
	        break;
	      }
	    }
	    
	    return memory;
	}
	
}
