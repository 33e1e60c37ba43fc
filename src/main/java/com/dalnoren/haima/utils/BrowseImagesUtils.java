/*
 * Turns lists of image paths, or maps that carry a path plus extra fields, into picture-selector
 * media entries. browseImages then opens the library's external preview at the chosen index.
 */
package com.dalnoren.haima.utils;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Map;

public class BrowseImagesUtils {

    public static void browseImages(Context context, ArrayList<String> mImagList, int currPosition){
        ArrayList<LocalMedia> mLocalMediaList = new ArrayList<>();
        for (int i=0;i<mImagList.size();i++){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(mImagList.get(i));
            mLocalMediaList.add(localMedia);
        }
        // The context is cast to Activity, so any other Context throws ClassCastException.
        // currPosition indexes the built list, which keeps the order of mImagList.
        PictureSelector.create(((Activity)context)).externalPicturePreview(currPosition, mLocalMediaList);
    }

    public static void browsePayImages(Context context, ArrayList<Map<String, String>> mImagList, int currPosition){
        ArrayList<LocalMedia> mLocalMediaList = new ArrayList<>();
        for (int i=0;i<mImagList.size();i++){
            LocalMedia localMedia = new LocalMedia();
            // Each map is read by the keys img, isvisit, spend and id. A missing key leaves that
            // field null.
            localMedia.setPath(mImagList.get(i).get("img"));
            localMedia.isvisit = mImagList.get(i).get("isvisit");
            localMedia.spend = mImagList.get(i).get("spend");
            localMedia.image_id = mImagList.get(i).get("id");
            mLocalMediaList.add(localMedia);
        }
    }

}
