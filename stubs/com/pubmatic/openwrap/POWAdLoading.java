package com.pubmatic.openwrap;

/** Stand-in for PubMatic's OpenWrap video (IMA) header-bidding API (not served): the loader callbacks. */
public final class POWAdLoading {
    public interface AdsLoaderListener {
        void onAdFailed(int errorCode, String errorMsg);

        void onAdReceived(POWAdResponse response);
    }
}
