/*
 * A dialog button listener that carries the StudioDetailFragment and the VideoEntity for which a
 * delete confirmation was opened, so the click acts on that exact item even if the list changes in
 * the meantime.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

import com.landaria.videoeditor.utils.VideoEntity;

/**
 * Bound to one video when built; any dialog button calls deleteVideo on that video, whatever its
 * index.
 */
final class DeleteVideoListener implements DialogInterface.OnClickListener {
    private final VideoEntity video;
    private final StudioDetailFragment fragment;

    DeleteVideoListener(StudioDetailFragment fragment , VideoEntity video ) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override public final void onClick(DialogInterface dialog , int which ) {
        fragment.deleteVideo(video);
    }
}
