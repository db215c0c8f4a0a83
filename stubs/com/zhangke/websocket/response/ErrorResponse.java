// Replacement of the zhangke WebSocket library (com.zhangke.websocket.response): a failed send.
package com.zhangke.websocket.response;

public class ErrorResponse {
    private final String description;

    public ErrorResponse(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
