package com.lorvaria.cleaner;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A server on this machine, on a free port, giving every request one answer; tests point a host setting at its url. */
public final class LocalServer {

    private LocalServer() {
    }

    public static MockWebServer answering(String body) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        return server;
    }
}
