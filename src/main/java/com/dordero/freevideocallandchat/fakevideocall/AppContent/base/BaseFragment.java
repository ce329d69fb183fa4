/*
 * Abstract fragment base whose only added contract is a layout resource id supplied by each
 * subclass.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment  extends Fragment {

    public BaseFragment() {
    }

    public abstract int getLayoutId();

}
