// Plain stand-in for the ad SDK's ad request (com.bytedance.sdk.openadsdk.AdSlot).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int width, height;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
