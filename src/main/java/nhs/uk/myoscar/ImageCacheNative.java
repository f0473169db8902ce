/*
 * Keeps image files on local storage: it downloads a URL to a path, saves all or part of a surface
 * bitmap as PNG or JPEG, deletes one image, clears or lists the images in a path's folder, and
 * reports free external storage. Every path method splits the path at its last slash, so a path
 * without one makes substring throw. The list and clear calls use only the folder part, e.g.
 * "/cache/x" names "/cache".
 */
package nhs.uk.myoscar;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

class ImageCacheNative {

	public boolean DownloadNative(String url, String path, boolean force){

		// The name keeps its leading slash, which File joins to the folder without doubling it.
		String fname = path.substring(path.lastIndexOf("/"));
		String dir = path.substring(0,path.lastIndexOf("/"));
		File file = new File(dir,fname);

		// An existing file is kept unless force is set, and the call then reports false.
		if((file.isFile() && !force)) return false;

		File folder = new File(file.getParent());

		if(folder.isDirectory() || folder.mkdirs()){
			InputStream in = null;
			OutputStream out = null;
			try {
				URL imgUrl = new URL(url);
				URLConnection conn = imgUrl.openConnection();
				conn.connect();
				in = new BufferedInputStream(imgUrl.openStream());
				out = new FileOutputStream(file.getPath());
				byte data[] = new byte[1024];
				int count;
				// Copies in 1 KB chunks until read returns -1 at the end of the stream.
				while((count = in.read(data))!=-1) 
				{
					out.write(data, 0, count);
				}
				out.flush();
				out.close();
				in.close();
				return true;
			}catch(Exception e) {
				e.printStackTrace();
				// A broken download closes its streams and leaves no part of the file behind.
				try { if(in!=null) in.close(); } catch(Exception e2) {}
				try { if(out!=null) out.close(); } catch(Exception e2) {}
				if(out!=null) file.delete();
				return false;
			}
		}
		return false;
	}

	public boolean SaveNative(gxtkSurface surfaceGx,int x,int y,int w,int h,String path,boolean overwrite){

		String fname = path.substring(path.lastIndexOf("/"));
		String dir = path.substring(0,path.lastIndexOf("/"));
		File file = new File(dir,fname);
		if((file.isFile() && !overwrite)) return false;
		File folder = new File(file.getParent());

		if(!(folder.isDirectory() || folder.mkdirs())){
			return false;
		}

		Bitmap bitmap;
		// Crops only when the rectangle differs from the full surface; otherwise the surface's own
		// bitmap is written.
		if( x!=0 || y!=0 || w!=surfaceGx.width || h!=surfaceGx.height ){
			bitmap=Bitmap.createBitmap(surfaceGx.bitmap,x,y,w,h);
		}else{
			bitmap=surfaceGx.bitmap;
		}

		try {
			// Suffixes here are case-sensitive, so "A.PNG" writes nothing and returns false; PNG
			// is lossless and ignores the quality of 90, while JPEG uses 80.
			if(fname.endsWith(".png")){
				FileOutputStream str = new FileOutputStream(file.getPath());
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, str);
				str.close();
				return true;
			}else if(fname.endsWith(".jpg")  || fname.endsWith(".jpeg")){
				FileOutputStream str = new FileOutputStream(file.getPath());
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, str);
				str.close();
				return true;
			}
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	public boolean DeleteNative(String path){

		String fname = path.substring(path.lastIndexOf("/"));
		String dir = path.substring(0,path.lastIndexOf("/"));
		File file = new File(dir,fname);

		if(!(file.isFile())) return false;

		// Only image suffixes may be deleted, so other files return false even when they exist.
		if(fname.endsWith(".png") || fname.endsWith(".jpg") || fname.endsWith(".jpeg")){
			return file.delete();
		}

		return false;
	}

	public boolean ClearNative(String path){

		boolean ret = false;

		String dir = path.substring(0,path.lastIndexOf("/"));

		File sdcard = new File(dir);
		if(sdcard.isDirectory()){
			File[] listFile = sdcard.listFiles();
			for (File file : listFile){
				if(!(file.isFile())){
					continue;
				}
				String fname = file.getName().toLowerCase();
				if(fname.endsWith(".png") || fname.endsWith(".jpg") || fname.endsWith(".jpeg")){
					file.delete();
				}
			}
			// True means only that the folder existed, whatever the individual deletes returned.
			ret = true;
		}

		return ret;
	}

	public String[] ListNative(String path){

		String dir = path.substring(0,path.lastIndexOf("/"));

		File sdcard = new File(dir);
		if(!(sdcard.isDirectory())){
			return bb_std_lang.stringArray(0);
		}
		List<String> files = new ArrayList<String>();
		File[] listFile = sdcard.listFiles();
		for (File file : listFile){
			if(!(file.isFile())){
				continue;
			}
			String fname = file.getName();
			String lower = fname.toLowerCase();
			if(lower.endsWith(".png") || lower.endsWith(".jpg") ||lower.endsWith(".jpeg")){
				// Suffixes match in any case; names are returned as they are on disk.
				files.add(fname);
			}
		}
		return files.toArray(new String[0]);
	}

	@SuppressWarnings("deprecation")
	public int GetAvailableSpaceNative(){
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Free space in KB. Casting to long before the multiply prevents overflow; the int cast
		// wraps once the result passes about 2 TB.
		long kiloAvailable = ((long)stat.getBlockSize() * (long)stat.getAvailableBlocks())/1024;
		return (int)kiloAvailable;
	}
}
