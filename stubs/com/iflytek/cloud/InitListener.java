// Plain stand-in for the cloud speech SDK's InitListener.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
