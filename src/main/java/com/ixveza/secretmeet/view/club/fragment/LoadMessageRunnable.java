/*
 * Runnable that asks an EaseChatFragment for more history, reading its isRoaming flag when run
 * executes to choose between roaming and local loading.
 */
package com.ixveza.secretmeet.view.club.fragment;

class LoadMessageRunnable implements Runnable {
    final EaseChatFragment chatFragment;

    LoadMessageRunnable(EaseChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (!chatFragment.isRoaming) {
            chatFragment.loadMoreLocalMessage();
        } else {
            chatFragment.loadMoreRoamingMessages();
        }
    }
}
