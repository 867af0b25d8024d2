/*
 * Download hooks: only success and error must be implemented, while start, completion and progress
 * default to doing nothing.
 */
package com.search.carproject.net;

public abstract class DownloadCallBack {
    public void onStart(){

    }
    public abstract void onSucess(String filePath, String fileName, long fileSize);
    public abstract void onError(Throwable throwable);
    public void onCompleted(){

    }
    public void onProgress(long writed){

    }
}
