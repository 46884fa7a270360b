/*
 * Posts one statistics message on its own thread. When asked, it first pings a given host and
 * writes the measured delay into the message's Delay field. It then resolves the report host to an
 * IP and posts to port 3032, at UpUserData for user type 0 and DownUserData otherwise.
 */
package com.netease.nim.avchatkit.wangsu.tiange.Statistics;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpRequestManager extends Thread{

	private String msg_body;
	private int m_nUserType;
	private String m_strIp;
	private boolean m_bPing;
	public HttpRequestManager(String strMsg, int nType, String strIp, boolean bNeedPing)
	{
		msg_body = strMsg;
		m_nUserType = nType;
		m_strIp = strIp;
		m_bPing = bNeedPing;
	}
	
	@Override
	public void run() {
		
		if (m_bPing) 
		{
			int nPingDelay = PingNetWork.ping(m_strIp);
			if (nPingDelay != -1) 
			{
				// Replaces the text from the quote before Delay up to the next comma. The comma
				// must lie within the 15 characters taken here. Example: {"Delay":-1,"A":2} with a
				// 35 ms ping becomes {"Delay":35,"A":2}.
				int nPos = msg_body.indexOf("Delay");
				String str = msg_body.substring(nPos-1, nPos+14);
				
				nPos = str.indexOf(",");
				str = msg_body.substring(msg_body.indexOf("Delay")-1, nPos+msg_body.indexOf("Delay")-1);
				String strDelay = "\"Delay\":" + Integer.toString(nPingDelay);
				String strMsg = msg_body.replace(str, strDelay);
				msg_body = strMsg;
			}
			
		}
		
		// A failed host lookup only prints the trace, and no data is sent.
		try {
			InetAddress m_ip = InetAddress.getByName("report-server.example");
			String m_strIp = m_ip.getHostAddress();
			if (m_nUserType == 0) {
				String strURL = "http://" + m_strIp + ":3032/Server/UpUserData";
				submitPostData(strURL, msg_body, "utf-8");	
			} else {
				String strURL = "http://" + m_strIp + ":3032/Server/DownUserData";
				submitPostData(strURL,msg_body, "utf-8");	
			}
			
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns the response body on HTTP 200, "-1" for other status codes, and "err: " plus the
	 * message on an I/O error. The body is encoded with the platform default charset.
	 */
	public static String submitPostData(String strUrlPath, String params, String encode) 
	{
		Log.d("chyInfo", "数据上传开始");
		try {
			byte[] data = params.toString().getBytes();
			URL url = new URL(strUrlPath);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(3000); // 设置连接超时时间
			httpURLConnection.setDoInput(true); // 打开输入流，以便从服务器获取数据
			httpURLConnection.setDoOutput(true); // 打开输出流，以便向服务器提交数
			httpURLConnection.setRequestMethod("POST"); // 设置以Post方式提交数据
			httpURLConnection.setUseCaches(false); // 使用Post方式不能使用缓存
			// 设置请求体的类型是文本类型
			httpURLConnection.setRequestProperty("Content-Type", "text/html");
			// 设置请求体的长度
			httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
			// 获得输出流，向服务器写入数据
			OutputStream outputStream = httpURLConnection.getOutputStream();
			outputStream.write(data);						
			
			int response = httpURLConnection.getResponseCode(); // 获得服务器的响应码
			if (response == HttpURLConnection.HTTP_OK) {
				InputStream inptStream = httpURLConnection.getInputStream();
				String strResult = dealResponseResult(inptStream);
				Log.d("chyInfo", "数据上传成功:" + strResult);
				return strResult;
			}
			else
			{
				Log.d("chyInfo", "数据上传失败:" + response);
				return "-1";
			}
			
		} catch (IOException e) {
			return "err: " + e.getMessage().toString();
		}
	}

	/**
	 * Function: 处理服务器的响应结果（将输入流转化成字符串）
	 * 
	 */
	public static String dealResponseResult(InputStream inputStream) {
		// Reads in 1 KB chunks until end of stream. A read error keeps the bytes read so far.
		String resultData = null; // 存储处理结果
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		resultData = new String(byteArrayOutputStream.toByteArray());
		return resultData;
	}
}
