// Stand-in for ProgressManager's ProgressInfo: how many bytes of a request body are written so far.
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long currentBytes;

    public ProgressInfo(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }
}
