// Stand-in for GalleryFinal's pause-on-scroll listener (the picker is not served by any registry
// here): the picker hands it its screen and its grid's scrolling; pause() stops the loads while the
// grid scrolls, when so set, and resume() restarts them when it stops.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    final boolean pausedOnResume;
    final boolean pauseOnScrolling;
    private Activity activity;

    public PauseOnScrollListener(boolean pausedOnResume, boolean pauseOnScrolling) {
        this.pausedOnResume = pausedOnResume;
        this.pauseOnScrolling = pauseOnScrolling;
    }

    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void resume();

    public abstract void pause();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (pauseOnScrolling) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
