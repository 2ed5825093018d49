// Stand-in for GalleryFinal's pause-on-scroll listener (the picker is not served by any registry
// here): the picker hands it its screen and its grid's scrolling; c() pauses the loads while the
// grid scrolls, when so set, and b() resumes them when it stops.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

public abstract class f implements AbsListView.OnScrollListener {
    final boolean pausedOnResume;
    final boolean pauseOnScrolling;
    private Activity activity;

    public f(boolean pausedOnResume, boolean pauseOnScrolling) {
        this.pausedOnResume = pausedOnResume;
        this.pauseOnScrolling = pauseOnScrolling;
    }

    public Activity a() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void b();

    public abstract void c();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            b();
        } else if (pauseOnScrolling) {
            c();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
