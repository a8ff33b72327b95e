package com.PRILEVO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ApiClient {
	
	private final static int TIMEOUT_CONNECTION = 10000;//连接超时
	private final static int TIMEOUT_SOCKET = 10000;//socket超时
	
	private final static int RETRY_TIME = 2;//重试次数
	
	private static String appUserAgent;
	
	public static String getUserAgent(){
		if(appUserAgent == null || appUserAgent == ""){
			StringBuilder ua=new StringBuilder("android");
	    	ua.append('_').append(Build.MODEL);//手机型号
			ua.append('/').append(Build.VERSION.RELEASE);//Android系统版本
	    	ua.append("/Android");
			appUserAgent = ua.toString();
		}
		return appUserAgent;
	}
	
	/**
	 * 获取HttpClient对象
	 * @return
	 */
	public static DefaultHttpClient getHttpClient(){
        HttpParams httpParams = new BasicHttpParams();		
		//设置连接超时和请求超时时间
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		
		//设置重定向
		HttpClientParams.setRedirecting(httpParams, true);
		 
		//set user agent
		HttpProtocolParams.setUserAgent(httpParams, getUserAgent());
		
		//set content charset
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, HTTP.UTF_8);
		httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
		return httpClient;
	}
	
	/**
	 * 获取HttpGet对象
	 * @param url
	 * @param userAgent
	 * @return
	 * @throws MalformedURLException 
	 */
	public static HttpGet getHttpGet(String url, String userAgent) throws MalformedURLException{
		URL localURL = new URL(url);
		HttpGet httpRequest = new HttpGet(url);
		
		int port = localURL.getPort();
		if (port == -1)
			port = localURL.getDefaultPort();
		
		httpRequest.addHeader("Host", localURL.getHost() + ":" + port);
		httpRequest.addHeader("Connection", "Keep-Alive");
		httpRequest.addHeader("User-Agent", userAgent);
		httpRequest.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
		return httpRequest;
	}
	
	/**
	 * 获取HttpPost对象
	 * @param url
	 * @param userAgent
	 * @return
	 * @throws MalformedURLException 
	 */
	public static HttpPost getHttpPost(String url, String userAgent) throws MalformedURLException {
		URL localURL = new URL(url);
		HttpPost httpRequest = new HttpPost(url);
		int port = localURL.getPort();
		if (port == -1)
			port = localURL.getDefaultPort();
		
		httpRequest.addHeader("Host", localURL.getHost() + ":" + port);
		httpRequest.addHeader("Connection", "Keep-Alive");
		httpRequest.addHeader("User-Agent", userAgent);
		httpRequest.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
		return httpRequest;
	}
	
	/**
	 * 拼接GET请求URL
	 * @param p_url
	 * @param params
	 */
	private static String _MakeURL(String p_url, Map<String, Object> params) {
		if(params == null) return p_url;
		StringBuilder url = new StringBuilder(p_url);
		if(url.indexOf("?")<0) url.append('?'); 
		for (String name : params.keySet()){
			url.append('&');
			url.append(name);
			url.append('=');
			url.append(Uri.encode(String.valueOf(params.get(name))));
		}
		return url.toString().replace("?&", "?");
	}	
	/**
	 * get请求URL
	 * @param url
	 * @throws AppException 
	 */
	public static String http_get(String url, Map<String, Object> params) throws AppException {
		String user_agent = getUserAgent();
		String url1 = _MakeURL(url, params);
		 
		String responseBody = "";
		int time = 0;
		DefaultHttpClient httpClient = null;
		HttpGet httpGet = null;
		
		do{
			try {
				httpClient = getHttpClient();
				httpGet = getHttpGet(url1, user_agent);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if(statusCode == HttpStatus.SC_OK){	
					responseBody = EntityUtils.toString(httpResponse.getEntity());
					return responseBody;
				}
				else {
					throw AppException.http(statusCode);
				}
				
			} catch (IOException e) {
				if(time >= RETRY_TIME) {
					//发生网络异常  
					e.printStackTrace();
					throw AppException.network(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
				time++;
				continue;
			}catch(Exception e){
				if(time >= RETRY_TIME) {
					//发生请求异常  
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					
				}
				time++;
				continue;
			}finally{
				//释放连接
				if (httpGet != null) httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		}while(time <= RETRY_TIME);
		return null;
		
	}
	
	// get download file  
    public static void http_get_download(Context context, String url, int size, Map<String, Object> params) throws AppException {
        String user_agent = getUserAgent();
        String url1 = _MakeURL(url, params);
        int time = 0;
        DefaultHttpClient httpClient = null;
        HttpGet httpGet = null;
        
        do{
           InputStream is = null;
            try {
                httpClient = getHttpClient();
                httpGet = getHttpGet(url1, user_agent);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                    HttpEntity entity = httpResponse.getEntity();
                    is = entity.getContent();  
                    if(null!=is) {
                        byte[] buf = new byte[2048];
                        int len;
                        int totalLen = 0;
                        // size > 0 时读取超过 size 字节即停止
                        while ((len = is.read(buf)) != -1) {
                            totalLen+= len;
                            if (size > 0 && totalLen > size) {
                                break;
                            }  
                        }
                    }
                    return;  
                } else {  
                    throw AppException.http(statusCode);  
                }  
            } catch (IOException e) {
                if (time >= RETRY_TIME) {
                    // 发生网络异常
                    e.printStackTrace();
                    throw AppException.network(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                }
                time++;
                continue;
            } catch (Exception e) {  
                if (time >= RETRY_TIME) {
                    // 发生请求异常
                    e.printStackTrace();
                    throw AppException.http(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                }
                time++;
                continue;
            } finally {
                // 释放连接
                if (httpGet != null) httpGet.abort();
                httpClient.getConnectionManager().shutdown();
            }
        } while (time <= RETRY_TIME);  
        return;
    }

	/**
	 * 公用post方法 
	 * 
	 * @param pUrl
	 * @param params
	 * @param files
	 * @throws AppException 
	 */
	public static String http_post(String pUrl, Map<String, Object> params, Map<String, File> files) throws AppException {
		String user_agent = getUserAgent();
		 
		String responseBody = null;
		int time = 0;
		DefaultHttpClient httpClient = null;
		HttpPost httpPost = null;
		
		List<NameValuePair> formParams = new LinkedList<NameValuePair>();
       	if(params != null) for (String name : params.keySet()) 
       	{
			try {
				formParams.add(new BasicNameValuePair(name, String.valueOf(params.get(name))));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
		do{
			try {
				httpClient = getHttpClient();
				httpPost = getHttpPost(pUrl, user_agent);
				if (files == null) {
					httpPost.setEntity(new UrlEncodedFormEntity(formParams, HTTP.UTF_8));
				} else {
					MultipartEntityBuilder multipart = MultipartEntityBuilder.create();
					for (NameValuePair param : formParams)
						multipart.addTextBody(param.getName(), param.getValue(), ContentType.create("text/plain", HTTP.UTF_8));
					for (String name : files.keySet())
						multipart.addBinaryBody(name, files.get(name));
					httpPost.setEntity(multipart.build());
				}

				HttpResponse httpResponse = httpClient.execute(httpPost);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if(statusCode == HttpStatus.SC_OK){	
					responseBody = EntityUtils.toString(httpResponse.getEntity());
					return responseBody;
				}
				else {  
					throw AppException.http(statusCode);  
				}
			} catch (IOException e) {
				if(time >= RETRY_TIME) {
					//发生网络异常
					e.printStackTrace();
					throw AppException.network(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
				time++;
				continue;
			} catch (Exception e) {  
				if(time >= RETRY_TIME) {
					//发生请求异常
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					
				}
				time++;
				continue;
			} finally{
				//释放
				if (httpPost != null) httpPost.abort();
				httpClient.getConnectionManager().shutdown();
			}
		}while(time <= RETRY_TIME);
		return null;
	}
 

	/**
	 * 判断网络文件大小
	 * @param url 网页链接
	 * @return long 网络文件大小
	 * @throws AppException
	 */
	public static long getNetFileSize(String url) throws AppException {
		long size = 0;
		int time = 0;
		HttpClient httpClient = null;
		HttpGet httpGet = null;
		
		do{
			try {
				httpClient = getHttpClient();
				httpGet = getHttpGet(url, null);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				
		    	int statusCode = httpResponse.getStatusLine().getStatusCode();
		    	if(statusCode == HttpStatus.SC_OK){
		    		size = httpEntity.getContentLength();
		    		return size;
		    	}
		    	else{
		    		throw AppException.http(statusCode);
		    	}		 
		    			
		    } catch (IOException e) {
		    	if(time >= RETRY_TIME) {
		    		//发生网络异常
		    		e.printStackTrace();
		    		throw AppException.network(e); 
		    	}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					
				}
		    	time++;
				continue;
			} catch (Exception e) { 
		    	if(time >= RETRY_TIME) {
		    		e.printStackTrace();
		    		throw AppException.http(e);
		    	}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					
				}
		    	time++;
				continue;
			} finally{
				//释放连接
				if (httpGet != null) httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		}while(time <= RETRY_TIME);
		return size;
	}
	
	/**
	 * 获取网络图片
	 * @param url 图片网络地址
	 * @return Bitmap 返回位图
	 * @throws AppException
	 */
	public static Bitmap getNetBitmap(String url) throws AppException {
		Bitmap bitmap = null;
		HttpClient httpClient = null;
		HttpGet httpGet = null;
		
		int time = 0;
		do{
			try {
				httpClient = getHttpClient();
				httpGet = getHttpGet(url, null);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
		    	int statusCode = httpResponse.getStatusLine().getStatusCode();
		    	if(statusCode == HttpStatus.SC_OK){
		    		InputStream input = httpEntity.getContent();
		    		bitmap = BitmapFactory.decodeStream(input);
		    		input.close();
		    		return bitmap;
		    	}
		    	else{
		    		throw AppException.http(statusCode);
		    	}
		    			
		    } catch (IOException e) {
		    	if(time >= RETRY_TIME) {
		    		//发生网络异常
		    		e.printStackTrace();
		    		throw AppException.network(e); 
		    	}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					
				}
		    	time++;
				continue;
			} catch (Exception e) { 
		    	if(time >= RETRY_TIME) {
		    		e.printStackTrace();
		    		throw AppException.http(e);
		    	}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					
				}
		    	time++;
				continue;
			} finally{
				//释放连接
				if (httpGet != null) httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		}while(time <= RETRY_TIME);
		return bitmap;
	}
}
