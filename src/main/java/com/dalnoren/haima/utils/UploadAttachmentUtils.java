/*
 * Uploads a list of local files one after another and reports each result to a listener through a
 * Handler. run starts at index 0, and each success callback posts a message, advances the index
 * and starts the next file. A failure posts a failure message and starts nothing further, ending
 * the chain. mHandler calls the registered UploadAttachmentListener with the message code, the
 * position and the local path paired with the returned url. setUploadTaskList and
 * setUploadListener are meant to be called before run.
 */
package com.dalnoren.haima.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 文件上传工具类
 *
 */
public class UploadAttachmentUtils {
    /**
     * Passed to the listener as returncode.
     */
    public static final int MSG_UPLOAD_FAILURE = 100;
    public static final int MSG_UPLOAD_SUCCESS = 101;
    public static final int MSG_UPLOAD_COMPLETE = 102;

    Context mContext;
    /**
     * Checked only before each file starts; once stopUpload sets it, it stays set for this
     * instance.
     */
    private boolean mStopUpload = false;

    public ArrayList<String> mTaskList = new ArrayList<String>();

    public UploadAttachmentUtils(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements into mTaskList, so later changes to the caller's list don't affect this
     * run.
     */
    public UploadAttachmentUtils setUploadTaskList(ArrayList<String> tasklist) {
        if (mTaskList != null) {
            mTaskList.clear();
            mTaskList.addAll(tasklist);
        }
        return this;
    }

    public void run() {
        // An empty list uploads nothing and sends no message, so the listener is never called.
        if (mTaskList != null && mTaskList.size() > 0) {
            taskCount = mTaskList.size();
            mCurrUploadIndex = 0;
            uploadOneAttachment();
        }
    }

    /**
     * Stays -1 until run sets it to 0.
     */
    int mCurrUploadIndex = -1;
    private int taskCount = 0;

    public void uploadOneAttachment() {
        // A stop request only prevents the next file from starting; an upload already sent still
        // reports its result.
        if (mCurrUploadIndex < taskCount && !mStopUpload) {
            final String path = mTaskList.get(mCurrUploadIndex);
            MyBasePresenter.getUploadInstance(mContext)
                    .progressShow(false, "上传中...")
                    .uploadSingleFile(new File(path), new BaseListener() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onSuccess(BaseDataBean data) {
                            Map<String, String> responseMap = (Map<String, String>) data.response;
                            ImageAdapterMode iam = new ImageAdapterMode();
                            iam.localPath = path;
                            iam.url = responseMap.get("url");

                            Message msg = new Message();
                            msg.what = MSG_UPLOAD_SUCCESS;
                            msg.obj = iam;
                            // arg1 is read before the increment, so it is the position of the file
                            // just finished: three paths report 0, 1, 2 and then COMPLETE.
                            msg.arg1 = mCurrUploadIndex;
                            mHandler.sendMessage(msg);

                            mCurrUploadIndex++;
                            if (mCurrUploadIndex == taskCount) {
                                Message completemsg = new Message();
                                completemsg.what = MSG_UPLOAD_COMPLETE;
                                mHandler.sendMessage(completemsg);
                            } else {
                                uploadOneAttachment();
                            }
                        }

                        @Override
                        public void onError(String errormsg) {
                            // An error is handled like a failure: the index is not advanced and
                            // the remaining files are not sent.
                            onFailure(null);
                        }

                        @Override
                        public void onFailure(BaseDataBean data) {
                            Message msg = new Message();
                            msg.what = MSG_UPLOAD_FAILURE;
                            mHandler.sendMessage(msg);
                        }
                    });
        }
    }

    public static class ImageAdapterMode {
        public String localPath;
        public String url;

        @Override
        public boolean equals(Object o) {
            // Two objects are equal when both localPath and url match; otherwise the result falls
            // back to identity.
            boolean result = super.equals(o);
            if (o instanceof ImageAdapterMode) {
                ImageAdapterMode mode = (ImageAdapterMode) o;
                if (localPath.equals(mode.localPath) && url.equals(mode.url)) {
                    return true;
                }
            }
            return result;
        }
    }

    public void stopUpload() {
        mStopUpload = true;
    }

    UploadAttachmentListener uploadattachmentlistener = null;

    public static interface UploadAttachmentListener {
        void uploadattachment(int returncode, int position, UploadAttachmentUtils.ImageAdapterMode data);
    }

    public UploadAttachmentUtils setUploadListener(UploadAttachmentListener listener) {
        uploadattachmentlistener = listener;
        return this;
    }

    private void uploadlistener(int returncode, int position, UploadAttachmentUtils.ImageAdapterMode data) {
        if (uploadattachmentlistener != null)
            uploadattachmentlistener.uploadattachment(returncode, position, data);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, and
     * listener calls run on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    uploadlistener(msg.what, msg.arg1, (ImageAdapterMode) msg.obj);
                    break;
                case MSG_UPLOAD_FAILURE:
                case MSG_UPLOAD_COMPLETE:
                    // Failure and completion carry position -1 and no data; the listener tells
                    // them apart by returncode.
                    uploadlistener(msg.what, -1, null);
                    break;
            }
        }
    };


}
