package com.belretec.messenger.chat;

public final class LoadingBanner extends BaseBanner {

    public static final LoadingBanner INSTANCE = new LoadingBanner();
}
