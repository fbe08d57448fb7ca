package com.lidroid.xutils.http.client;

/**
 * Stand-in for the xUtils 2.x request (com.lidroid.xutils.http.client.HttpRequest), written from this app's calls:
 * only its HttpMethod, POST for the app's requests and GET for the downloads.
 */
public class HttpRequest {

    public enum HttpMethod {
        /**
         * xUtils's HttpMethod also has PUT, DELETE, HEAD, OPTIONS and other verbs, but this stub
         * has only GET and POST.
         */
        GET, POST
    }
}
