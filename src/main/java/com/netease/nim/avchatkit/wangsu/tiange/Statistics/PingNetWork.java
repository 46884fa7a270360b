/*
 * Runs one network probe on its own thread and reports it to a Handler, with the user type as the
 * message's what. Type 2 puts the resolved address of a stream URL into obj. Other types ping the
 * host and put the user ID in arg1 and the delay in ms in arg2.
 */
package com.netease.nim.avchatkit.wangsu.tiange.Statistics;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class PingNetWork extends Thread{

	/**
	 * @Fields m_nUserType : 需要测试的部分
	 * 0- UpServer
	 * 1-	downServer
	 *	2-	videoServer
	 */
	private int m_nUserType = -1;
	private int m_nUserID;
	private Handler m_Handler = null;
	private String m_strIp;
	
	public PingNetWork(int nUserType, Handler handle, String strIp, int nUserID)
	{
		m_nUserType = nUserType;
		m_Handler = handle;
		m_strIp = strIp;
		m_nUserID = nUserID;
	}
	
	@Override
	public void run() {
		
		Message msg = new Message();
		msg.what = m_nUserType;
		
		int nValues = -1;
		if (m_nUserType == 2) 
			msg.obj = getByName(m_strIp);
		else{
			nValues = ping(m_strIp);
			msg.arg1 = m_nUserID;
			msg.arg2 = nValues;
		}
		
		m_Handler.sendMessage(msg);
	}
	
	private static String getByName(String strIp) 
	{
		String strServerIp = strIp;
		if (strIp.contains("http://") || strIp.contains("rtmp://")) {
			int nFirstPos = strIp.indexOf("/live");
			strIp = strIp.substring(7, nFirstPos);
			strServerIp = strIp;
			Log.d("chyInfo", "视频服务器域名地址为：" + strIp);
			try {
				InetAddress m_ip = InetAddress.getByName(strIp);
				String m_strIp = m_ip.getHostAddress();
				Log.d("chyInfo", "视频服务器IP地址为：" + m_strIp);

				strServerIp = m_strIp;	
			} catch (UnknownHostException e) {
				e.printStackTrace();
				Log.d("chyInfo", "域名解析出错");
			}
		}

		return strServerIp;
	}
	
	/**
	 * Sends 3 echoes with a 5 s deadline and reads the integer part of the average from the
	 * summary line. In "rtt min/avg/max/mdev = 10.1/23.4/40.2/5.0 ms", searching for / from index
	 * 20 skips the header slashes, so the result is 23. It returns 1000 if no summary line appears
	 * or the command fails.
	 */
	public static int ping(String strIp) {
		String line = null;
		Process process = null;
		BufferedReader successReader = null;
		String[] command = new String[] { "ping", "-c", "3", "-w", "5", strIp };
		int nDelay = 1000;
		try {
			process = Runtime.getRuntime().exec(command);
			successReader = new BufferedReader(new InputStreamReader(process.getInputStream())); // 正常的输入
			int i = 0;
			int j = 0;
			int pingDelay = 0;
			String strDelay = new String();
			
			while ((line = successReader.readLine()) != null) {
				if (line.contains("avg")) {
					i = line.indexOf("/", 20);
					j = line.indexOf(".", i);
					Log.d("chyInfo", "延迟:" + line.substring(i + 1, j));
					strDelay = line.substring(i + 1, j);
				}
				
			}
			if (strDelay.equals("")) {
				Log.d("chyInfo", "延迟:超时");
				pingDelay = 1000;
				return pingDelay;
			}
			else						
				pingDelay = Integer.parseInt(strDelay);
			return pingDelay;

		} catch (IOException e) {
			e.printStackTrace();
			Log.d("chyInfo", "延迟:超时");
		}
		return nDelay;
	}

}
