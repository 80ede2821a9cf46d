/*
 * Follows the left menu's drag layout: on open the menu list scrolls to a random row, while
 * dragging the avatar fades, and on close the avatar animation starts.
 */
package com.bellevik.szkj.findjob.leftmenu;

import com.bellevik.szkj.findjob.frame.DragListener;

import java.util.Random;

class LeftMenuSwipeListener implements DragListener {
    final LeftMenuActivity leftMenuActivity;

    LeftMenuSwipeListener(LeftMenuActivity leftMenuActivity) {
        this.leftMenuActivity = leftMenuActivity;
    }

    @Override
    public void open() {
        // nextInt(30) yields a position from 0 to 29.
        leftMenuActivity.menuList.smoothScrollToPosition(new Random().nextInt(30));
    }

    @Override
    public void drag(float percent) {
        // For percent 0.25 the alpha is 0.75; at percent 1 the avatar is fully transparent.
        leftMenuActivity.avatarView.setAlpha(1 - percent);
    }

    @Override
    public void close() {
        leftMenuActivity.startAvatarAnimation();
    }
}
