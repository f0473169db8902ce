/*
 * Downloads a JSON list of asset URLs into local ".oscar/" storage, at most four at a time, and
 * keeps the remaining work saved so it can resume. The constructor marks files that already exist
 * with "-1" and saves the array to ".oscar/assets". DownloadAssets hands work to free ImageCache
 * slots; each cache reports back through OnImageCacheDownload, which records the asset, frees its
 * slot, advances m_chunkCount and calls DownloadAssets again. Poll must be called repeatedly so
 * active caches get Update calls until m_isComplete is set.
 */
package nhs.uk.myoscar;

class c_Assets implements c_ImageCacheDelegate{
boolean m_isComplete=false;
boolean m_fail=false;
c_StringList m_cacheList=null;
c_ImageCache[] m_cacheBank=new c_ImageCache[4];
int m_chunkCount=0;
c_JsonArray m_assetData=null;
int m_failCount=0;
c_IntList m_downloadList=null;
/**
 * The local path replaces g_assetAddress with ".oscar/" and is split at the last "/" into
 * directory and file name. An empty array is complete at once.
 */
public final c_Assets m_Assets_new(c_JsonArray data){
this.m_assetData=data;
this.m_isComplete=false;
this.m_chunkCount=0;
this.m_failCount=0;
this.m_fail=false;
this.m_cacheList=(new c_StringList()).m_StringList_new2();
this.m_downloadList=(new c_IntList()).m_IntList_new2();
if(this.m_assetData.p_Length2()==0){
this.m_isComplete=true;

}else{
for(int a=0;a<this.m_assetData.p_Length2();a=a+1){
String asset=bb_std_lang.replace(this.m_assetData.p_Get(a).p_StringValue(),bb_config.g_assetAddress,".oscar/");
// Assets already stored locally are marked "-1" so they are skipped
if(bb_fileStorage.g_GetFileSize(bb_std_lang.slice(asset,0,asset.lastIndexOf("/")),bb_std_lang.slice(asset,asset.lastIndexOf("/")+1,asset.length()))>0){
this.m_assetData.p_SetString(a,"-1");
}
}
}
// Saved even when nothing changed, so the stored list always matches m_assetData.
c_iStorage.m_WriteString(".oscar/assets",this.m_assetData.p_ToJson(),true);
return this;
}
public final c_Assets m_Assets_new2(String empty){
this.m_isComplete=true;
return this;
}
public final c_Assets m_Assets_new3(){
return this;
}
/**
 * Builds a throwaway cache only to query its space, returning the absolute value.
 */
public final int p_CheckAvailableSpace(){
c_ImageCache cache=(new c_ImageCache()).m_ImageCache_new2();
cache.p_SetDelegate(this);
return bb_math.g_Abs(cache.p_GetAvailableSpace());
}
public final int p_DownloadAssets(){
int cacheStatus =0;
// The bound is re-read on each pass, so a skipped entry widens the window: from m_chunkCount 0, a
// "-1" at index 0 makes the loop run through index 4.
for(int l=this.m_chunkCount;l<this.m_chunkCount+this.m_chunk;l=l+1){
if(l<this.m_assetData.p_Length2()){
if(this.m_assetData.p_Get(l).p_StringValue().compareTo("-1")!=0){
// Entries set to "" are already finished, and m_downloadList stops an index that was already
// handed to a slot from starting again.
if(this.m_assetData.p_Get(l).p_StringValue().compareTo("")!=0 && !this.m_downloadList.p_Contains(l)){
// Find a free cache slot for this download
int cacheNumber=0;
do{
if(this.m_cacheBank[cacheNumber]==null){
// Each asset starts with no retries counted, whichever slot it takes.
this.m_retry[cacheNumber]=0;
this.m_cacheBank[cacheNumber]=(new c_ImageCache()).m_ImageCache_new2();
this.m_cacheBank[cacheNumber].p_SetDelegate(this);
this.m_cacheBank[cacheNumber].p_Download((String.valueOf(cacheNumber)+",")+String.valueOf(l),this.m_assetData.p_Get(l).p_StringValue(),bb_std_lang.replace(this.m_assetData.p_Get(l).p_StringValue(),bb_config.g_assetAddress,".oscar/"),true);
this.m_downloadList.p_AddLast6(l);
this.m_cacheList.p_AddLast((String.valueOf(cacheNumber)+",")+String.valueOf(l));

break;
}
cacheNumber+=1;
}while(!(cacheNumber==this.m_chunk));
}
}else{
this.m_chunkCount+=1;
if(this.m_chunkCount>=this.m_assetData.p_Length2()){
 cacheStatus =0;
for(int c=0;c<bb_std_lang.length(this.m_cacheBank);c=c+1){
if(this.m_cacheBank[c]!=null){
 cacheStatus =1;
}
}
if(cacheStatus==0){
this.m_isComplete=true;
}
}
}
}else{
// Reached once the window passes the end of the array; the callback then checks whether every slot
// is empty.
this.m_cacheEmpty=true;
}
}
return 0;
}
boolean m_cacheEmpty=false;
int[] m_retry=new int[4];
int m_chunk=4;
/**
 * id carries the asset index after the comma. The URL goes into the global list once, saved joined
 * with "¬", and the entry is blanked to "" so a restart skips it.
 */
public final int p_SaveAssetList(String id){
String[] ids=bb_std_lang.split(id,",");
if(!bb_globals.g_assetsList.p_Contains3(this.m_assetData.p_GetString2(Integer.parseInt(ids[1].trim())))){
bb_globals.g_assetsList.p_AddLast(this.m_assetData.p_GetString2(Integer.parseInt(ids[1].trim())));
c_iStorage.m_WriteString(".oscar/assetsList",bb_globals.g_assetsList.p_Join("¬"),true);
}
this.m_assetData.p_SetString(Integer.parseInt(ids[1].trim()),"");
c_iStorage.m_WriteString(".oscar/assets",this.m_assetData.p_ToJson(),true);
return 0;
}
@Override
public final void p_OnImageCacheDownload(c_ImageCache cache,String id,String path,String url,boolean success){
int cacheStatus = 0;
// id is "<cache slot>,<asset index>"
String[] ids=bb_std_lang.split(id,",");
if(success){
this.p_SaveAssetList(id);
this.m_cacheList.p_Remove(id);
this.m_chunkCount+=1;
// The slot is freed before DownloadAssets runs so that call can reuse it.
this.m_cacheBank[Integer.parseInt(ids[0].trim())]=null;
this.p_DownloadAssets();
if(this.m_cacheEmpty){
 cacheStatus=0;
for(int c=0;c<bb_std_lang.length(this.m_cacheBank);c=c+1){
if(this.m_cacheBank[c]!=null){
 cacheStatus=1;
}
}
if(cacheStatus==0){
this.m_isComplete=true;
}
}
}else{
// Retries are counted per slot, from zero for the asset that the slot holds.
this.m_retry[Integer.parseInt(ids[0].trim())]+=1;
// With m_retryCount 3, the first and second failures retry in the same slot, and the third gives
// up, so there are at most three attempts.
if(this.m_retry[Integer.parseInt(ids[0].trim())]<this.m_retryCount){
this.m_cacheBank[Integer.parseInt(ids[0].trim())].p_Download(id,url,path,true);
}else{
this.m_failCount+=1;
this.p_SaveAssetList(id);
this.m_cacheList.p_Remove(id);
this.m_chunkCount+=1;
this.m_cacheBank[Integer.parseInt(ids[0].trim())]=null;
this.p_DownloadAssets();
// The sixth asset that gives up marks the whole run as failed and complete.
if(this.m_failCount>5){
this.m_fail=true;
this.m_isComplete=true;
}
if(this.m_cacheEmpty){
 cacheStatus=0;
for(int c=0;c<bb_std_lang.length(this.m_cacheBank);c=c+1){
if(this.m_cacheBank[c]!=null){
 cacheStatus=1;
}
}
if(cacheStatus==0){
this.m_isComplete=true;
}
}
}
}
}
int m_retryCount=3;
public final int p_Poll(){
// Nothing is updated once the run is complete or failed, or while no download is listed.
if(!this.m_isComplete && !this.m_fail && this.m_cacheList.p_Count()>0){
for(int c=0;c<bb_std_lang.length(this.m_cacheBank);c=c+1){
if(this.m_cacheBank[c]!=null){
this.m_cacheBank[c].p_Update();
}
}
}
return 0;
}
}
