package com.galrorio.winningclean.bi.track.model;

/** Properties of a page-browse event. */
public class PageBrowseEventModel {
    private String mPageBrowseName;

    public void setPageBrowseName(String pageBrowseName) {
        mPageBrowseName = pageBrowseName;
    }
}
