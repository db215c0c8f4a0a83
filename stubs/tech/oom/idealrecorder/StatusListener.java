// Replacement of the idealrecorder library's StatusListener (tech.oom.idealrecorder): recorder callbacks
// with empty defaults. onRecordDataOnWorkerThread comes on the reading thread, all others on the main thread.
package tech.oom.idealrecorder;

public abstract class StatusListener {
    public void onStartRecording() {
    }

    public void onRecordData(short[] data, int length) {
    }

    public void onRecordDataOnWorkerThread(short[] data, int length) {
    }

    public void onRecordedAllData(byte[] arr) {
    }

    public void onVoiceVolume(int volume) {
    }

    public void onRecordError(int code, String errorMsg) {
    }

    public void onFileSaveFailed(String error) {
    }

    public void onFileSaveSuccess(String fileUri) {
    }

    public void onStopRecording() {
    }
}
