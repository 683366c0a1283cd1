/*
 * Base for a photo that is fetched over HTTP and written to external storage, with subclasses
 * supplying the base URL and the folder path relative to the storage root. download appends the
 * file name to the URL, then joins storage root, relative path and file name by plain
 * concatenation, so any separators must come from those strings. It rejects a path that resolves
 * outside the folder, then streams the response body into the file, replacing any existing one.
 * The resolved path is kept in a field after each call.
 */
package com.brareno.crotune.data;

import android.content.Context;
import android.os.Environment;

import com.brareno.crotune.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class PhotoToDBHelper implements Serializable
{
	
	private static final long serialVersionUID = 7980765017545491256L;
	private String m_fileName;
	private String filePath;
	
	public PhotoToDBHelper(String fileName)
	{
		m_fileName = fileName;
	}
	
	public String getFileName()
	{
		return m_fileName;
	}

	public void download(Context context) throws Exception
	{
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(new URL(this.getPhotosUrl() + m_fileName).toString());					
		HttpResponse httpResponse = httpClient.execute(httpGet);					
		HttpEntity httpEntity = httpResponse.getEntity();
		InputStream is  = httpEntity.getContent();				
		filePath = 	Environment.getExternalStorageDirectory()
			.toString() + this.getFolderRelativePath();
		String folderPath = filePath;
		filePath += this.m_fileName;
		// The canonical-path check stops a name such as one with ../ from writing outside the
		// photo folder, and the stream is closed before throwing.
		if (!isInsideFolder(folderPath, filePath))
		{
			is.close();
			throw new IOException("Invalid photo file name: " + m_fileName);
		}
		Utils.createFileOnExternalStorage(this.getFolderRelativePath(), filePath);
		FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);					
		byte[] buffer = new byte[20000];
		int len = 0;
		// download image
		try
		{
			while((len = is.read(buffer)) != -1)
			{
				fileOutputStream.write(buffer, 0, len); 
			}
		}
		finally
		{
			fileOutputStream.close();
			is.close();
		}
	}
	
	private static boolean isInsideFolder(String folderPath, String path) throws IOException
	{
		String base = new File(folderPath).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The trailing separator keeps a sibling folder such as photos2 from counting as inside
		// photos.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}
	
	public abstract String getPhotosUrl();
    
    public abstract String getFolderRelativePath();
}
