/*
 * Tracks a version per resource path from three sources so callers can compare getAssetVersion,
 * getFileVersion and getRemoteVersion for one path: the bundled map.txt in assets, a local map of
 * what is stored on disk, and the current map from the server. Each map file holds lines of the
 * form "version path", which readVersion parses into static maps shared by all instances.
 * Construction loads the asset and local maps. initVersion or requestVersion then fills the
 * current map from the cached curVersionMap.txt, the assets map or a download, and sets
 * Global.main.isIntercept once it is loaded. updateVersion appends changes to the local map file,
 * and the constructor compacts that file when it finds repeated paths.
 */
package net.dorteria.sh.version;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class VersionCompare {
    private static final String TAG = "VersionCompare";
    private String resPath;
    /**
     * Guards localVersionMap and appendVersionMap in removeVersion, updateVersion and
     * writeLocalVersionMap.
     */
    private static final Object mapLock = new Object();
    private static HashMap<String, String> localVersionMap = new HashMap<>();
    /**
     * Paths already appended to localVersionMap.txt with a given version, so the same line is not
     * appended twice.
     */
    private static HashMap<String,String> appendVersionMap=new HashMap<>();
    private static HashMap<String, String> curVersionMap = new HashMap<>();
    private static HashMap<String, String> assetVersionMap = new HashMap<>();

    public VersionCompare() {
        initClientVersionMap();
    }
    //返回assets资源目录的map中对应路径的版本号
    public static  String getAssetVersion(String path){
        if(assetVersionMap != null){
        return getValue(assetVersionMap, path);
        }
        return "";
    }
    /*获assets版本号文件*/
    private byte[] getAssetsVersionData(){
       return  ResManager.getAssetRes("map.txt");
    }
    //返回sd卡上资源目录的map中对应路径的版本号
    public static  String getFileVersion(String path){
        synchronized (mapLock){
            if(localVersionMap!=null){
                return getValue(localVersionMap, path);
            }
        }
        return "";
    }

    //返回服务器的map中对应路径的版本号
    public static  String getRemoteVersion(String path){
        if(curVersionMap!=null){
            return getValue(curVersionMap, path);
        }
        return "";
    }

    /**
     * A missing path yields an empty string rather than null, so callers can call equals on the
     * result directly.
     */
    private static String getValue(HashMap<String, String> map, String path) {
        if (map.containsKey(path)) {
            return map.get(path);
        }
        return "";
    }

   //读取存储在sd卡上的版本号

    private String getVersionCode(){
        // Holds the md5 of the server map last stored by setVersionByKey; initVersion compares it
        // with the md5 the server reports.
        byte[] data =  ResManager.getRes("versionMD5.txt");
        if(data==null){return "0";}//没有资源时，返回版本号为0
        return  new String(data);
    }
    //初始化版本号map
    private void initClientVersionMap() {
        byte[] data = getAssetsVersionData();
        readVersion(data, assetVersionMap,false);
        // updateVersion appends lines to this file, so a path can appear more than once; the later
        // line wins when read, and any repeat makes readVersion return true so the file is
        // rewritten compactly below.
        data = ResManager.getFileRes("localVersionMap.txt");
        boolean isRewriteMap = false;
        if(data == null){
            // readVersion returns at once on null, so the local map stays empty and an empty file
            // is written.
            readVersion(data, localVersionMap, isRewriteMap);
            isRewriteMap = true;//没有本地map文件时也要写出
        }else{
            isRewriteMap = readVersion(data, localVersionMap, true);
        }

        if(isRewriteMap){
            writeLocalVersionMap();
        }
    }
    //初始化服务上获得的版本号map  从本地的文件读取
    private  void initCurVersionMap(){
        byte[] data=ResManager.getFileRes("curVersionMap.txt");
        readVersion(data, curVersionMap, false);
    }

    //初始化服务上获得的版本号map  从byte[]获得
    private void initCurVersionMap(byte[] bytes){
        readVersion(bytes,curVersionMap, false);
    }
    /*
     * 读取服务器map文件并覆盖本地的curVersionMap文件
     * */
    private void loadCurVersion(String url, final String md5) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL u = new URL(url);
            httpURLConnection = (HttpURLConnection)u.openConnection();
            // Asks caches not to return a stale copy of the map.
            httpURLConnection.setRequestProperty("Cache-control", "no-cache");
            InputStream is = httpURLConnection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte data[] = new byte[1024];
            int count;
            while ((count = is.read(data)) != -1)
            {
                bos.write(data, 0, count);
            }
            bos.close();
            is.close();
            byte[] bytes = bos.toByteArray();
            // The md5 is stored only after the download and parse succeed, so on any exception
            // versionMD5.txt and isIntercept keep their old values and the next initVersion
            // downloads again.
            initCurVersionMap(bytes);
            ResManager.writeFile("curVersionMap.txt", bytes);
            setVersionByKey(md5);
            Global.main.isIntercept = true;
        }
        catch(Exception e) {
            Log.e(TAG, "e.printStackTrace" + e.getMessage());
            e.printStackTrace();

        }
        finally{
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
    //把byte[]的内容读取到map里  noInnerDuplicate为true检查是否内部有重复键值，在检查到重复元素ture
    private static boolean readVersion(byte[] data, HashMap<String, String> map,boolean noInnerDuplicate) {
        if (data == null) {
            return false;
        }
        String source = new String(data);
        // Each line is "version path", e.g. "abc123 img/a.png" stores key img/a.png with value
        // abc123; lines without a space are skipped, and for a repeated path the last line wins.
        String[] array = source.split("\\n");
        boolean duplicate=false;
        for(int i=0;i<array.length;i++){
            // Strips a carriage return left by Windows-style line endings.
            String[] maps=array[i].replaceAll("\r|\n", "").split(" ");
            if(maps.length>1){
                if(noInnerDuplicate&&map.containsKey(maps[1])){
                    duplicate=true;
                }
                map.put(maps[1], maps[0]);
            }
        }
        return duplicate;
    }
   /*在版本map中删除该路径的记录*/
    public static void removeVersion(String path){
        // The path is normalized with Global.getPath before lookup.
        path = Global.getPath(path);
        synchronized (mapLock){
            if(localVersionMap.containsKey(path)){
                localVersionMap.remove(path);
            }
        }
    }

    private void setVersionByKey(String key){
        ResManager.writeFile("versionMD5.txt", key.getBytes());
    }

    public static void updateVersion(String path, String md5){
        // An empty version is never recorded.
        if(md5.equals("")){
            return;
        }
        synchronized (mapLock){
            // Nothing is written when the stored version already matches.
            if(localVersionMap.containsKey(path)&&localVersionMap.get(path).equals(md5)){
                return;
            }
            localVersionMap.put(path, md5);
            // This check only matters after removeVersion has dropped a path; re-adding that path
            // with a version already appended skips writing a duplicate line.
            if(appendVersionMap.containsKey(path)&&appendVersionMap.get(path).equals(md5)){
                return;
            }
            appendVersionMap.put(path, md5);
            String localMapPath = ResManager.resPath + "localVersionMap.txt";
            File appendMapFile = new File(localMapPath);
            String content  =
                    new StringBuilder()
                            .append(md5)
                            .append(" ")
                            .append(path)
                            .append("\n")
                            .toString();
            // Appending keeps each update cheap; the repeated lines it creates are compacted the
            // next time the class is constructed.
            FileUtils.appendFile(appendMapFile, content);
        }
    }
    public static  void writeLocalVersionMap(){
        StringBuilder data = new StringBuilder();
        synchronized (mapLock){
            // Writes every entry as "version path", the format readVersion parses, and replaces
            // the whole file.
            Iterator<Map.Entry<String, String>> iter = localVersionMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                data.append(val);
                data.append(" ");
                data.append(key);
                data.append("\n");
            }
            ResManager.writeFile("localVersionMap.txt",data.toString().getBytes());
        }
    }
    @JavascriptInterface
    public void initVersionInfo(String versionMsg) {
    }
    public void initVersion(String md5,String mapUrl){
        // Without a resource directory nothing is loaded and isIntercept is left unchanged.
        if(ResManager.resPath == null){ return; }
        String versionCode=getVersionCode();
        Log.e("MyTest1", "initVersion:"+md5+","+versionCode);
        // A matching md5 means the cached curVersionMap.txt belongs to the current server map, so
        // it is used instead of downloading.
        if(md5.equals(versionCode)){
            Log.e("MyTest1", "initCurVersionMap");
            // Writes versionMD5.txt only if it is not already a file.
            initVersionCode(versionCode);
            initCurVersionMap();
            if(curVersionMap.isEmpty()){
                // When the cached map is empty, the bundled map.txt is copied in as the current
                // map; the map is downloaded only if no bundled copy exists.
                byte[] bytes = getAssetsVersionData();
                if(bytes != null){
                    ResManager.writeFile("curVersionMap.txt", bytes);
                    initCurVersionMap(bytes);
                    Global.main.isIntercept = true;
                }else{
                    loadCurVersion(mapUrl, md5);
                }
            }else{
                Global.main.isIntercept = true;
            }
        }else{
            Log.e("MyTest1", "loadCurVersion");
            loadCurVersion(mapUrl, md5);
        }
    }
    private void initVersionCode(String md5){
        if(!ResManager.isFileRes("versionMD5.txt")){
            setVersionByKey(md5);
        }
    }
    public void requestVersion(String resUrl) throws Exception{
        String response = FileUtils.sendGetRequest(resUrl);
        JSONObject jsonObject  = new JSONObject(response);
        // getString throws if md5 or mapUrl is missing, and the exception passes to the caller; an
        // empty mapUrl skips initialization.
        String md5 = jsonObject.getString("md5");
        String mapUrl = jsonObject.getString("mapUrl");
        if(!mapUrl.equals("")){
            // split takes a regex, and arr[0] is everything before map.txt, e.g. "res/v2/map.txt"
            // gives the base "res/v2/", which is stored as Global.resUrl.
            String[] arr = mapUrl.split("map.txt");
            Global.resUrl = arr[0];
            this.initVersion(md5, mapUrl);
        }
    }
}
