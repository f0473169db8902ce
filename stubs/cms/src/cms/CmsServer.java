// Stands in for the app's CMS server, which can't be had here: a loopback HTTP server that answers the app's
// sync from a content folder (site.txt, pages/, assets/) and serves the asset files. State is kept in memory.
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public final class CmsServer{
	private record Item(LocalDate date,File file){}

	private final File dir;
	private final HttpServer server;
	// Pages by id in the site's order (the home page first) and assets by path, each with its modified date;
	// removed page ids and asset paths with the date of their removal.
	private final Map<String,Item> pages=new LinkedHashMap<>(),assets=new LinkedHashMap<>();
	private final Map<String,Item> deleted=new LinkedHashMap<>(),deletedAssets=new LinkedHashMap<>();

	private CmsServer(File contentDir) throws IOException{
		dir=contentDir;
		for(String[] l:lines("site.txt")) change(l[1],l[2],LocalDate.parse(l[0]),"");
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/v1/sync",this::sync);
		server.createContext("/assets/",this::asset);
		server.start();
	}

	public static CmsServer start(File contentDir) throws IOException{
		return new CmsServer(contentDir);
	}

	public String apiAddress(){
		return address()+"/v1/";
	}

	/** The editors' next-day change set (edits.txt, files under edits/), dated with the server's today. */
	public synchronized void applyEdits(){
		try{
			for(String[] l:lines("edits.txt")) change(l[0],l[1],today(),"edits/");
		}catch(IOException e){
			throw new IllegalStateException(e);
		}
	}

	public void stop(){
		server.stop(0);
	}

	private static LocalDate today(){
		return LocalDate.now().plusDays(Integer.getInteger("clock.offsetDays",0));
	}

	private String address(){
		return "http://127.0.0.1:"+server.getAddress().getPort();
	}

	private List<String[]> lines(String name) throws IOException{
		List<String[]> r=new ArrayList<>();
		for(String l:Files.readAllLines(new File(dir,name).toPath())){
			if(!l.isBlank() && !l.startsWith("#")) r.add(l.trim().split("\\s+"));
		}
		return r;
	}

	// "page <id>" (base+pages/<id>.json), "asset <path>" (base+assets/<path>), "deleted <id>", "deletedAsset <path>"
	private void change(String kind,String name,LocalDate date,String base){
		switch(kind){
		case "page"->{pages.put(name,new Item(date,new File(dir,base+"pages/"+name+".json")));deleted.remove(name);}
		case "asset"->{assets.put(name,new Item(date,new File(dir,base+"assets/"+name)));deletedAssets.remove(name);}
		case "deleted"->{pages.remove(name);deleted.put(name,new Item(date,null));}
		case "deletedAsset"->{assets.remove(name);deletedAssets.put(name,new Item(date,null));}
		default->throw new IllegalArgumentException(kind);
		}
	}

	// The keys changed after since (all of them when since is null), in order.
	private static List<String> after(Map<String,Item> m,LocalDate since){
		List<String> r=new ArrayList<>();
		m.forEach((k,v)->{if(since==null || v.date.isAfter(since)) r.add(k);});
		return r;
	}

	private synchronized void sync(HttpExchange x) throws IOException{
		String q=x.getRequestURI().getQuery(),s="";
		for(String p:q==null?new String[0]:q.split("&")) if(p.startsWith("since=")) s=p.substring(6);
		LocalDate since=s.isEmpty()?null:LocalDate.parse(s);
		String a=address()+"/assets";
		StringJoiner ps=new StringJoiner(","),as=new StringJoiner(","),ds=new StringJoiner(",");
		// A page file is JSON laid out over lines: joined into one line, its {{assets}} made the live address.
		for(String id:after(pages,since)){
			ps.add(Files.readString(pages.get(id).file.toPath()).replaceAll("\\R\\s*","").trim().replace("{{assets}}",a));
		}
		long bytes=0;
		for(String p:after(assets,since)){
			as.add("\""+a+"/"+p+"\"");
			bytes+=assets.get(p).file.length();
		}
		for(String p:after(deletedAssets,since)) ds.add("\""+a+"/"+p+"\"");
		String json="{\"date\":\""+today()+"\",\"assetAddress\":\""+a+"\",\"pages\":["+ps+"],\"deleted\":["
			+String.join(",",after(deleted,since))+"],\"assets\":["+as+"],\"assetSize\":"+(bytes+1023)/1024
			+",\"deletedAssets\":["+ds+"]}";
		send(x,200,"application/json; charset=utf-8",json.getBytes(StandardCharsets.UTF_8));
	}

	private synchronized void asset(HttpExchange x) throws IOException{
		Item i=assets.get(x.getRequestURI().getPath().substring("/assets/".length()));
		if(i==null){
			send(x,404,"text/plain","not found".getBytes(StandardCharsets.UTF_8));
		}else{
			String type=URLConnection.guessContentTypeFromName(i.file.getName());
			send(x,200,type==null?"application/octet-stream":type,Files.readAllBytes(i.file.toPath()));
		}
	}

	private static void send(HttpExchange x,int code,String type,byte[] body) throws IOException{
		x.getResponseHeaders().set("Content-Type",type);
		x.sendResponseHeaders(code,body.length);
		try(OutputStream o=x.getResponseBody()){
			o.write(body);
		}
	}
}
