/*
 * Callbacks for uploading several attachments in turn. One fires for each finished item along with
 * its position, one fires with the full list when all items are done, and one fires when a failure
 * stops the upload.
 */
package com.dalnoren.haima.retrofit.utils;

import com.dalnoren.haima.utils.UploadAttachmentUtils;

import java.util.ArrayList;

public interface IAttachmentUploadListener {
	/***
	 * 上传单个成功，相当于上传进度的改变
	 * @param position
	 * @param entity
	 */
	void onSingleSuccess(int position, UploadAttachmentUtils.ImageAdapterMode entity);

	/**
	 * 当附件全部上传完成之后
	 * @param entitys
	 */
	void onAllSuccess(ArrayList<UploadAttachmentUtils.ImageAdapterMode> entitys);

	/** 当有附件上传失败之后，会关闭本次上传 */
	void onInterrupt();
}
