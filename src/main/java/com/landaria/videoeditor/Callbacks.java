package com.landaria.videoeditor;

/**
 * Hooks a host implements for dialogs and fragments. onTextEntered receives the input string.
 */
public interface Callbacks {
    void dismissAndGoBack();

    void onRefresh();

    void dismissAndPop();

    void onTextEntered(String input);
}
