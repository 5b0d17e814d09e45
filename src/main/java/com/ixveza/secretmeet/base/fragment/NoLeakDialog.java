package com.ixveza.secretmeet.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * A dialog that reaches its host fragment only through a weak reference. The cancel and dismiss
 * listeners a dialog holds live on in Messages after the fragment is gone, so once the host is
 * set they are replaced by relays that call the host, if it still exists.
 */
public class NoLeakDialog extends Dialog {
    private WeakReference<Fragment> hostFragmentReference;

    public NoLeakDialog(Context context, int themeResId, boolean canceledOnTouchOutside) {
        super(context, themeResId);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Call this before the listeners are set. Listeners set earlier are kept as given.
     */
    public void setHostFragmentReference(Fragment hostFragment) {
        hostFragmentReference = new WeakReference<>(hostFragment);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // Without a host, the listener is kept as given, along with everything it references.
        if (listener == null || hostFragmentReference == null) {
            super.setOnCancelListener(listener);
            return;
        }
        // Captured here, so a later setHostFragmentReference does not change a relay already set.
        final WeakReference<Fragment> host = hostFragmentReference;
        // The listener passed in is not kept. The host's own onCancel is called, and only if the
        // host implements OnCancelListener.
        super.setOnCancelListener(dialog -> {
            Fragment fragment = host.get();
            if (fragment instanceof DialogInterface.OnCancelListener) {
                ((DialogInterface.OnCancelListener) fragment).onCancel(dialog);
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        if (listener == null || hostFragmentReference == null) {
            super.setOnDismissListener(listener);
            return;
        }
        final WeakReference<Fragment> host = hostFragmentReference;
        // The same applies on dismiss: the host is called only if it implements OnDismissListener,
        // and the given listener is dropped.
        super.setOnDismissListener(dialog -> {
            Fragment fragment = host.get();
            if (fragment instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) fragment).onDismiss(dialog);
            }
        });
    }
}
