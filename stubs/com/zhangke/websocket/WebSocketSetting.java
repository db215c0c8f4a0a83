// Replacement of the zhangke WebSocket library (com.zhangke.websocket): connection settings.
package com.zhangke.websocket;

public class WebSocketSetting {
    private String connectUrl;
    private int connectTimeout;

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
}
