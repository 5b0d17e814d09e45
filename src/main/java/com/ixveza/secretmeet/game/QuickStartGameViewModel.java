package com.ixveza.secretmeet.game;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

/**
 * Hosts the in-call game. The game engine (SUD) is not part of this build, so the game view is a
 * plain panel naming the game and the room; gameViewLiveData gives the view to show, or null
 * when the game is closed.
 */
public class QuickStartGameViewModel {
    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();
    private long gameId;

    /** Loads game mgId into room roomId, replacing any game shown before. */
    public void switchGame(Activity activity, String roomId, long mgId) {
        // 0 means no game; an open one is closed first, so active observers see null before the
        // new panel.
        if (gameId != 0) {
            destroyMG();
        }
        gameId = mgId;
        TextView gameView = new TextView(activity);
        gameView.setGravity(Gravity.CENTER);
        gameView.setText("游戏 " + mgId + "（房间 " + roomId + "）");
        // LiveData.setValue must run on the main thread.
        gameViewLiveData.setValue(gameView);
    }

    public void onResume() {
        // The panel has nothing to resume.
    }

    public void onPause() {
        // The panel has nothing to pause.
    }

    /**
     * Calling this with no game open just sets null again.
     */
    public void destroyMG() {
        gameId = 0;
        gameViewLiveData.setValue(null);
    }
}
