package com.brarivan.dslrcbe.network;

import c.r;
import c.u;
import c.x;
import c.y;

import java.io.IOException;

public class RequestExecutor {
    /**
     * Combines url and body through the x.a_2 chain, passes that to client and returns a String;
     * IOException propagates.
     */
    public static String executeRequest(u client, r url, y body) throws IOException {
        // Executing an Request
        return client.a(new x.a_2()

                        .a(url)
                        .a(body)
                        .a()
        ).a().e().e();
    }
}
