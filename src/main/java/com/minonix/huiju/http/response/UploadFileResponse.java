/*
 * Upload reply whose only extra field is the path the server returns.
 */
package com.minonix.huiju.http.response;

public class UploadFileResponse extends BaseResponse {

    private String path;        //上传后的文件地址

    public String getPath() {
        return path;
    }
}
