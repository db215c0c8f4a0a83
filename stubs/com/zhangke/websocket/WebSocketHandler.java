// Replacement of the zhangke WebSocket library (com.zhangke.websocket): builds a manager for a setting.
package com.zhangke.websocket;

public class WebSocketHandler {
    public static WebSocketManager init(WebSocketSetting setting) {
        return new WebSocketManager(setting);
    }
}
