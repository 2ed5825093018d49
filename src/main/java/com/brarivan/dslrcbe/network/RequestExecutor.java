package com.brarivan.dslrcbe.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;

public class RequestExecutor {
    /**
     * Combines url and body through a Request.Builder chain, passes that to client and returns a String;
     * IOException propagates.
     */
    public static String executeRequest(OkHttpClient client, HttpUrl url, RequestBody body) throws IOException {
        // Executing an Request
        return client.newCall(new Request.Builder()

                        .url(url)
                        .post(body)
                        .build()
        ).execute().body().string();
    }
}
