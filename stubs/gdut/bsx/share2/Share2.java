// Replacement of the Share2 library (gdut.bsx.share2): shares text or a file through the system chooser.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(builder.contentType);
        if (builder.shareFileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, builder.shareFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, builder.textContent);
        }
        builder.activity.startActivity(Intent.createChooser(intent, builder.title));
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private String title;
        private String textContent;
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
