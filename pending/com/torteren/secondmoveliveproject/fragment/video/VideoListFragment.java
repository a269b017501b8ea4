package com.torteren.secondmoveliveproject.fragment.video;

import androidx.fragment.app.Fragment;

/**
 * Placeholder while the first commit's VideoListFragment.kt stays out of the build: the video
 * list that DiscoverFragment tells whether its tab is shown. Delete it when that file leaves the
 * exclude list.
 */
public class VideoListFragment extends Fragment {

    public void setParentResumed(boolean resumed) {
    }
}
