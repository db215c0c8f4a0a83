// Plain stand-in for the cloud speech SDK's SpeechError.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final String description;

    public SpeechError(String description) {
        super(description);
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }
}
