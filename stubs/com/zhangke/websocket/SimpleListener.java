// Replacement of the zhangke WebSocket library (com.zhangke.websocket): listener with empty defaults,
// called on the main thread.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

public class SimpleListener {
    public void onConnected() {
    }

    public void onConnectFailed(Throwable e) {
    }

    public void onDisconnect() {
    }

    public void onSendDataError(ErrorResponse errorResponse) {
    }

    public <T> void onMessage(String message, T data) {
    }

    public <T> void onMessage(ByteBuffer bytes, T data) {
    }
}
