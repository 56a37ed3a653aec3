package com.landaria.videoeditor.fragments;

import android.os.Bundle;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.landaria.videoeditor.utils.VideoEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Carries the path and entity of the probed video to the next screen. Only onFailure acts; the
 * other overrides do nothing.
 */
final class FfmpegResultListener extends ExecuteBinaryResponseHandler {
    private final String videoPath;
    private final VideoEntity videoEntity;
    private final VideoListFragment fragment;

    FfmpegResultListener(VideoListFragment fragment, String path, VideoEntity video) {
        super();
        this.fragment = fragment;
        videoPath = path;
        videoEntity = video;
    }

    public final void onSuccess(String message) {
    }

    public final void onProgress(String message) {
    }

    public final void onFailure(String message) {
        // no audio stream in the probe output means the video is silent
        Pattern pattern = Pattern.compile(": Audio: ");
        Matcher matcher = pattern.matcher(message);
        // Stays empty unless ": Audio: " occurs somewhere in message, so isSilentVideo is true
        // exactly when there is no match.
        String mMessage = "";
        if (matcher.find()) mMessage = matcher.group(0);
        boolean isSilentVideo = mMessage.isEmpty();

        // These keys must match the ones openVideo writes for the other screens.
        Bundle bundle = new Bundle();
        bundle.putString("path_video", videoPath);
        bundle.putBoolean("data_is_silent_video", isSilentVideo);
        bundle.putParcelable("video_model", videoEntity);
        fragment.showFragment(ReverseFragment.newInstance(bundle));
    }

    public final void onStart() {
    }

    public final void onFinish() {
    }
}
