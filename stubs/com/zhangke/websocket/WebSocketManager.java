// Replacement of the zhangke WebSocket library (com.zhangke.websocket): one connection over
// org.java-websocket's client; listener calls are posted to the main thread.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocketManager {
    private final WebSocketSetting setting;
    private final List<SimpleListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public WebSocketManager addListener(SimpleListener listener) {
        listeners.add(listener);
        return this;
    }

    private void each(java.util.function.Consumer<SimpleListener> call) {
        main.post(() -> {
            for (SimpleListener l : listeners) {
                call.accept(l);
            }
        });
    }

    public void start() {
        // Opens the socket once per start() call and never tries again after a failed connect or a
        // dropped link, unlike the library's manager, which retries according to its reconnect
        // settings.
        client = new WebSocketClient(URI.create(setting.getConnectUrl()), new Draft_6455(), null, setting.getConnectTimeout()) {
            private boolean opened;

            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                each(SimpleListener::onConnected);
            }

            @Override
            public void onMessage(String message) {
                each(l -> l.onMessage(message, null));
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                each(l -> l.onMessage(bytes, null));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (opened) {
                    each(SimpleListener::onDisconnect);
                }
            }

            @Override
            public void onError(Exception ex) {
                if (!opened) {
                    each(l -> l.onConnectFailed(ex));
                }
            }
        };
        client.connect();
    }

    public void send(byte[] bytes) {
        try {
            client.send(bytes);
        } catch (Exception e) {
            each(l -> l.onSendDataError(new ErrorResponse("发送失败：未连接")));
        }
    }

    public void disConnect() {
        if (client != null) {
            client.close();
        }
    }
}
